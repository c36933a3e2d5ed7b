/*
 * Stand-in for the app's HTTP backend (api2.service.example and the other hosts the app names),
 * which can't be had here. A JDK HttpServer on 127.0.0.1 that the app reaches through the JVM's
 * proxy setting, so the app keeps its own URLs. Lookup only, no server logic:
 *   /?resource=a,b,c  -> {"status":0,"item":{"a":..,"b":..,"c":..}} from stubs/server/data.json "resources";
 *                        a resource whose data carries "status" and "msg" answers that failure;
 *                        an unknown resource answers status 1 with a msg.
 *   /login?login=X    -> the whole answer stored under "login" X.
 *   any other path    -> an answer stored under "paths", else a file from stubs/server/files, else 404.
 * Tests may put entries and read the requests that came in.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendStandIn {
    private static final File DIR = new File("stubs/server");
    private final HttpServer server;
    private final JSONObject data;
    private final List<URI> requests = Collections.synchronizedList(new ArrayList<URI>());

    public BackendStandIn() throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(new File(DIR, "data.json").toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    /** Sets the data of a resource, e.g. put("version_update", "{\"update_url\":\"\"}"). */
    public void put(String resource, String json) {
        data.getJSONObject("resources").put(resource, JSON.parse(json));
    }

    /** The requests that came in, oldest first. */
    public List<URI> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The query parameters of the last request naming the given resource or login, or null. */
    public Map<String, String> lastQuery(String name) {
        List<URI> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, String> q = query(all.get(i));
            String resource = q.get("resource");
            if (name.equals(q.get("login")) || (resource != null && resource.contains(name))) {
                return q;
            }
        }
        return null;
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> q = new HashMap<>();
        String raw = uri.getRawQuery();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    // URLDecoder.decode throws IllegalArgumentException on a malformed escape such
                    // as a lone '%', so that value is kept raw.
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    q.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return q;
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        requests.add(uri);
        Map<String, String> q = query(uri);
        String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        Object answer;
        if (q.containsKey("resource")) {
            answer = resources(q.get("resource"));
        } else if (path.equals("/login")) {
            Object login = data.getJSONObject("login").get(q.get("login"));
            answer = login != null ? login : failure(1, "unknown login " + q.get("login"));
        } else {
            answer = data.getJSONObject("paths").get(path);
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        if (answer != null) {
            body = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        } else {
            // Only the last path segment picks the file, so /a/x.apk and /b/x.apk both serve
            // stubs/server/files/x.apk.
            File file = new File(new File(DIR, "files"), path.substring(path.lastIndexOf('/') + 1));
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                type = "application/octet-stream";
            } else {
                body = "not found".getBytes(StandardCharsets.UTF_8);
                code = 404;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object resources(String names) {
        JSONObject item = new JSONObject(true);
        for (String name : names.split(",")) {
            Object value = data.getJSONObject("resources").get(name);
            if (value == null) {
                return failure(1, "unknown resource " + name);
            }
            if (value instanceof JSONObject && ((JSONObject) value).containsKey("status")
                    && ((JSONObject) value).containsKey("msg")) {
                return value;
            }
            item.put(name, value);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("status", 0);
        answer.put("item", item);
        return answer;
    }

    private static JSONObject failure(int status, String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put("status", status);
        answer.put("msg", msg);
        return answer;
    }
}
