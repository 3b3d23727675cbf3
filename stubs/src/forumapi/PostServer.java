/*
 * STAND-IN for the forum's post API (static_values.json_url), which can't be had here: a small
 * working server on 127.0.0.1 that answers from its own data file, stubs/posts.json.
 *   ?p=ID&lang=CODE           the post ID in language CODE (title, forum, content, dates)
 *   ?p=ID&dateonly&elang=CODE the dates of post ID in language CODE
 * An unknown post or language answers {"post_data_search":"null"}.
 * Tests and the start example run it in-process; by hand: forumapi.PostServer PORT [DATA FILE].
 */
package forumapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class PostServer {
    private static final String[] DATES = {"bayan_date_txt", "bayan_hijri", "bayan_date_time"};

    private final JSONObject posts;
    private final HttpServer server;

    /** Starts serving the posts of the data file; port 0 takes a free one. */
    public PostServer(File data, int port) throws IOException, JSONException {
        posts = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/db_update/qabas.php";
    }

    public void stop() {
        server.stop(0);
    }

    /** The answer to one query string, as the forum's API gives it. */
    String answer(Map<String, String> query) throws JSONException {
        boolean dateOnly = query.containsKey("dateonly");
        JSONObject post = posts.optJSONObject(String.valueOf(query.get("p")));
        String lang = query.get(dateOnly ? "elang" : "lang");
        JSONObject version = post == null || lang == null ? null : post.optJSONObject(lang);
        if (version == null) {
            return new JSONObject().put("post_data_search", "null").toString();
        }
        if (!dateOnly) {
            return version.toString();
        }
        JSONObject dates = new JSONObject();
        for (String key : DATES) {
            if (version.has(key)) dates.put(key, version.getString(key));
        }
        return dates.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] body;
        try {
            body = answer(query).getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        PostServer server = new PostServer(new File(args.length > 1 ? args[1] : "stubs/posts.json"), Integer.parseInt(args[0]));
        System.out.println("Serving posts at " + server.url());
    }
}
