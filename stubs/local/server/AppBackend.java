// Stand-in for the app's own backend (server/*, appsetting/*) and the remote-config service (not to be had here).
package local.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import local.server.StandInServer.Request;
import local.server.StandInServer.Response;

/**
 * Stand-in for the app's own backend (server/*, appsetting/*), as the app's ServerService
 * declares it: JSON POST bodies in, answers in the envelope {"data": ...}. Servers, app settings
 * and domains come from data/servers.json, data/appsetting.json and data/domains.json; the
 * insert endpoints keep nothing beyond the server's request record and echo what was posted.
 */
final class AppBackend {

    private AppBackend() {
    }

    static void register(StandInServer server) {
        server.handle("server/getListServerV2", AppBackend::listServers);
        server.handle("server/getServerDetailV1", AppBackend::serverDetail);
        server.handle("appsetting/getListDomain", AppBackend::listDomains);
        server.handle("remoteconfig", AppBackend::remoteConfig);
        server.handle("appsetting/getAppSettingVpn",
                request -> Response.envelope(StandInServer.data("appsetting.json")));
        for (String path : new String[]{"server/insertPing", "server/insertSession",
                "server/insertFeedBack"}) {
            server.handle(path, request -> Response.envelope(request.json()));
        }
    }

    /**
     * The servers whose "type" equals the request's type, then the page from "offset" of at most
     * "limit" entries (a limit of 0 or less means no limit).
     */
    static Response listServers(Request request) throws Exception {
        JsonObject body = request.json().getAsJsonObject();
        int type = intOf(body, "type");
        int offset = Math.max(0, intOf(body, "offset"));
        int limit = intOf(body, "limit");
        JsonArray page = new JsonArray();
        int index = 0;
        for (JsonElement server : StandInServer.data("servers.json").getAsJsonArray()) {
            if (intOf(server.getAsJsonObject(), "type") != type) {
                continue;
            }
            if (index++ >= offset && (limit <= 0 || page.size() < limit)) {
                page.add(server);
            }
        }
        return Response.envelope(page);
    }

    /** The server with the posted "id", or else the posted "ip"; 404 when there is none. */
    static Response serverDetail(Request request) throws Exception {
        JsonObject body = request.json().getAsJsonObject();
        for (JsonElement server : StandInServer.data("servers.json").getAsJsonArray()) {
            JsonObject s = server.getAsJsonObject();
            boolean sameId = body.has("id") && body.get("id").getAsLong() != 0
                    && body.get("id").getAsLong() == s.get("id").getAsLong();
            boolean sameIp = body.has("ip") && s.has("ip") && body.get("ip").getAsString().equals(s.get("ip").getAsString());
            if (sameId || sameIp) {
                return Response.envelope(s);
            }
        }
        JsonObject empty = new JsonObject();
        empty.add("data", JsonNull.INSTANCE);
        return Response.json(404, empty);
    }

    /** The domain list, with "{base}" replaced by the base URL the request was sent to. */
    static Response listDomains(Request request) throws Exception {
        String text = StandInServer.dataText("domains.json").replace("{base}", request.baseUrl);
        return Response.envelope(StandInServer.GSON.fromJson(text, JsonElement.class));
    }

    /**
     * Stand-in for the remote-config service: the value "domain" holds the domain list as the
     * splash reads it, {"data": [...]}, as text.
     */
    static Response remoteConfig(Request request) throws Exception {
        JsonObject values = new JsonObject();
        values.addProperty("domain", listDomains(request).body);
        return Response.json(200, values);
    }

    private static int intOf(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}
