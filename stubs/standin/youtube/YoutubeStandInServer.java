package standin.youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the outside video search page the search screen's YouTube page shows, on 127.0.0.1
 * (any free port): GET results?search_query=q answers a page naming the query.
 */
public final class YoutubeStandInServer {
    private final HttpServer server;

    public YoutubeStandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/results", this::results);
        server.start();
    }

    /** The base URL, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void results(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        // Unlike YouTube, which reads search_query wherever it sits in the query string, this stub
        // finds it only as the first parameter, and any later parameters end up inside q.
        String q = raw != null && raw.startsWith("search_query=")
                ? URLDecoder.decode(raw.substring("search_query=".length()), StandardCharsets.UTF_8) : "";
        String escaped = q.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        byte[] bytes = ("<html><body><h1>Results for " + escaped + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
