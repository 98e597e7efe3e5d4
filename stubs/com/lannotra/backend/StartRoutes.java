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
    /** How many RB ads the home gets at first, and pages by after that. */
    private static final int RB_PAGE = 5;
    /** How many topic articles a list gives when the app names no count. */
    private static final int TOPIC_PAGE = 10;

    void register(BackendServer server) {
        // Every ad of the data, each in the group its "position" names (RB's first page); or, with
        // type "rbads", the page of RB ads from startposition on.
        server.route("/api/v2.0/product/advertised", (request, data) -> {
            JsonObject reply = BackendServer.ok();
            boolean rbPage = request.param("type").equals("rbads");
            for (String group : rbPage ? new String[] { "RB" } : AD_GROUPS) {
                reply.add(group, new JsonArray());
            }
            for (JsonElement e : BackendServer.list(data, "ads")) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                String group = ad.remove("position").getAsString();
                if (reply.has(group)) {
                    reply.getAsJsonArray(group).add(ad);
                }
            }
            int start = rbPage ? number(request.param("startposition"), 0) : 0;
            reply.add("RB", page(reply.getAsJsonArray("RB"), start, number(request.param("count"), RB_PAGE)));
            return reply.toString();
        });
        // The home screen's icon images, as plain URLs.
        server.route("/api/v2.0/index/icon/list", (request, data) -> {
            JsonObject reply = BackendServer.ok();
            reply.add("AppIndexIconList", BackendServer.list(data, "icons"));
            return reply.toString();
        });
        // The home's training grid: the training products (type "1").
        server.route("/api/v2.0/product/recommend", (request, data) -> {
            JsonArray products = new JsonArray();
            for (JsonElement e : BackendServer.list(data, "products")) {
                if (e.getAsJsonObject().get("product_type").getAsString().equals("1")) {
                    products.add(e);
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("ProductList", products);
            return reply.toString();
        });
        // A page of the topic articles.
        server.route("/api/v2.0/topic/list", (request, data) -> {
            JsonObject reply = BackendServer.ok();
            reply.add("TopicList", page(BackendServer.list(data, "topics"), number(request.param("startposition"), 0),
                    number(request.param("count"), TOPIC_PAGE)));
            return reply.toString();
        });
        // One topic article, for the ads that open it.
        server.route("/api/v2.0/topic/detail", (request, data) -> {
            JsonObject topic = BackendServer.find(BackendServer.list(data, "topics"), "articles_id", request.param("topicid"));
            if (topic == null) {
                return BackendServer.fail("no such topic");
            }
            JsonObject reply = BackendServer.ok();
            reply.add("TopicDetail", topic);
            return reply.toString();
        });
    }

    private static JsonArray page(JsonArray all, int start, int count) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(start, 0); i < all.size() && page.size() < count; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** The number in the text, or the default when it holds none (the app sends "" for "all"). */
    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
