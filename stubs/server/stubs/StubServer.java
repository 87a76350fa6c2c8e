// Stand-in for the app's servers (ad config, house ad, games API): a local HTTP server for runs and tests.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the servers the app calls (the ad-config server, the house-ad server and the games
 * API), answering on 127.0.0.1 from the data files in stubs/data:
 * a POST gets the ad config; a GET with get=... gets games, filtered by category id and paged;
 * an image gets 404; any other GET gets the house ad. start() also points every http and https
 * URL of the app at this server, keeping each URL's path and query (the harness's one setting).
 */
public final class StubServer {
    static final int PAGE_SIZE = 20;
    static final Path DATA = Paths.get("stubs", "data");
    private static HttpServer server;
    /** Set only by a test's own call: every request is then answered 503, as a server that is down. */
    public static volatile boolean down;

    private StubServer() {
    }

    /** Starts the server once and returns its port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StubServer::handle);
            server.start();
            // A URL made before the factory keeps the JDK's own http handler.
            URL local = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            URL.setURLStreamHandlerFactory(protocol -> protocol.startsWith("http") ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    // Https URLs reach the local server as plain http, with none of the TLS a real
                    // https host uses.
                    return new URL(local, url.getFile().replaceFirst("^/+", "")).openConnection();
                }
            } : null);
        }
        return server.getAddress().getPort();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String path = exchange.getRequestURI().getPath();
        exchange.getRequestBody().readAllBytes();
        String body;
        if (down) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        } else if ("POST".equals(exchange.getRequestMethod())) {
            body = read("config.json");
        } else if (query != null && query.contains("get=")) {
            body = games(parse(query));
        } else if (path.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } else {
            body = read("house_ad.json");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The lists that the API answers as a bare array of every game. */
    static final List<String> PLAIN_LISTS = Arrays.asList("new", "more", "games", "tophot");

    /**
     * The plain lists answer a bare array of every game; the feeds answer
     * {"feed":{"games":[...]}} with one page of the games, of the category in id when given.
     */
    static String games(Map<String, String> query) throws IOException {
        List<String> records = new ArrayList<>();
        for (String line : Files.readAllLines(DATA.resolve("games.tsv"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String id = query.get("id");
            if (id == null || id.equals(f[1])) {
                records.add(record(f));
            }
        }
        if (PLAIN_LISTS.contains(query.get("get"))) {
            return "[" + String.join(",", records) + "]";
        }
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int from = Math.min(records.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(records.size(), from + PAGE_SIZE);
        return "{\"feed\":{\"games\":[" + String.join(",", records.subList(from, to)) + "]}}";
    }

    /** One game, from the columns id, category, title, plays, size, in the keys the app reads. */
    static String record(String[] f) {
        String id = f[0];
        String url = "http://games.example/game/" + id + "/";
        String image = "http://games.example/img/" + id + ".png";
        String text = "\"" + f[2] + "\"";
        Map<String, String> keys = new HashMap<>();
        keys.put("id", id);
        keys.put("category", f[1]);
        keys.put("title", f[2]);
        keys.put("name", f[2]);
        keys.put("description", "About " + f[2]);
        keys.put("desc", "About " + f[2]);
        keys.put("summary", url);
        keys.put("url", url);
        keys.put("link", url);
        keys.put("file", url);
        keys.put("code", url);
        keys.put("thumb", image);
        keys.put("coverImage", image);
        keys.put("icon", image);
        keys.put("wall", image);
        keys.put("newsViews", f[3]);
        keys.put("gamePlays", f[3]);
        keys.put("size", f[4]);
        keys.put("related", "http://games.example/api.php?get=related&id=" + f[1]);
        StringBuilder json = new StringBuilder("{");
        for (String key : new String[]{"width", "height", "m_width", "m_height"}) {
            json.append('"').append(key).append("\":\"800\",");
        }
        for (String key : new String[]{"published", "publishDate", "date", "control", "tags", "type",
                "site", "resize", "rating", "privateAllowed", "mobile", "isPortrait", "filetype",
                "copyright", "wmode_direct", "ad", "adStatus", "adPosition", "colorVibrant", "colorMuted"}) {
            keys.putIfAbsent(key, "1");
        }
        for (Map.Entry<String, String> entry : keys.entrySet()) {
            json.append('"').append(entry.getKey()).append("\":\"").append(entry.getValue().replace("\"", "\\\"")).append("\",");
        }
        return json.append("\"en\":").append(text).append('}').toString();
    }

    static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    static String read(String name) throws IOException {
        return new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8);
    }
}
