/*
 * Part of the stand-in for the app's backend server (see BackendServer): the endpoints of the
 * start and the home tab.
 */
package com.lannotra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class StartRoutes {
    /** The ad groups of product/advertised, as the data holds them under "ads". */
    private static final String[] AD_GROUPS = { "AllAdvertisedProduct", "BigAdsInfo", "SmallAdsInfo",
            "R1_1", "R1_2", "R1_3", "R2_1", "R2_2", "R3_1", "R3_2", "R3_3", "R4_1", "R4_2", "R4_3", "RB" };

    void register(BackendServer server) {
        // Every ad of the data, each in the group its "position" names.
        server.route("/api/v2.0/product/advertised", (request, data) -> {
            JsonObject reply = BackendServer.ok();
            for (String group : AD_GROUPS) {
                reply.add(group, new JsonArray());
            }
            for (JsonElement e : BackendServer.list(data, "ads")) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                String group = ad.remove("position").getAsString();
                if (reply.has(group)) {
                    reply.getAsJsonArray(group).add(ad);
                }
            }
            return reply.toString();
        });
        // The home screen's icon images, as plain URLs.
        server.route("/api/v2.0/index/icon/list", (request, data) -> {
            JsonObject reply = BackendServer.ok();
            reply.add("AppIndexIconList", BackendServer.list(data, "icons"));
            return reply.toString();
        });
    }
}
