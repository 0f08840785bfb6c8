// Stand-in for the app's remote config server, which can't be had here. It serves the files of one
// folder over HTTP on 127.0.0.1: by default this one, where RalroVexBn/photo.php holds the config
// JSON that the splash reads (edit it to try an update or an install prompt).
// Start: java -cp target/classes configserver.ConfigServer [folder] [port]
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {
    private final HttpServer server;

    /** Serves root on 127.0.0.1:port; port 0 takes a free one. */
    public ConfigServer(Path root, int port) throws IOException {
        final Path base = root.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = base.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(base) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : "not found".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", found ? "application/json" : "text/plain");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** What the app's "url" setting is set to: the splash adds RalroVexBn/photo.php. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args.length > 0 ? args[0] : "stubs/configserver");
        ConfigServer server = new ConfigServer(root, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("config server: " + server.url() + " serving " + root.toAbsolutePath());
    }
}
