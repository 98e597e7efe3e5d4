/*
 * Part of the stand-in for the app's backend server (see BackendServer): the endpoints of the personal lists: orders, coupons, points and messages.
 */
package com.lannotra.backend;

import static com.lannotra.backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;

class ListRoutes {
    /** The fields of an order as the order lists read them; those an order lacks go out as "". */
    private static final String[] ORDER_FIELDS = { "preorder_id", "preorder_userid", "preorder_productid",
            "preorder_fullprice", "preorder_prepaid", "preorder_counts", "preorder_usedpoints", "preorder_paymentstatus",
            "preorder_joinstatus", "preorder_paytime", "preorder_buytime", "preorder_contacts", "preorder_contactsphonenumber",
            "preorder_invoicetype", "preorder_invoiceheader", "preorder_outtradeno", "preorder_refundstatus",
            "preorder_deliveryaddressid", "preorder_notes", "avatarurl", "productname" };

    void register(BackendServer server) {
        // The user's orders, newest first, of one kind: "0" unpaid, "1" paid, "3" refunded or being
        // refunded, "5" bought with points alone, any other all.
        server.route("/api/v2.0/user/order/list", (request, data) -> {
            JsonArray found = new JsonArray();
            JsonArray orders = BackendServer.list(data, "orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (text(order, "preorder_userid").equals(request.param("UID")) && isOfType(order, request.param("type"))) {
                    found.add(orderReply(data, order));
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("OrderList", page(found, request));
            return reply.toString();
        });
        server.route("/api/v2.0/order/delete", (request, data) -> {
            JsonObject order = userOwned(BackendServer.list(data, "orders"), "preorder_id", request.param("OrderID"),
                    "preorder_userid", request.param("UID"));
            if (order == null) {
                return BackendServer.fail("no such order");
            }
            BackendServer.list(data, "orders").remove(order);
            return BackendServer.ok().toString();
        });
        // A paid order not yet refunded goes to "being refunded" (refund status "2").
        server.route("/api/v2.0/order/refund", (request, data) -> {
            JsonObject order = userOwned(BackendServer.list(data, "orders"), "preorder_id", request.param("OrderID"),
                    "preorder_userid", request.param("UID"));
            if (order == null || !"1".equals(text(order, "preorder_paymentstatus"))
                    || !(text(order, "preorder_refundstatus").isEmpty() || "0".equals(text(order, "preorder_refundstatus")))) {
                return BackendServer.fail("no refund for this order");
            }
            order.addProperty("preorder_refundstatus", "2");
            return BackendServer.ok().toString();
        });
        // The user's coupons of one kind: "1" unused, "2" used, "3" expired, any other all; with a
        // PID (checkout) only the unused ones that hold for that product.
        server.route("/api/v2.0/coupon/list", (request, data) -> {
            String type = request.param("PID").isEmpty() ? request.param("type") : "1";
            JsonArray found = new JsonArray();
            for (JsonElement e : BackendServer.list(data, "coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                String product = text(coupon, "coupon_productid");
                if (text(coupon, "coupon_userid").equals(request.param("UID")) && (kind(coupon).equals(type) || !type.matches("[123]"))
                        && (request.param("PID").isEmpty() || product.isEmpty() || product.equals(request.param("PID")))) {
                    found.add(coupon);
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("AllCoupons", page(found, request));
            return reply.toString();
        });
        server.route("/api/v2.0/coupon/delete", (request, data) -> {
            JsonObject coupon = userOwned(BackendServer.list(data, "coupons"), "coupon_id", request.param("CouponID"),
                    "coupon_userid", request.param("UID"));
            if (coupon == null) {
                return BackendServer.fail("no such coupon");
            }
            BackendServer.list(data, "coupons").remove(coupon);
            return BackendServer.ok().toString();
        });
        // Gives the user the product's coupon (its amount, valid for its number of days), once.
        server.route("/api/v2.0/coupon/receive", (request, data) -> {
            JsonObject product = BackendServer.find(BackendServer.list(data, "products"), "product_id", request.param("PID"));
            if (request.param("UID").isEmpty() || product == null || text(product, "product_couponwhenorder").isEmpty()) {
                return BackendServer.fail(request.param("UID").isEmpty() ? "请先登录" : "该商品没有优惠券");
            }
            JsonArray coupons = BackendServer.list(data, "coupons");
            if (userOwned(coupons, "coupon_productid", request.param("PID"), "coupon_userid", request.param("UID")) != null) {
                return BackendServer.fail("已领取");
            }
            String id = BackendServer.nextId(coupons, "coupon_id");
            String days = text(product, "product_couponwhenactivate").replaceAll("\\..*", "");
            JsonObject coupon = new JsonObject();
            coupon.addProperty("coupon_id", id);
            coupon.addProperty("coupon_userid", request.param("UID"));
            coupon.addProperty("coupon_serialnumber", "C" + (100000 + Integer.parseInt(id)));
            coupon.addProperty("coupon_valid", "1");
            coupon.addProperty("coupon_amount", text(product, "product_couponwhenorder"));
            coupon.addProperty("coupon_status", "1");
            coupon.add("coupon_createtime", BackendServer.args(LocalDate.now()));
            coupon.add("coupon_validtime", BackendServer.args(LocalDate.now().plusDays(days.isEmpty() ? 0 : Integer.parseInt(days))));
            coupon.addProperty("coupon_usetime", "");
            coupon.addProperty("coupon_restrictions", "");
            coupon.addProperty("coupon_type", "1");
            coupon.addProperty("coupon_productid", request.param("PID"));
            coupons.add(coupon);
            return BackendServer.ok().toString();
        });
        // The user's messages of one kind (message_type; "0" all).
        server.route("/api/v2.0/message/list", (request, data) -> {
            String type = request.param("type");
            JsonArray found = new JsonArray();
            for (JsonElement e : BackendServer.list(data, "messages")) {
                JsonObject message = e.getAsJsonObject();
                if (text(message, "message_receiver").equals(request.param("UID"))
                        && (type.isEmpty() || "0".equals(type) || text(message, "message_type").equals(type))) {
                    found.add(message);
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("MessageList", page(found, request));
            return reply.toString();
        });
        server.route("/api/v2.0/message/delete", (request, data) -> {
            JsonObject message = userOwned(BackendServer.list(data, "messages"), "message_id", request.param("MessageID"),
                    "message_receiver", request.param("UID"));
            if (message == null) {
                return BackendServer.fail("no such message");
            }
            BackendServer.list(data, "messages").remove(message);
            return BackendServer.ok().toString();
        });
        // The user's points history, and the balance: the user's stored points.
        server.route("/api/v2.0/user/points/list", (request, data) -> {
            String uid = request.param("user_id");
            JsonObject user = BackendServer.find(BackendServer.list(data, "users"), "user_id", uid);
            if (user == null) {
                return BackendServer.fail("no such user");
            }
            JsonArray history = new JsonArray();
            for (JsonElement e : BackendServer.list(data, "points")) {
                if (text(e.getAsJsonObject(), "user_id").equals(uid)) {
                    history.add(e);
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.addProperty("UserPoints", text(user, "user_points"));
            reply.add("UserPointsList", history);
            return reply.toString();
        });
    }

    /** The coupon's kind: "1" unused, "2" used, "3" expired. */
    static String kind(JsonObject coupon) {
        boolean used = "0".equals(text(coupon, "coupon_valid"));
        boolean expired = !used && date(coupon.get("coupon_validtime")).isBefore(LocalDate.now());
        return used ? "2" : expired ? "3" : "1";
    }

    private static boolean isOfType(JsonObject order, String type) {
        switch (type) {
            case "0":
            case "1":
                return type.equals(text(order, "preorder_paymentstatus"));
            case "3":
                return text(order, "preorder_refundstatus").matches("[12]");
            case "5":
                return BackendServer.number(text(order, "preorder_usedpoints")) > 0
                        && BackendServer.number(text(order, "preorder_fullprice")) == 0;
            default:
                return true;
        }
    }

    /** The order with every field the lists read, the product's name and picture filled in when it lacks them. */
    private static JsonObject orderReply(JsonObject data, JsonObject order) {
        JsonObject reply = order.deepCopy();
        JsonObject product = BackendServer.find(BackendServer.list(data, "products"), "product_id", text(order, "preorder_productid"));
        if (product != null && text(order, "productname").isEmpty()) {
            reply.addProperty("productname", text(product, "product_name"));
            reply.addProperty("avatarurl", text(product, "product_avatar"));
        }
        for (String field : ORDER_FIELDS) {
            if (!reply.has(field) || reply.get(field).isJsonNull()) {
                reply.addProperty(field, "");
            }
        }
        return reply;
    }

    /** The part of the list that startposition and count ask for (all the rest when count is not above 0). */
    private static JsonArray page(JsonArray all, BackendServer.Request request) {
        int start = (int) BackendServer.number(request.param("startposition"));
        int count = (int) BackendServer.number(request.param("count"));
        JsonArray page = new JsonArray();
        for (int i = Math.max(start, 0); i < all.size() && (count <= 0 || page.size() < count); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static JsonObject userOwned(JsonArray array, String field, String value, String userField, String uid) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (text(o, field).equals(value) && text(o, userField).equals(uid)) {
                return o;
            }
        }
        return null;
    }

    /** A date as the data holds it: {"args":[year, month, day]}, or that object written as a string. */
    private static LocalDate date(JsonElement time) {
        JsonObject o = time.isJsonPrimitive() ? JsonParser.parseString(time.getAsString()).getAsJsonObject() : time.getAsJsonObject();
        JsonArray args = o.getAsJsonArray("args");
        return LocalDate.of(args.get(0).getAsInt(), args.get(1).getAsInt(), args.get(2).getAsInt());
    }
}
