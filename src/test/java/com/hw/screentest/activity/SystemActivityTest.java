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
import java.util.Random;

/** The download screen against the stand-in download server (stubs/DownloadServer), in its own JVM. */
@RunWith(RobolectricTestRunner.class)
public class SystemActivityTest {

    private Path folder;
    private Process server;
    private BufferedReader serverOut;

    @Before
    public void startServer() throws Exception {
        folder = Files.createTempDirectory("download");
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        server = new ProcessBuilder(java, "-cp", "target/test-classes", "DownloadServer", "0", folder.toString())
                .redirectErrorStream(true).start();
        serverOut = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String port = serverOut.readLine().replace("listening on ", "");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.destroy();
    }

    /** Lets the download thread and the main looper run until the installer is started, or the time is up. */
    private static Intent awaitInstaller(SystemActivity activity, int millis) throws InterruptedException {
        for (int i = 0; i < millis / 20 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void okDownloadsTheApkAndStartsTheInstaller() throws Exception {
        byte[] apk = new byte[20000];
        new Random(7).nextBytes(apk);
        Files.write(folder.resolve("zs.apk"), apk);
        SystemActivity activity = Robolectric.setupActivity(SystemActivity.class);
        ProgressBar progress = activity.findViewById(R.id.download_progress);
        assertEquals(View.INVISIBLE, progress.getVisibility());

        Keys.ok(activity);
        Intent install = awaitInstaller(activity, 10000);
        assertEquals("/zs.apk 200", serverOut.readLine());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File saved = new File(install.getData().getPath());
        assertTrue(saved.getPath().endsWith("/updatedemo/xktv.apk"));
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertEquals(100, progress.getProgress());

        Keys.ok(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingApkStartsNoInstaller() throws Exception {
        SystemActivity activity = Robolectric.setupActivity(SystemActivity.class);
        Keys.ok(activity);
        assertEquals("/zs.apk 404", serverOut.readLine());
        assertNull(awaitInstaller(activity, 1000));
        assertFalse(activity.isFinishing());
    }
}
