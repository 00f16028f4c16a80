// Local stand-in for the font server (test/start only): GET /attachment/{filePath} answers the bytes of the file of
// that name in the fonts folder (system property dday.font.dir, default Debian's fonts-dejavu-core folder).
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FontServer {
    private static HttpServer server;

    /** Starts the server once per class loader on an ephemeral port of 127.0.0.1 and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            File fontDir = new File(System.getProperty("dday.font.dir", "/usr/share/fonts/truetype/dejavu"));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/attachment/", exchange -> {
                File file = new File(fontDir, exchange.getRequestURI().getPath().substring("/attachment/".length()));
                byte[] body = "GET".equals(exchange.getRequestMethod()) && file.isFile()
                        ? Files.readAllBytes(file.toPath()) : null;
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (body != null) out.write(body);
                }
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}
