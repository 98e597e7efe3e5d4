/*
 * Part of the stand-in for the app's backend server (see BackendServer): the endpoints of ordering and paying.
 */
package com.lannotra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;

class OrderRoutes {
    void register(BackendServer server) {
        // The product's sessions: the first that matches the names given is the default one.
        server.route("/api/v2.0/product/scene/listall", (request, data) -> {
            JsonObject scene = scene(request, data);
            if (scene == null) {
                return BackendServer.fail("no scene");
            }
            JsonObject reply = BackendServer.ok();
            reply.add("DefaultScene", scene);
            reply.add("SceneNames", distinct(request, data, "scene_name"));
            reply.add("SceneLocations", distinct(request, data, "scene_locations"));
            reply.add("SceneTimeperiods", distinct(request, data, "scene_timeperiod"));
            return reply.toString();
        });
        server.route("/api/v2.0/product/scene/queryprice", (request, data) -> {
            JsonObject scene = scene(request, data);
            if (scene == null) {
                return BackendServer.fail("no scene");
            }
            JsonObject reply = BackendServer.ok();
            reply.addProperty("ProductPrice", scene.get("scene_fullprice").getAsString());
            return reply.toString();
        });
        // Adults and children at the session's prices, less points (100 a yuan), coupon and discount code.
        server.route("/api/v2.0/order/finalprice/query", (request, data) -> {
            JsonObject scene = BackendServer.find(BackendServer.list(data, "scenes"), "scene_id", request.param("SID"));
            if (scene == null || !scene.get("scene_productid").getAsString().equals(request.param("PID"))) {
                return BackendServer.fail("no scene");
            }
            double price = number(scene, "scene_fullprice") * BackendServer.number(request.param("Counts"))
                    + number(scene, "scene_childprice") * BackendServer.number(request.param("CountsChild"))
                    - BackendServer.number(request.param("UsePointCount")) / 100;
            JsonObject coupon = BackendServer.find(BackendServer.list(data, "coupons"), "coupon_serialnumber", request.param("UseCouponNO"));
            if (coupon != null && coupon.get("coupon_valid").getAsString().equals("1")) {
                price -= number(coupon, "coupon_amount");
            }
            JsonObject discount = discount(request.param("C2DiscountNO"), request.param("PID"), data);
            if (discount != null) {
                price -= number(discount, "c2discount_amount");
            }
            JsonObject reply = BackendServer.ok();
            reply.addProperty("FinalPrice", String.valueOf(Math.max(price, 0)));
            return reply.toString();
        });
        server.route("/api/v2.0/c2discount/validate", (request, data) -> {
            JsonObject discount = discount(request.param("C2DiscountNO"), request.param("PID"), data);
            if (discount == null) {
                return BackendServer.error("打折码无效");
            }
            JsonObject reply = BackendServer.ok();
            reply.addProperty("DiscountAmount", discount.get("c2discount_amount").getAsString());
            return reply.toString();
        });
        // A new order with every preorder_ field the app sent; the points it uses come off the user's.
        server.route("/api/v2.0/order/add", (request, data) -> {
            JsonObject product = BackendServer.find(BackendServer.list(data, "products"), "product_id",
                    request.param("preorder_productid"));
            if (request.param("preorder_userid").isEmpty() || product == null) {
                return BackendServer.fail("no user or product");
            }
            JsonArray orders = BackendServer.list(data, "orders");
            String id = BackendServer.nextId(orders, "preorder_id");
            JsonObject order = new JsonObject();
            for (Map.Entry<String, String> p : request.params.entrySet()) {
                if (p.getKey().startsWith("preorder_")) {
                    order.addProperty(p.getKey(), p.getValue());
                }
            }
            String tradeNo = "17D" + System.currentTimeMillis() + id;
            order.addProperty("preorder_id", id);
            order.addProperty("OID", id);
            order.addProperty("preorder_outtradeno", tradeNo);
            order.addProperty("OutTradeNo", tradeNo);
            order.addProperty("preorder_buytime", BackendServer.args(LocalDate.now()).toString());
            LocalDateTime now = LocalDateTime.now();
            // An order that comes paid (a points exchange) is paid now.
            order.addProperty("preorder_paytime", !request.param("preorder_paymentstatus").equals("1") ? "" : payTime(now));
            order.addProperty("preorder_joinstatus", "0");
            order.addProperty("preorder_refundstatus", "0");
            order.addProperty("productname", product.get("product_name").getAsString());
            order.addProperty("avatarurl", product.get("product_avatar").getAsString());
            orders.add(order);
            JsonObject user = BackendServer.find(BackendServer.list(data, "users"), "user_id", request.param("preorder_userid"));
            int used = (int) BackendServer.number(request.param("preorder_usedpoints"));
            if (user != null && used > 0) {
                user.addProperty("user_points", String.valueOf((int) number(user, "user_points") - used));
                JsonObject spent = new JsonObject();
                spent.add("user_id", user.get("user_id"));
                spent.addProperty("points", -used);
                spent.addProperty("preorder_paytime", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                spent.addProperty("preorder_points_description", "兑换" + product.get("product_name").getAsString());
                spent.add("preorder_productid", product.get("product_id"));
                BackendServer.list(data, "points").add(spent);
            }
            JsonObject reply = BackendServer.ok();
            reply.add("OrderInfo", order);
            return reply.toString();
        });
        // An order that needs no payment is finished: it counts as paid. One with a price is left to payment.
        server.route("/api/v2.0/order/finish", (request, data) -> {
            JsonObject order = BackendServer.find(BackendServer.list(data, "orders"), "preorder_outtradeno", request.param("OutTradeNO"));
            if (order == null || order.get("preorder_paymentstatus").getAsString().equals("1")) {
                return BackendServer.error(order == null ? "订单不存在" : "订单已完成");
            }
            if (number(order, "preorder_fullprice") > 0) {
                return BackendServer.error("订单未付款");
            }
            order.addProperty("preorder_paymentstatus", "1");
            order.addProperty("preorder_paytime", payTime(LocalDateTime.now()));
            return BackendServer.ok().toString();
        });
        // The shipping fee of the product to the province chosen.
        server.route("/api/v2.0/order/fee/query", (request, data) -> {
            JsonObject fee = BackendServer.find(BackendServer.list(data, "fees"), "fee_province", request.param("Province"));
            if (fee == null || BackendServer.find(BackendServer.list(data, "products"), "product_id", request.param("PID")) == null) {
                return BackendServer.fail("no fee");
            }
            JsonObject reply = BackendServer.ok();
            reply.addProperty("Fee", fee.get("fee_amount").getAsString());
            return reply.toString();
        });
        // Prepay: WeChat gets a prepay order for its app, Alipay the go-ahead to sign the order on the
        // phone. This stand-in holds no merchant key, so the WeChat order goes unsigned.
        server.route("/api/v2.0/payment/wechat", (request, data) -> {
            JsonObject reply = new JsonObject();
            String tool = request.param("tool");
            String orderNo = request.param("order_no");
            if (orderNo.isEmpty() || orderNo.equals("null") || BackendServer.number(request.param("order_price")) <= 0
                    || !(tool.equals("wechat") || tool.equals("alipay"))) {
                reply.addProperty("retcode", -1);
                reply.addProperty("errormsg", "订单信息有误，无法支付");
                return reply.toString();
            }
            reply.addProperty("retcode", 0);
            reply.addProperty("tool", tool);
            if (tool.equals("wechat")) {
                reply.addProperty("appid", "YOUR_WECHAT_APP_ID");
                reply.addProperty("partnerid", "YOUR_WECHAT_PARTNER_ID");
                reply.addProperty("prepayid", "wx" + orderNo);
                reply.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                reply.addProperty("package", "Sign=WXPay");
                reply.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign stays empty here, while WeChat Pay checks a signature over these fields
                // before it opens an app payment, so this prepay order cannot be paid through
                // WeChat itself.
                reply.addProperty("sign", "");
            }
            return reply.toString();
        });
    }

    /** A pay time in the app's date form, to the second. */
    private static String payTime(LocalDateTime time) {
        return BackendServer.args(time.toLocalDate(), time.getHour(), time.getMinute(), time.getSecond()).toString();
    }

    /** The product's session whose name, place and time match those given (empty matches any). */
    private static JsonObject scene(BackendServer.Request request, JsonObject data) {
        for (JsonElement e : BackendServer.list(data, "scenes")) {
            JsonObject scene = e.getAsJsonObject();
            if (scene.get("scene_productid").getAsString().equals(request.param("PID"))
                    && matches(scene, "scene_name", request.param("SceneName"))
                    && matches(scene, "scene_locations", request.param("SceneLocation"))
                    && matches(scene, "scene_timeperiod", request.param("SceneTimeperiod"))) {
                return scene;
            }
        }
        return null;
    }

    private static boolean matches(JsonObject scene, String field, String value) {
        return value.isEmpty() || scene.get(field).getAsString().equals(value);
    }

    /** The different values of a field over the product's sessions. */
    private static JsonArray distinct(BackendServer.Request request, JsonObject data, String field) {
        JsonArray values = new JsonArray();
        for (JsonElement e : BackendServer.list(data, "scenes")) {
            JsonObject scene = e.getAsJsonObject();
            if (scene.get("scene_productid").getAsString().equals(request.param("PID")) && !values.contains(scene.get(field))) {
                values.add(scene.get(field));
            }
        }
        return values;
    }

    /** The discount code, when it is known and holds for the product (or for every product). */
    private static JsonObject discount(String code, String productId, JsonObject data) {
        JsonObject discount = BackendServer.find(BackendServer.list(data, "discounts"), "c2discount_no", code);
        if (discount == null || !(discount.get("c2discount_productid").getAsString().isEmpty()
                || discount.get("c2discount_productid").getAsString().equals(productId))) {
            return null;
        }
        return discount;
    }

    private static double number(JsonObject o, String field) {
        return BackendServer.number(o.get(field).getAsString());
    }
}
