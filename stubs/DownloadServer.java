/*
 * Stand-in for the site that SystemActivity downloads the helper apk from; it is not part of the
 * app. A small HTTP file server on the JDK's com.sun.net.httpserver: GET /name answers the file
 * name of one folder with its length, or 404 when the folder has no such file. Each answered
 * request is printed as "path status".
 *
 * Run alone: java DownloadServer <port> <folder>   (port 0 takes a free one; the first line
 * printed is "listening on <port>"). Point the app at it with the JVM's proxy settings,
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class DownloadServer {

    public static void main(String[] args) throws IOException {
        Path folder = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = folder.resolve(path.substring(1));
            if (Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(200, Files.size(file));
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file, out);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            System.out.println(path + " " + exchange.getResponseCode());
            exchange.close();
        });
        server.start();
        System.out.println("listening on " + server.getAddress().getPort());
    }
}
