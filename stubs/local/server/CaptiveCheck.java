// Stand-in for the VPN SDK backend's captive-portal check (not to be had here).
package local.server;

import com.google.gson.JsonObject;

import local.server.StandInServer.Response;

/**
 * Stand-in for the VPN SDK backend's captive-portal check, "captive": a request that reaches it
 * came through unintercepted, so it answers code 200 with no message. (A captive portal answers
 * in its place with its own page; tests put one there with StandInServer.handle.)
 */
final class CaptiveCheck {

    private CaptiveCheck() {
    }

    static void register(StandInServer server) {
        server.handle("captive", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 200);
            answer.addProperty("message", "");
            return Response.json(200, answer);
        });
    }
}
