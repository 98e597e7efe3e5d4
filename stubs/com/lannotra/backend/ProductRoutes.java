/*
 * Part of the stand-in for the app's backend server (see BackendServer): the endpoints of the
 * product lists, answered from the data's "products".
 */
package com.lannotra.backend;

import static com.lannotra.backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;

class ProductRoutes {
    /** The page size of a list request that names no count. */
    private static final int PAGE = 5;
    /** Each list filter: the request parameter and the product field it must equal. */
    private static final String[][] FILTERS = { { "item", "product_item" }, { "pitem", "product_item" },
            { "parentitem", "product_parentitem" }, { "location", "product_area" }, { "plocations", "product_area" },
            { "pdestplace", "product_travelendplace" }, { "age", "product_applicableage" },
            { "ptype", "product_traveltype" }, { "vendor", "product_vendorname" }, { "pvendor", "product_vendorname" } };
    /** productdistance of a product when the request gives no location. */
    private static final double UNKNOWN_DISTANCE = 999999999;

    void register(BackendServer server) {
        // A page of the products of a type (all types when none is given) that match every filter given.
        server.route("/api/v2.0/product/list", (request, data) -> page(request, select(request, data, product -> {
            for (String[] filter : FILTERS) {
                String value = request.param(filter[0]);
                if (!value.isEmpty() && !value.equals(text(product, filter[1]))) {
                    return false;
                }
            }
            return true;
        })));
        // A page of the products whose name or item holds the keyword; filter, when given, is a product type.
        server.route("/api/v2.0/product/search", (request, data) -> {
            String keyword = request.param("keyword").trim();
            String type = request.param("filter");
            return page(request, select(request, data, product -> !keyword.isEmpty()
                    && (text(product, "product_name").contains(keyword) || text(product, "product_item").contains(keyword))
                    && (type.isEmpty() || type.equals(text(product, "product_type")))));
        });
        // The values of one filter among the products of a type: codes for age and ptype, objects
        // for places, vendors and items; for subitem, the items of each parent item.
        server.route("/api/v2.0/product/filter/list", (request, data) -> {
            String name = request.param("filtername");
            List<JsonObject> products = select(request, data, product -> true);
            JsonObject reply = BackendServer.ok();
            if (name.equals("subitem")) {
                Map<String, TreeSet<String>> items = new TreeMap<>();
                items.put("不限", new TreeSet<>(List.of("全部项目")));
                for (JsonObject product : products) {
                    items.computeIfAbsent(text(product, "product_parentitem"), k -> new TreeSet<>()).add(text(product, "product_item"));
                }
                JsonObject groups = new JsonObject();
                items.forEach((parent, children) -> groups.add(parent, strings(children)));
                reply.add("FilterItems", groups);
                return reply.toString();
            }
            String[] source = name.equals("age") ? new String[] { "product_applicableage", null }
                    : name.equals("ptype") ? new String[] { "product_traveltype", null }
                    : name.matches("location|plocations") ? new String[] { "product_area", "product_area" }
                    : name.equals("pdestplace") ? new String[] { "product_travelendplace", "product_area" }
                    : name.matches("p?vendor") ? new String[] { "product_vendorname", "user_vendorname" }
                    : new String[] { "product_item", "category_name" };
            TreeSet<String> values = new TreeSet<>();
            for (JsonObject product : products) {
                if (!text(product, source[0]).isEmpty()) {
                    values.add(text(product, source[0]));
                }
            }
            JsonArray items = new JsonArray();
            for (String value : values) {
                if (source[1] == null) {
                    items.add(value);
                } else {
                    JsonObject item = new JsonObject();
                    item.addProperty(source[1], value);
                    items.add(item);
                }
            }
            reply.add("FilterItems", items);
            return reply.toString();
        });
        // What one can search for: the items of all products.
        server.route("/api/v2.0/product/search/condition", (request, data) -> {
            TreeSet<String> items = new TreeSet<>();
            for (JsonElement product : BackendServer.list(data, "products")) {
                items.add(text(product, "product_item"));
            }
            JsonObject reply = BackendServer.ok();
            reply.add("FilterItems", strings(items));
            return reply.toString();
        });
    }

    /**
     * Copies of the products of the requested type that pass the test, each with its distance
     * (m) from mylocation ("lat,lng"), in the requested sort: 2 newest, 3 most reviewed, 4 price,
     * 5 distance, else recommended (ad products first).
     */
    private static List<JsonObject> select(BackendServer.Request request, JsonObject data, Predicate<JsonObject> test) {
        String type = request.param("type");
        String[] here = request.param("mylocation").split(",");
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement e : BackendServer.list(data, "products")) {
            JsonObject product = e.getAsJsonObject().deepCopy();
            if ((type.isEmpty() || type.equals(text(product, "product_type"))) && test.test(product)) {
                double distance = UNKNOWN_DISTANCE;
                String[] there = text(product, "product_latlng").split(",");
                if (here.length == 2 && there.length == 2) {
                    distance = Math.round(Math.hypot(Double.parseDouble(there[0]) - Double.parseDouble(here[0]),
                            (Double.parseDouble(there[1]) - Double.parseDouble(here[1]))
                                    * Math.cos(Math.toRadians(Double.parseDouble(here[0])))) * 111200);
                }
                product.addProperty("productdistance", distance);
                products.add(product);
            }
        }
        Comparator<JsonObject> order;
        switch (request.param("sort")) {
        case "2":
            order = Comparator.comparingInt((JsonObject p) -> p.get("product_id").getAsInt()).reversed();
            break;
        case "3":
            order = Comparator.comparingInt((JsonObject p) -> p.get("product_commentcount").getAsInt()).reversed();
            break;
        case "4":
            order = Comparator.comparingDouble(p -> Double.parseDouble(text(p, "product17dongprice")));
            break;
        case "5":
            order = Comparator.comparingDouble(p -> p.get("productdistance").getAsDouble());
            break;
        default:
            order = Comparator.comparing((JsonObject p) -> text(p, "product_isadproduct")).reversed();
        }
        products.sort(order);
        return products;
    }

    /** The reply with the products from startposition, count of them (PAGE when none is given). */
    private static String page(BackendServer.Request request, List<JsonObject> products) {
        int start = request.param("startposition").matches("\\d+") ? Integer.parseInt(request.param("startposition")) : 0;
        int count = request.param("count").matches("\\d+") ? Integer.parseInt(request.param("count")) : PAGE;
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(products.size(), start + count); i++) {
            list.add(products.get(i));
        }
        JsonObject reply = BackendServer.ok();
        reply.add("ProductList", list);
        return reply.toString();
    }

    private static JsonArray strings(Iterable<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }
}
