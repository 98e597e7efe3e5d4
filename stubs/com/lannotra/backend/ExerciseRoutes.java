/*
 * Part of the stand-in for the app's backend server (see BackendServer): the endpoints of the exercise tab and competition sign-up.
 */
package com.lannotra.backend;

import static com.lannotra.backend.BackendServer.error;
import static com.lannotra.backend.BackendServer.fail;
import static com.lannotra.backend.BackendServer.find;
import static com.lannotra.backend.BackendServer.list;
import static com.lannotra.backend.BackendServer.ok;
import static com.lannotra.backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ExerciseRoutes {
    private static final String V2 = "/api/v2.0/";

    void register(BackendServer server) {
        server.route(V2 + "activity/list", this::activityList);
        server.route(V2 + "activity/category/list", (r, d) -> reply("ActivityCategoryList", list(d, "activity_categories")));
        server.route(V2 + "activity/detail", (r, d) -> detail("ActivityDetail", find(list(d, "activities"), "activity_id", r.param("activity_id"))));
        server.route(V2 + "subject/list", (r, d) -> reply("SubjectList", page(list(d, "subjects"), r)));
        server.route(V2 + "subject/detail", this::subjectDetail);
        server.route(V2 + "competition/detail", (r, d) -> detail("CompetitionDetail", find(list(d, "competitions"), "competition_productid", r.param("PID"))));
        server.route(V2 + "competition/form", this::competitionForm);
        server.route(V2 + "competition/register", this::competitionRegister);
        server.route(V2 + "vote/list", (r, d) -> reply("VoteList", list(d, "votes")));
        server.route(V2 + "vote/option/list", this::voteOptionList);
        server.route(V2 + "comment/add", this::commentAdd);
    }

    private static String reply(String name, JsonArray items) {
        JsonObject reply = ok();
        reply.add(name, items);
        return reply.toString();
    }

    private static String detail(String name, JsonObject item) {
        if (item == null) {
            return fail("no such item");
        }
        JsonObject reply = ok();
        reply.add(name, item);
        return reply.toString();
    }

    /** The items from "startposition" on, "count" of them (20 when not given). */
    private static JsonArray page(Iterable<JsonElement> items, BackendServer.Request r) {
        List<JsonElement> all = new ArrayList<>();
        items.forEach(all::add);
        int start = r.param("startposition").isEmpty() ? 0 : Integer.parseInt(r.param("startposition"));
        int count = r.param("count").isEmpty() ? 20 : Integer.parseInt(r.param("count"));
        JsonArray page = new JsonArray();
        for (int i = start; i < all.size() && i < start + count; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** ?startposition&count&category_id&sort: sort 1 by weight, 2 by price, 3 the latest first. */
    private String activityList(BackendServer.Request r, JsonObject data) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement a : list(data, "activities")) {
            if (r.param("category_id").isEmpty() || text(a, "activity_categoryid").equals(r.param("category_id"))) {
                items.add(a);
            }
        }
        Comparator<JsonElement> order;
        switch (r.param("sort")) {
            case "2":
                order = Comparator.comparingDouble(a -> Double.parseDouble(text(a, "activity_price")));
                break;
            case "3":
                order = Comparator.comparing((JsonElement a) -> text(a, "activity_begintime")).reversed();
                break;
            default:
                order = Comparator.comparingInt(a -> Integer.parseInt(text(a, "activity_sortweight")));
        }
        items.sort(order);
        return reply("ActivityList", page(items, r));
    }

    /** ?subject_id: the topic and its activities. */
    private String subjectDetail(BackendServer.Request r, JsonObject data) {
        JsonObject subject = find(list(data, "subjects"), "subject_id", r.param("subject_id"));
        if (subject == null) {
            return fail("no such subject");
        }
        JsonArray activities = new JsonArray();
        for (JsonElement id : subject.getAsJsonArray("subject_activities")) {
            activities.add(find(list(data, "activities"), "activity_id", id.getAsString()));
        }
        JsonObject reply = ok();
        reply.add("SubjectObjectList", activities);
        reply.add("SubjectDetail", subject);
        return reply.toString();
    }

    /** ?PID: the fields of one player's form. */
    private String competitionForm(BackendServer.Request r, JsonObject data) {
        JsonObject competition = find(list(data, "competitions"), "competition_productid", r.param("PID"));
        return competition == null ? fail("no such competition") : reply("FormList", competition.getAsJsonArray("competition_form"));
    }

    /**
     * Multipart: UID, PID, OrderID, players (a JSON array of answer maps), playersImageKeyname and
     * one "myfile" part per picture. Stores the registration when the number of players is within
     * the competition's limits.
     */
    private String competitionRegister(BackendServer.Request r, JsonObject data) {
        Map<String, String> fields = new HashMap<>();
        int files = 0;
        Matcher boundary = Pattern.compile("boundary=(\\S+)").matcher(r.headers.getOrDefault("content-type", ""));
        if (boundary.find()) {
            String body = new String(r.body, StandardCharsets.ISO_8859_1);
            for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find()) {
                    continue;
                }
                if (part.substring(0, split).contains("filename=")) {
                    files++;
                } else {
                    String value = part.substring(split + 4).replaceAll("\r\n$", "");
                    fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
        JsonObject competition = find(list(data, "competitions"), "competition_productid", fields.getOrDefault("PID", ""));
        if (competition == null || fields.getOrDefault("UID", "").isEmpty()) {
            return fail("no such competition or user");
        }
        JsonArray players = JsonParser.parseString(fields.getOrDefault("players", "[]")).getAsJsonArray();
        if (players.size() < competition.get("competition_registration_players_lower").getAsInt()
                || players.size() > competition.get("competition_registration_players_upper").getAsInt()) {
            return fail("wrong number of players");
        }
        JsonObject registration = new JsonObject();
        registration.addProperty("registration_id", String.valueOf(list(data, "registrations").size() + 1));
        registration.addProperty("registration_userid", fields.get("UID"));
        registration.addProperty("registration_productid", fields.get("PID"));
        registration.addProperty("registration_orderid", fields.getOrDefault("OrderID", ""));
        registration.add("registration_players", players);
        registration.addProperty("registration_images", files);
        list(data, "registrations").add(registration);
        return ok().toString();
    }

    /** ?VID&startposition&count&UID&sort: a vote's options, sort 2 by votes; each with the vote's total. */
    private String voteOptionList(BackendServer.Request r, JsonObject data) {
        List<JsonElement> options = new ArrayList<>();
        int total = 0;
        for (JsonElement o : list(data, "vote_options")) {
            if (text(o, "vote_option_voteid").equals(r.param("VID"))) {
                options.add(o);
                total += Integer.parseInt(text(o, "vote_option_result"));
            }
        }
        options.sort("2".equals(r.param("sort"))
                ? Comparator.comparingInt((JsonElement o) -> Integer.parseInt(text(o, "vote_option_result"))).reversed()
                : Comparator.comparingInt(o -> Integer.parseInt(text(o, "vote_option_sortweight"))));
        JsonArray page = new JsonArray();
        for (JsonElement e : page(options, r)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            page.add(o);
            boolean voted = false;
            for (JsonElement voter : o.getAsJsonArray("vote_option_voters")) {
                voted |= voter.getAsString().equals(r.param("UID"));
            }
            o.addProperty("useralreadyvoted", voted ? "1" : "0");
            o.addProperty("totalvotetimes", String.valueOf(total));
        }
        return reply("VoteOptionList", page);
    }

    /** Form: UID, OID, PID, VendorID, CommentType, the three ratings and Content; stored under the user's nickname and today's date. */
    private String commentAdd(BackendServer.Request r, JsonObject data) {
        JsonObject user = find(list(data, "users"), "user_id", r.param("UID"));
        if (user == null || r.param("Content").isEmpty()) {
            return error(user == null ? "请先登录" : "请填写评价内容");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("comment_id", String.valueOf(list(data, "comments").size() + 1));
        for (String[] f : new String[][] {{"comment_userid", "UID"}, {"comment_orderid", "OID"}, {"comment_productid", "PID"},
                {"comment_vendorid", "VendorID"}, {"comment_type", "CommentType"}, {"comment_satisfaction", "Satisfaction"},
                {"comment_teaching", "Teaching"}, {"comment_facilities", "Facilities"}, {"comment_content", "Content"}}) {
            comment.addProperty(f[0], r.param(f[1]));
        }
        comment.addProperty("comment_username", text(user, "user_nickname"));
        comment.addProperty("comment_time", java.time.LocalDate.now().toString());
        list(data, "comments").add(comment);
        return ok().toString();
    }
}
