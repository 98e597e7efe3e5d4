/*
 * Part of the stand-in for the app's backend server (see BackendServer): the endpoints of the product details.
 */
package com.lannotra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class DetailRoutes {
    void register(BackendServer server) {
        // One product, all its fields.
        server.route("/api/v2.0/product/searchdetail", (request, data) -> {
            JsonObject product = BackendServer.find(BackendServer.list(data, "products"), "product_id", request.param("pid"));
            if (product == null) {
                return BackendServer.fail("no such product");
            }
            JsonObject reply = BackendServer.ok();
            reply.add("SearchedProductDetail", product);
            return reply.toString();
        });
        // A product page was viewed.
        server.route("/api/v2.0/product/viewlog/add", (request, data) -> {
            JsonObject log = new JsonObject();
            log.addProperty("user_id", request.param("uid"));
            log.addProperty("device_id", request.param("deviceid"));
            log.addProperty("product_id", request.param("pid"));
            log.addProperty("type", request.param("type"));
            BackendServer.list(data, "viewlogs").add(log);
            return BackendServer.ok().toString();
        });
        // The places a product has left.
        server.route("/api/v2.0/product/stock", (request, data) -> {
            JsonObject product = BackendServer.find(BackendServer.list(data, "products"), "product_id", request.param("pid"));
            if (product == null) {
                return BackendServer.fail("no such product");
            }
            JsonObject reply = BackendServer.ok();
            reply.add("product_stock", product.get("product_stock"));
            return reply.toString();
        });
        // The products for the same age group.
        server.route("/api/v2.0/product/related", (request, data) -> {
            JsonArray related = new JsonArray();
            for (JsonElement e : BackendServer.list(data, "products")) {
                if (e.getAsJsonObject().get("product_applicableage").getAsString().equals(request.param("applicableage"))) {
                    related.add(e);
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("ProductList", related);
            return reply.toString();
        });
        // A product's share message: its name, and the text of the named config.
        server.route("/api/v2.0/product/extra", (request, data) -> {
            JsonObject product = BackendServer.find(BackendServer.list(data, "products"), "product_id", request.param("pid"));
            JsonObject config = BackendServer.find(BackendServer.list(data, "configs"), "config_name", request.param("configname"));
            if (product == null || config == null) {
                return BackendServer.fail("no such product or config");
            }
            JsonObject extra = new JsonObject();
            extra.add("share_title", product.get("product_name"));
            extra.add("share_description", config.get("config_value"));
            JsonObject reply = BackendServer.ok();
            reply.add("ProductExtra", extra);
            return reply.toString();
        });
        // A product's reviews.
        server.route("/api/v2.0/comment/list", (request, data) -> {
            JsonArray comments = new JsonArray();
            for (JsonElement e : BackendServer.list(data, "comments")) {
                if (e.getAsJsonObject().get("comment_productid").getAsString().equals(request.param("pid"))) {
                    comments.add(e);
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("CommentList", comments);
            return reply.toString();
        });
    }
}
