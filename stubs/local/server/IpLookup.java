// Stand-in for the IP-lookup service (not to be had here).
package local.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.net.UnknownHostException;

import local.server.StandInServer.Request;
import local.server.StandInServer.Response;

/**
 * Stand-in for the IP-lookup service: "json" answers for the caller's address (a caller on this
 * machine stands for a device, whose public address is data/device-ip.txt), "batch" for each
 * query in the posted list (strings or objects with "query"). Locations come from
 * data/ip-locations.json (IPv4 networks, the longest match wins); loopback and private addresses
 * get "private range", literal addresses in no listed network "reserved range", anything that is
 * no address literal "invalid query".
 */
final class IpLookup {

    private IpLookup() {
    }

    static void register(StandInServer server) {
        server.handle("json", request -> Response.json(200, lookup(caller(request))));
        server.handle("batch", IpLookup::batch);
    }

    static Response batch(Request request) throws Exception {
        JsonArray answers = new JsonArray();
        for (JsonElement item : request.json().getAsJsonArray()) {
            JsonElement query = item.isJsonObject() ? item.getAsJsonObject().get("query") : item;
            answers.add(lookup(query == null || query.isJsonNull() ? "" : query.getAsString()));
        }
        return Response.json(200, answers);
    }

    /** The caller's public address: the device's for a request from this machine. */
    static String caller(Request request) throws Exception {
        return InetAddress.getByName(request.remoteAddress).isLoopbackAddress()
                ? StandInServer.dataText("device-ip.txt").trim() : request.remoteAddress;
    }

    /** The service's answer for one query. */
    static JsonObject lookup(String query) throws Exception {
        JsonObject answer = new JsonObject();
        if (!query.matches("\\d{1,3}(\\.\\d{1,3}){3}") && !query.matches("[0-9a-fA-F:.]*:[0-9a-fA-F:.]*")) {
            return fail(answer, "invalid query", query);
        }
        InetAddress address;
        try {
            address = InetAddress.getByName(query);
        } catch (UnknownHostException e) {
            return fail(answer, "invalid query", query);
        }
        if (address.isLoopbackAddress() || address.isSiteLocalAddress() || address.isLinkLocalAddress()
                || address.isAnyLocalAddress()) {
            return fail(answer, "private range", query);
        }
        JsonObject best = null;
        int bestBits = -1;
        if (address.getAddress().length == 4) {
            long ip = toLong(address.getAddress());
            for (JsonElement e : StandInServer.data("ip-locations.json").getAsJsonArray()) {
                String[] network = e.getAsJsonObject().get("network").getAsString().split("/");
                int bits = Integer.parseInt(network[1]);
                long mask = bits == 0 ? 0 : (0xffffffffL << (32 - bits)) & 0xffffffffL;
                long net = toLong(InetAddress.getByName(network[0]).getAddress());
                if ((ip & mask) == (net & mask) && bits > bestBits) {
                    best = e.getAsJsonObject();
                    bestBits = bits;
                }
            }
        }
        if (best == null) {
            return fail(answer, "reserved range", query);
        }
        answer.addProperty("status", "success");
        for (String key : best.keySet()) {
            if (!key.equals("network")) {
                answer.add(key, best.get(key));
            }
        }
        answer.addProperty("query", query);
        return answer;
    }

    private static JsonObject fail(JsonObject answer, String message, String query) {
        answer.addProperty("status", "fail");
        answer.addProperty("message", message);
        answer.addProperty("query", query);
        return answer;
    }

    private static long toLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }
}
