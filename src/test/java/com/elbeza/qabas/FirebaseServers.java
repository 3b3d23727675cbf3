package com.elbeza.qabas;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for Firebase's servers (installations and Remote Config), which can't be reached here.
 * Once installed, every https connection of the test JVM goes to a local server that answers with
 * the Remote Config values given, or fails as offline while none are given.
 */
final class FirebaseServers {
    private static volatile String entries;
    private static HttpServer server;

    /** The values the Remote Config server answers with, as a JSON object; null for offline. */
    static synchronized void answer(String remoteConfigEntries) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", FirebaseServers::handle);
            server.start();
            int port = server.getAddress().getPort();
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    if (entries == null) throw new IOException("offline");
                    return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
                }
            });
        }
        entries = remoteConfigEntries;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String token = "{\"token\":\"test-token\",\"expiresIn\":\"604800s\"}";
        String body = path.endsWith("/installations")
                ? "{\"name\":\"installation\",\"fid\":\"fTestInstallation00000\",\"refreshToken\":\"refresh\",\"authToken\":" + token + "}"
                : path.endsWith(":generate") ? token
                : path.endsWith(":fetch") ? "{\"state\":\"UPDATE\",\"templateVersion\":\"1\",\"entries\":" + entries + "}" : null;
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
