// Stand-in for the ad service server (app list, trending apps, download count), serving made-up data; used as an HTTP proxy.
package adservice;

import com.loopj.android.http.AsyncHttpClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves apps.json and trending.json, which are read once when start() runs, from a path relative
 * to the working directory. The download-count path gets a fixed success reply and each call to it
 * is counted for downloadCountCalls(); any other path gets 404. useAsProxy sends the given HTTP
 * clients' requests here, so requests meant for the real service are answered by this class.
 */
public class AdServiceServer {
    private static final String DATA_DIR = "stubs/server/adservice/";

    private final HttpServer server;
    private final String apps;
    private final String trending;
    private final AtomicInteger downloadCountCalls = new AtomicInteger();

    private AdServiceServer(HttpServer server, String apps, String trending) {
        this.server = server;
        this.apps = apps;
        this.trending = trending;
    }

    public static AdServiceServer start() throws IOException {
        String apps = new String(Files.readAllBytes(Paths.get(DATA_DIR, "apps.json")), StandardCharsets.UTF_8);
        String trending = new String(Files.readAllBytes(Paths.get(DATA_DIR, "trending.json")), StandardCharsets.UTF_8);
        // Port 0 lets the OS pick a free loopback port, which port() reads back for the proxy
        // setting.
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final AdServiceServer result = new AdServiceServer(httpServer, apps, trending);
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                result.handle(exchange);
            }
        });
        httpServer.start();
        return result;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public int downloadCountCalls() {
        return downloadCountCalls.get();
    }

    public void stop() {
        server.stop(0);
    }

    public void useAsProxy(AsyncHttpClient... clients) {
        for (AsyncHttpClient client : clients) {
            client.setProxy("127.0.0.1", port());
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        while (in.read() != -1) {
            // drain the request body
        }
        String path = exchange.getRequestURI().getPath();
        if ("/prank_adservice/getalladsnew.php".equals(path)) {
            respond(exchange, 200, apps);
        } else if ("/trending_data/service/trending_app.php".equals(path)) {
            respond(exchange, 200, trending);
        } else if ("/prank_adservice/updatedownloadcount.php".equals(path)) {
            downloadCountCalls.incrementAndGet();
            respond(exchange, 200, "{\"success\":1}");
        } else {
            respond(exchange, 404, "{\"success\":0}");
        }
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
