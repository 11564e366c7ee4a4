package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's pay server (not part of the app; built for the tests and the start only).
 * Each POST of a user with uid and token creates an order under a new sdk_order_id and gives its
 * extras_params back; a request without uid or token is refused.
 */
public class PayServer {
    private final HttpServer server;
    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();

    private PayServer(URI payUrl) throws IOException {
        server = HttpServer.create(new InetSocketAddress(payUrl.getHost(), payUrl.getPort()), 0);
        server.createContext(payUrl.getPath(), this::handle);
        server.start();
    }

    public static PayServer start(String payUrl) throws IOException {
        return new PayServer(URI.create(payUrl));
    }

    public void stop() {
        server.stop(0);
    }

    /** The orders created, each sdk_order_id with the form fields it was sent. */
    public Map<String, Map<String, String>> orders() {
        return orders;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        JSONObject reply;
        if (form.getOrDefault("uid", "").isEmpty() || form.getOrDefault("token", "").isEmpty()) {
            reply = new JSONObject(Map.of("status", false, "message", "uid and token are required"));
        } else {
            String sdkOrderID = UUID.randomUUID().toString();
            orders.put(sdkOrderID, form);
            reply = new JSONObject(Map.of("status", true, "data",
                    Map.of("sdk_order_id", sdkOrderID, "extras_params", form.getOrDefault("extras_params", ""))));
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
