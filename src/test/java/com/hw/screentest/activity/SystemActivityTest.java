/*
 * Robolectric tests of the download screen against a local HTTPS server process, DownloadServer.
 * startServer creates a fresh key pair with keytool and makes this JVM trust its certificate. It
 * then starts the server on a free port and routes both proxy schemes through it. stopServer
 * clears the proxy settings, restores the default TLS factory and kills the process. The tests
 * read back the server's "path status" lines to confirm which request it answered and how.
 */
package com.hw.screentest.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.hw.screentest.Keys;
import com.hw.screentest.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/** The download screen against the stand-in download server (stubs/DownloadServer), in its own JVM. */
@RunWith(RobolectricTestRunner.class)
public class SystemActivityTest {

    /**
     * Files written here are what the server serves, by name, under the path requested.
     */
    private Path folder;
    private Process server;
    private BufferedReader serverOut;
    /**
     * Saved so that stopServer can restore the JVM-wide default after each test.
     */
    private SSLSocketFactory defaultTls;

    /**
     * Starts the stand-in with a new certificate for the site's host, which this JVM then trusts.
     * Plain HTTP requests go to it too, so that one is answered (405) and not sent out.
     */
    @Before
    public void startServer() throws Exception {
        folder = Files.createTempDirectory("download");
        Path keys = Files.createTempDirectory("site").resolve("site.p12");
        Path bin = Paths.get(System.getProperty("java.home"), "bin");
        // keytool from the running JDK creates an RSA key pair with a self-signed certificate. The
        // certificate's subject alternative name carries the host name, which HTTPS host-name
        // checks match against.
        Process keytool = new ProcessBuilder(bin.resolve("keytool").toString(), "-genkeypair", "-keystore", keys.toString(),
                "-storetype", "PKCS12", "-storepass", "secret", "-alias", "site", "-keyalg", "RSA",
                "-dname", "CN=download.example", "-ext", "SAN=dns:download.example")
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // A non-zero exit means there is no keystore, so the test stops here rather than failing
        // later during TLS.
        assertEquals(0, keytool.waitFor());
        // The same keystore doubles as the trust store, so its self-signed certificate becomes the
        // only trust anchor of the new context.
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(Files.newInputStream(keys), "secret".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Only the HttpsURLConnection default changes, so HTTPS connections opened through it
        // trust the server's certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

        // Port 0 makes the server choose a free port. Its class is loaded from
        // target/test-classes, and stderr is merged into stdout so a single reader sees both log
        // lines and errors.
        server = new ProcessBuilder(bin.resolve("java").toString(), "-cp", "target/test-classes", "DownloadServer", "0",
                folder.toString(), keys.toString(), "secret").redirectErrorStream(true).start();
        serverOut = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // readLine blocks until the server prints that it is bound, so the proxy settings below
        // are only set once it is accepting connections.
        String port = serverOut.readLine().replace("listening on ", "");
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
    }

    @After
    public void stopServer() {
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
        server.destroy();
    }

    /** Lets the download thread and the main looper run until the installer is started, or the time is up. */
    private static Intent awaitInstaller(SystemActivity activity, int millis) throws InterruptedException {
        // This runs millis/20 rounds of 20 ms each (10000 ms allows 500). The loop uses peek so
        // the intent stays queued for the get below, which returns null when nothing was started.
        for (int i = 0; i < millis / 20 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void okDownloadsTheApkAndStartsTheInstaller() throws Exception {
        // A fixed seed gives the same 20000 bytes on every run.
        byte[] apk = new byte[20000];
        new Random(7).nextBytes(apk);
        Files.write(folder.resolve("zs.apk"), apk);
        SystemActivity activity = Robolectric.setupActivity(SystemActivity.class);
        ProgressBar progress = activity.findViewById(R.id.download_progress);
        assertEquals(View.INVISIBLE, progress.getVisibility());

        Keys.ok(activity);
        Intent install = awaitInstaller(activity, 10000);
        // readLine blocks until the server logs the request; it must be exactly one 200 for
        // /zs.apk.
        assertEquals("/zs.apk 200", serverOut.readLine());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File saved = new File(install.getData().getPath());
        // The file is saved under updatedemo as xktv.apk, a different name from the one requested
        // from the server.
        assertTrue(saved.getPath().endsWith("/updatedemo/xktv.apk"));
        // The bytes saved must be exactly the bytes served.
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertEquals(100, progress.getProgress());

        // Once the download has finished, OK closes the screen.
        Keys.ok(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingApkStartsNoInstaller() throws Exception {
        SystemActivity activity = Robolectric.setupActivity(SystemActivity.class);
        Keys.ok(activity);
        // Waiting for the server's 404 line first guarantees the request has completed before the
        // one-second check that no installer starts.
        assertEquals("/zs.apk 404", serverOut.readLine());
        assertNull(awaitInstaller(activity, 1000));
        assertFalse(activity.isFinishing());
    }
}
