/*
 * Stand-in for the app's own backend server (the app server under /api/v2.0 and the league server
 * under /api/v1.0), which can't be had. A small HTTP server on loopback: its data is seeded from
 * data.json beside this file, each endpoint reads the request the way the app sends it (query
 * string, form body, JSON body and the "json" header) and answers from the data, changing it for
 * adds, updates and deletes. Tests and the launcher start it in process.
 */
package com.lannotra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    /** The port that the app's address settings (res/values/strings.xml) name. */
    public static final int PORT = 18017;

    /** One endpoint: answers a request from the data, or returns null for a 404. */
    public interface Route {
        String handle(Request request, JsonObject data) throws Exception;
    }

    /** A request as the app sends it: every parameter of the query, form body and JSON in one map. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final byte[] body;
        public final Map<String, String> headers = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            path = exchange.getRequestURI().getPath();
            body = readAll(exchange.getRequestBody());
            for (Map.Entry<String, java.util.List<String>> h : exchange.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = headers.getOrDefault("content-type", "");
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text);
            } else if (text.startsWith("{")) {
                parseJson(text);
            }
            // The header is sent as Latin-1, so where the body also names a value, the body's stands.
            if (headers.containsKey("json")) {
                Map<String, String> sent = new HashMap<>(params);
                parseJson(headers.get("json"));
                params.putAll(sent);
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private void parseJson(String text) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException notJson) {
                // a body that isn't a JSON object carries no parameters
            }
        }

        public String param(String name) {
            return params.getOrDefault(name, "");
        }
    }

    private static BackendServer running;

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private JsonObject data;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        new StartRoutes().register(this);
        new ProductRoutes().register(this);
        new DetailRoutes().register(this);
        new OrderRoutes().register(this);
        new AccountRoutes().register(this);
        new ListRoutes().register(this);
        new LeagueRoutes().register(this);
        new ExerciseRoutes().register(this);
        reset();
        server.start();
    }

    /** Starts the server on {@link #PORT}, or gives the running one back with its data seeded anew. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            running = new BackendServer(PORT);
        } else {
            running.reset();
        }
        return running;
    }

    /** Puts the data back to the seed in data.json. */
    public synchronized void reset() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The live data, for a test to look at what the app changed. */
    public synchronized JsonObject data() {
        return data;
    }

    /** Adds an endpoint, by its path below the host (e.g. "/api/v2.0/product/list"). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/img/")) {
            // Every picture that the data names (ads, icons, products) is this one placeholder.
            try (InputStream in = BackendServer.class.getResourceAsStream("img.png")) {
                byte[] png = readAll(in);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.length);
                exchange.getResponseBody().write(png);
                exchange.close();
            }
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith(".html") && data().toString().contains(PORT + path + "\"")) {
            // Every web page that the data names (special topics, league ads) is a plain page of its address.
            byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>17动</title></head><body><p>17动 "
                    + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
            return;
        }
        int status = 200;
        String reply;
        try {
            Request request = new Request(exchange);
            Route route = routes.get(request.path);
            synchronized (this) {
                reply = route == null ? null : route.handle(request, data);
            }
            if (reply == null) {
                status = 404;
                reply = "{\"result\":0,\"message\":\"not found\"}";
            }
        } catch (Exception e) {
            status = 500;
            reply = "{\"result\":0,\"message\":\"" + e + "\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // Helpers the routes share.

    /** The array of the data under this name. */
    public static JsonArray list(JsonObject data, String name) {
        return data.getAsJsonArray(name);
    }

    /** The first object of the array whose field has this value, or null. */
    public static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The id after the highest of the array's entries (1 for none). */
    public static String nextId(JsonArray array, String idField) {
        int max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, e.getAsJsonObject().get(idField).getAsInt());
        }
        return String.valueOf(max + 1);
    }

    /** The text of the item's field: "" when there is no item, no such field or null; an object or array as its JSON. */
    public static String text(JsonElement item, String field) {
        JsonElement e = item == null ? null : item.getAsJsonObject().get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A date as the app reads it: {"args":[year, month, day]}, then any time fields given (hour, minute, second). */
    public static JsonObject args(LocalDate date, int... time) {
        JsonArray args = new JsonArray();
        args.add(date.getYear());
        args.add(date.getMonthValue());
        args.add(date.getDayOfMonth());
        for (int field : time) {
            args.add(field);
        }
        JsonObject o = new JsonObject();
        o.add("args", args);
        return o;
    }

    /** A number the app sent; empty, "null" or any other text that is no number is 0. */
    public static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A reply {"result":1} with the given members added by the caller. */
    public static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", 1);
        return reply;
    }

    /** A reply {"result":0,"message":...}. */
    public static String fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", 0);
        reply.addProperty("message", message);
        return reply.toString();
    }

    /** A refusal {"result":0,"errormsg":...}, whose errormsg the app shows. */
    public static String error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", 0);
        reply.addProperty("errormsg", message);
        return reply.toString();
    }
}
