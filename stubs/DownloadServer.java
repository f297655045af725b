/*
 * Stand-in for the site that SystemActivity downloads the helper apk from over HTTPS; it is not
 * part of the app. It is reached as a proxy: it takes the client's CONNECT, answers TLS itself
 * with the key and certificate of a PKCS12 keystore, then serves GET /name from one folder with
 * the file's length, or 404 when the folder has no such file. A request that is not a CONNECT
 * gets 405. Each answered request is printed as "path status".
 *
 * Run alone: java DownloadServer <port> <folder> <keystore.p12> <password>   (port 0 takes a free
 * one; the first line printed is "listening on <port>"). Point the app at it with the JVM's proxy
 * settings, -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=<port>; the app's JVM must trust the
 * keystore's certificate, which names the site's host.
 */

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class DownloadServer {

    public static void main(String[] args) throws Exception {
        Path folder = Paths.get(args[1]);
        char[] password = args[3].toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(args[2]))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println("listening on " + server.getLocalPort());
        while (true) {
            try (Socket client = server.accept()) {
                String[] connect = readRequestLine(client.getInputStream());
                if (!connect[0].equals("CONNECT")) {
                    answer(client.getOutputStream(), connect[1], "405 Method Not Allowed", null);
                    continue;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                try (Socket site = tls.getSocketFactory().createSocket(client, null, true)) {
                    String path = readRequestLine(site.getInputStream())[1];
                    Path file = folder.resolve(path.substring(1));
                    if (Files.isRegularFile(file)) {
                        answer(site.getOutputStream(), path, "200 OK", file);
                    } else {
                        answer(site.getOutputStream(), path, "404 Not Found", null);
                    }
                }
            } catch (Exception e) {
                System.err.println(e);
            }
        }
    }

    /** Reads a request's head up to its blank line and returns the words of its first line. */
    private static String[] readRequestLine(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while (head.indexOf("\r\n\r\n") < 0 && (c = in.read()) != -1) {
            head.append((char) c);
        }
        return head.toString().split(" ", 3);
    }

    private static void answer(OutputStream out, String path, String status, Path file) throws IOException {
        long length = file == null ? 0 : Files.size(file);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + length + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        if (file != null) {
            Files.copy(file, out);
        }
        out.flush();
        System.out.println(path + " " + status.substring(0, 3));
    }
}
