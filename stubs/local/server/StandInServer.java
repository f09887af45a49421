// Stand-in for the servers the app and its VPN SDK talk to (not to be had here): one HTTP server on 127.0.0.1.
package local.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the servers the app talks to: one small HTTP server on 127.0.0.1 that serves the
 * app backend (AppBackend), the IP-lookup service (IpLookup) and the VPN SDK's backend
 * (SdkBackend, CaptiveCheck) from the data files in
 * data/ (read from the class path), computing each answer from the request.
 *
 * Use: {@code StandInServer s = new StandInServer().start();} then point the app's base URLs at
 * {@link #baseUrl()}; {@link #requests(String)} gives what arrived (headers and body), and
 * {@link #stop()} ends it. More endpoints are added with {@link #handle(String, Handler)}.
 */
public class StandInServer {

    /** One request as it arrived. */
    public static final class Request {
        public final String method;
        /** Path without the leading '/', e.g. "server/insertSession". */
        public final String path;
        /** Raw query string, or null. */
        public final String query;
        /** Header names are matched without regard to case. */
        public final Map<String, List<String>> headers;
        public final String body;
        /** Address the request came from, e.g. "127.0.0.1". */
        public final String remoteAddress;
        /** Base URL the request was sent to, from its Host header, ending in '/'. */
        public final String baseUrl;

        Request(HttpExchange exchange, String body) {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath().substring(1);
            this.query = exchange.getRequestURI().getRawQuery();
            Map<String, List<String>> copy = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
                copy.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            this.headers = Collections.unmodifiableMap(copy);
            this.body = body;
            InetAddress from = exchange.getRemoteAddress().getAddress();
            this.remoteAddress = from.getHostAddress();
            String host = header("Host");
            this.baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort()) + "/";
        }

        /** First value of a header, or null. */
        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The body parsed as JSON; an empty body gives JsonNull. Malformed JSON throws. */
        public JsonElement json() {
            JsonElement element = GSON.fromJson(body, JsonElement.class);
            return element == null ? JsonNull.INSTANCE : element;
        }
    }

    /** An answer: status code and JSON body. */
    public static final class Response {
        public final int code;
        public final String body;

        public Response(int code, String body) {
            this.code = code;
            this.body = body;
        }

        public static Response json(int code, JsonElement body) {
            return new Response(code, GSON.toJson(body));
        }

        /** 200 with the payload in the backend's envelope {"data": ...}. */
        public static Response envelope(JsonElement data) {
            JsonObject o = new JsonObject();
            o.add("data", data);
            return json(200, o);
        }

        public static Response error(int code, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            return json(code, o);
        }
    }

    /** Computes the answer to one request. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    static final Gson GSON = new Gson();

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, int[]> faults = new ConcurrentHashMap<>();
    private HttpServer server;

    /** A server with the app backend, IP-lookup and SDK backend endpoints; not yet listening. */
    public StandInServer() {
        AppBackend.register(this);
        IpLookup.register(this);
        SdkBackend.register(this);
        CaptiveCheck.register(this);
    }

    /**
     * Adds or replaces the handler for a path (without the leading '/'). A path ending in '/'
     * answers every path under it that has no handler of its own.
     */
    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Listens on 127.0.0.1 at any free port. */
    public StandInServer start() throws IOException {
        return start(0);
    }

    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** e.g. "http://127.0.0.1:41234/", for Retrofit's baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Requests to one path (without the leading '/'), oldest first. */
    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request r : requests) {
            if (r.path.equals(path)) {
                found.add(r);
            }
        }
        return found;
    }

    /**
     * Makes the next {@code times} requests to path fail: with that HTTP code, or, for a code of
     * 0, by closing the connection without an answer. Requests are still recorded.
     */
    public void failNext(String path, int times, int code) {
        faults.put(path, new int[]{times, code});
    }

    /** Text of a data file (data/name), read from the class path. */
    public static String dataText(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("data/" + name)) {
            if (in == null) {
                throw new IOException("no data file " + name);
            }
            return readAll(in);
        }
    }

    /** A data file parsed as JSON. */
    public static JsonElement data(String name) throws IOException {
        return GSON.fromJson(dataText(name), JsonElement.class);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange, readAll(exchange.getRequestBody()));
            requests.add(request);
            Response response;
            int[] fault = faults.get(request.path);
            Handler handler = handlerFor(request.path);
            if (fault != null && fault[0] > 0) {
                fault[0]--;
                if (fault[1] <= 0) {
                    return;
                }
                response = Response.error(fault[1], "failure set by the caller");
            } else if (handler == null) {
                response = Response.error(404, "no such path");
            } else if (!"POST".equals(request.method) && !"GET".equals(request.method)) {
                response = Response.error(405, "method not allowed");
            } else {
                try {
                    response = handler.handle(request);
                } catch (com.google.gson.JsonParseException | IllegalStateException | ClassCastException e) {
                    response = Response.error(400, "bad request: " + e.getMessage());
                } catch (Exception e) {
                    response = Response.error(500, e.toString());
                }
            }
            byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(response.code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private Handler handlerFor(String path) {
        Handler handler = handlers.get(path);
        for (int slash = path.lastIndexOf('/'); handler == null && slash > 0; slash = path.lastIndexOf('/', slash - 1)) {
            handler = handlers.get(path.substring(0, slash + 1));
        }
        return handler;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
