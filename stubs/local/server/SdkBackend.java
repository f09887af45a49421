// Stand-in for the VPN SDK's backend and its other hosts (not to be had here).
package local.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import local.server.StandInServer.Request;
import local.server.StandInServer.Response;

/**
 * Stand-in for the VPN SDK's backend: login, logout, countries, credentials, the carrier's remote
 * config and the client info, each answered in the envelope {"result": "OK", ...}. A login hands
 * out a new access token, which the other endpoints need (without a known token they answer HTTP
 * 401 with result NOT_AUTHORIZED); logout forgets it. Countries and their servers come from
 * data/sdk-servers.json, the config from data/sdk-config.json. Also the SDK's other hosts: the
 * bypass-list files (storage/project/{carrier}/files/bpl/{version}: data/bpl.txt headed by its
 * version) and the caller's public IP (ip, as text).
 */
final class SdkBackend {

    /** Access tokens handed out and not yet logged out, with the device they were given to. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    static void register(StandInServer server) {
        SdkBackend backend = new SdkBackend();
        server.handle("login", backend::login);
        server.handle("logout", backend::logout);
        server.handle("countries", backend::countries);
        server.handle("credentials", backend::credentials);
        server.handle("config", backend::config);
        server.handle("clientinfo", SdkBackend::clientInfo);
        server.handle("storage/project/", SdkBackend::file);
        server.handle("ip", request -> new Response(200, request.remoteAddress));
    }

    /** Needs a login type; any type but "anonymous" needs its token too. */
    Response login(Request request) {
        JsonObject body = request.json().getAsJsonObject();
        String type = stringOf(body, "type");
        if (type.isEmpty() || (!"anonymous".equals(type) && stringOf(body, "token").isEmpty())) {
            return result(400, "INVALID_LOGIN");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, stringOf(body, "device_id"));
        JsonObject answer = ok();
        answer.addProperty("access_token", token);
        answer.addProperty("type", type);
        return Response.json(200, answer);
    }

    Response logout(Request request) throws Exception {
        if (tokens.remove(query(request).getOrDefault("access_token", "")) == null) {
            return result(401, "NOT_AUTHORIZED");
        }
        return Response.json(200, ok());
    }

    /** Every country with the number of its servers. */
    Response countries(Request request) throws Exception {
        if (!tokens.containsKey(query(request).getOrDefault("access_token", ""))) {
            return result(401, "NOT_AUTHORIZED");
        }
        JsonArray countries = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : servers().entrySet()) {
            JsonObject country = new JsonObject();
            country.addProperty("country", entry.getKey());
            country.addProperty("servers", entry.getValue().getAsJsonArray().size());
            countries.add(country);
        }
        JsonObject answer = ok();
        answer.add("countries", countries);
        return Response.json(200, answer);
    }

    /**
     * The servers of the asked country (the first country for none) as "ip:443", with a login for
     * this session; an unknown country answers result SERVER_UNAVAILABLE.
     */
    Response credentials(Request request) throws Exception {
        Map<String, String> query = query(request);
        String token = query.getOrDefault("access_token", "");
        if (!tokens.containsKey(token)) {
            return result(401, "NOT_AUTHORIZED");
        }
        JsonObject servers = servers();
        String country = query.getOrDefault("country", "").toLowerCase(Locale.US);
        if (country.isEmpty()) {
            country = servers.keySet().iterator().next();
        }
        if (!servers.has(country)) {
            return result(200, "SERVER_UNAVAILABLE");
        }
        JsonArray endpoints = new JsonArray();
        for (JsonElement ip : servers.getAsJsonArray(country)) {
            endpoints.add(ip.getAsString() + ":443");
        }
        JsonObject answer = ok();
        answer.add("servers", endpoints);
        answer.addProperty("protocol", "hydra");
        answer.addProperty("username", token);
        answer.addProperty("password", UUID.randomUUID().toString());
        return Response.json(200, answer);
    }

    /** The carrier's remote config. */
    Response config(Request request) throws Exception {
        if (!tokens.containsKey(query(request).getOrDefault("access_token", ""))) {
            return result(401, "NOT_AUTHORIZED");
        }
        JsonObject answer = ok();
        for (Map.Entry<String, JsonElement> entry : StandInServer.data("sdk-config.json").getAsJsonObject().entrySet()) {
            answer.add(entry.getKey(), entry.getValue());
        }
        return Response.json(200, answer);
    }

    /** Parameters for the asked carrier: the caller's address as the backend sees it. */
    static Response clientInfo(Request request) throws Exception {
        JsonObject params = new JsonObject();
        params.addProperty("client_ip", request.remoteAddress);
        JsonObject carriers = new JsonObject();
        carriers.add(query(request).getOrDefault("carrier_id", ""), params);
        JsonObject answer = ok();
        answer.add("params", carriers);
        return Response.json(200, answer);
    }

    /** A carrier's bypass list of a version: "# {version}", then the listed domains. */
    static Response file(Request request) throws Exception {
        String[] parts = request.path.split("/");
        if (parts.length != 6 || !"files".equals(parts[3]) || !"bpl".equals(parts[4])) {
            return Response.error(404, "no such file");
        }
        return new Response(200, "# " + parts[5] + "\n" + StandInServer.dataText("bpl.txt"));
    }

    private static JsonObject servers() throws Exception {
        return StandInServer.data("sdk-servers.json").getAsJsonObject();
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "OK");
        return answer;
    }

    private static Response result(int code, String result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        return Response.json(code, answer);
    }

    private static String stringOf(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, String> query(Request request) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (request.query != null) {
            for (String pair : request.query.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }
}
