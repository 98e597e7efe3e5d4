/*
 * Part of the stand-in for the app's backend server (see BackendServer): the endpoints of the league server (/api/v1.0).
 * The data holds the league's categories (level-1 groups with their level-2 items), clubs, teams, matches (a day
 * relative to today and an hour), players with their goals (match id, goals), articles, photos, adverts, weather
 * and the teams each user follows. The table, the scorers and each player's goals are worked out from the matches.
 */
package com.lannotra.backend;

import static com.lannotra.backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class LeagueRoutes {
    private static final String V1 = "/api/v1.0/";
    private static final String[] COUNTS = { "win", "equal", "lose", "ingoal", "outgoal", "wingoal", "integration" };

    void register(BackendServer server) {
        // The category groups, each under the key "id,English name,Chinese name".
        server.route(V1 + "category/list/v2", (request, data) -> {
            JsonObject all = new JsonObject();
            for (JsonElement e : BackendServer.list(data, "league_categories")) {
                JsonObject group = e.getAsJsonObject();
                all.add(text(group, "id") + "," + text(group, "name") + "," + text(group, "desc"), group.get("items"));
            }
            JsonObject reply = BackendServer.ok();
            reply.add("AllCategory", all);
            return reply.toString();
        });
        // Matches of a type (1 today, 2 results, latest first, 3 schedule, 4 the teams user_id follows), by filter.
        server.route(V1 + "competition/list", (request, data) -> {
            Set<String> chosen = chosen(data, request.param("categortlevel1"), request.param("categortlevel2"));
            String type = request.param("type");
            Set<String> follows = new HashSet<>();
            for (JsonElement e : BackendServer.list(data, "league_follows")) {
                if (text(e.getAsJsonObject(), "user_id").equals(request.param("user_id"))) {
                    follows.add(text(e.getAsJsonObject(), "team_id"));
                }
            }
            List<JsonObject> matches = new ArrayList<>();
            for (JsonElement e : BackendServer.list(data, "league_matches")) {
                JsonObject m = e.getAsJsonObject();
                int day = m.get("day").getAsInt();
                boolean keep = "1".equals(type) ? day == 0 : "2".equals(type) ? day < 0 : "3".equals(type) ? day > 0
                        : !"4".equals(type) || follows.contains(text(m, "competition_mainteamid"))
                                || follows.contains(text(m, "competition_secondaryteamid"));
                if (keep && inCategory(chosen, team(data, text(m, "competition_mainteamid")))) {
                    matches.add(m);
                }
            }
            Comparator<JsonObject> order = Comparator.comparing(m -> m.get("day").getAsInt());
            order = order.thenComparing(m -> text(m, "hour"));
            matches.sort("2".equals(type) ? order.reversed() : order);
            JsonArray all = new JsonArray();
            for (JsonObject m : page(matches, request)) {
                all.add(competition(data, m));
            }
            JsonObject reply = BackendServer.ok();
            reply.add("AllCompetition", all);
            return reply.toString();
        });
        // A city's weather, by its Chinese or English name.
        server.route(V1 + "weather/detail", (request, data) -> {
            String city = request.param("city");
            for (JsonElement e : BackendServer.list(data, "league_weather")) {
                JsonObject w = e.getAsJsonObject();
                if (city.equals(text(w, "city")) || city.equals(text(w, "city_eng"))) {
                    JsonObject detail = w.deepCopy();
                    detail.remove("city_eng");
                    detail.addProperty("city", city);
                    JsonObject reply = BackendServer.ok();
                    reply.add("WeatherDetail", detail);
                    return reply.toString();
                }
            }
            return BackendServer.fail("no weather for " + city);
        });
        // Articles, newest first as the data holds them, of one category if asked.
        server.route(V1 + "article/list", (request, data) -> {
            String category = request.param("article_categroyid");
            List<JsonObject> articles = new ArrayList<>();
            for (JsonElement e : BackendServer.list(data, "league_articles")) {
                if (category.isEmpty() || category.equals(text(e.getAsJsonObject(), "article_categoryid"))) {
                    articles.add(e.getAsJsonObject());
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("AllArticle", array(page(articles, request)));
            return reply.toString();
        });
        server.route(V1 + "article/detail", (request, data) -> {
            JsonObject article = BackendServer.find(BackendServer.list(data, "league_articles"), "article_id",
                    request.param("article_id"));
            if (article == null) {
                return BackendServer.fail("no such article");
            }
            JsonObject reply = BackendServer.ok();
            reply.add("ArticleDetail", article);
            return reply.toString();
        });
        // The table: the teams of the chosen divisions, by points, then goal difference.
        server.route(V1 + "integration/list", (request, data) -> {
            Set<String> chosen = chosen(data, request.param("category_level1"), request.param("category_level2"));
            List<JsonObject> rows = teamRows(data, chosen, null);
            rows.sort(Comparator.comparing((JsonObject t) -> t.get("team_integration_count").getAsInt())
                    .thenComparing(t -> t.get("team_wingoal_count").getAsInt()).reversed());
            JsonObject reply = BackendServer.ok();
            reply.add("AllIntegration", array(page(rows, request)));
            return reply.toString();
        });
        // The scorers of the chosen divisions, most goals first.
        server.route(V1 + "shooter/list", (request, data) -> {
            Set<String> chosen = chosen(data, request.param("category_level1"), request.param("category_level2"));
            List<JsonObject> shooters = new ArrayList<>();
            for (JsonElement e : BackendServer.list(data, "league_players")) {
                JsonObject player = player(data, e.getAsJsonObject());
                JsonObject team = team(data, text(player, "player_teamid"));
                if (inCategory(chosen, team) && player.get("player_goal_count").getAsInt() > 0) {
                    JsonObject category = category(data, text(team, "team_secondcategoryid"));
                    player.addProperty("player_secondcategory_name_chs", text(category, "category_name_chs"));
                    player.addProperty("player_secondcategory_name_eng", text(category, "category_name_eng"));
                    shooters.add(player);
                }
            }
            shooters.sort(Comparator.comparing((JsonObject p) -> p.get("player_goal_count").getAsInt()).reversed());
            JsonObject reply = BackendServer.ok();
            reply.add("AllShooter", array(page(shooters, request)));
            return reply.toString();
        });
        // A player and his goals, one row a match: time, home and away team (Chinese, English), score, goals,
        // division (Chinese, English).
        server.route(V1 + "player/detail", (request, data) -> {
            JsonObject stored = BackendServer.find(BackendServer.list(data, "league_players"), "player_id",
                    request.param("player_id"));
            if (stored == null) {
                return BackendServer.fail("no such player");
            }
            JsonObject player = player(data, stored);
            JsonObject team = team(data, text(player, "player_teamid"));
            JsonObject club = BackendServer.find(BackendServer.list(data, "league_clubs"), "club_id", text(team, "team_clubid"));
            player.addProperty("player_clubname_chs", text(club, "club_name_chs"));
            player.addProperty("player_clubname_eng", text(club, "club_name_eng"));
            player.addProperty("player_firstcategory_name", text(group(data, text(team, "team_firstcategoryid")), "desc"));
            player.addProperty("player_secondcategory_name", text(category(data, text(team, "team_secondcategoryid")), "category_name_chs"));
            JsonArray goals = new JsonArray();
            for (JsonElement g : stored.getAsJsonArray("goals")) {
                JsonObject m = competition(data, BackendServer.find(BackendServer.list(data, "league_matches"),
                        "competition_id", g.getAsJsonArray().get(0).getAsString()));
                JsonArray row = new JsonArray();
                for (String field : new String[] { "time", "mainteam_name_chs", "mainteam_name_eng", "secondaryteam_name_chs",
                        "secondaryteam_name_eng", "mainteam_goal", "secondaryteam_goal" }) {
                    row.add(text(m, "competition_" + field));
                }
                row.add(g.getAsJsonArray().get(1).getAsString());
                row.add(text(m, "competition_secondcategory_name_chs"));
                row.add(text(m, "competition_secondcategory_name_eng"));
                goals.add(row);
            }
            player.add("player_goal_list", goals);
            JsonObject reply = BackendServer.ok();
            reply.add("PlayerDetail", player);
            return reply.toString();
        });
        // The clubs that have a team in the chosen divisions.
        server.route(V1 + "club/list", (request, data) -> {
            Set<String> chosen = chosen(data, request.param("categroylevel1"), request.param("categroylevel2"));
            JsonArray clubs = new JsonArray();
            for (JsonElement e : BackendServer.list(data, "league_clubs")) {
                if (!teamRows(data, chosen, text(e.getAsJsonObject(), "club_id")).isEmpty()) {
                    clubs.add(e);
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("AllClub", clubs);
            return reply.toString();
        });
        server.route(V1 + "club/detail", (request, data) -> {
            JsonObject club = BackendServer.find(BackendServer.list(data, "league_clubs"), "club_id", request.param("club_id"));
            if (club == null) {
                return BackendServer.fail("no such club");
            }
            JsonObject reply = BackendServer.ok();
            reply.add("ClubDetail", club);
            return reply.toString();
        });
        // A club's teams in the chosen divisions, as table rows.
        server.route(V1 + "team/list", (request, data) -> {
            Set<String> chosen = chosen(data, request.param("categroylevel1"), request.param("categroylevel2"));
            JsonObject reply = BackendServer.ok();
            reply.add("AllTeam", array(teamRows(data, chosen, request.param("club_id"))));
            return reply.toString();
        });
        server.route(V1 + "gallery/list", (request, data) -> {
            JsonObject reply = BackendServer.ok();
            reply.add("AllGallery", BackendServer.list(data, "league_gallery"));
            return reply.toString();
        });
        // The adverts of one position, or all.
        server.route(V1 + "ads/list", (request, data) -> {
            String position = request.param("ads_position");
            JsonArray ads = new JsonArray();
            for (JsonElement e : BackendServer.list(data, "league_ads")) {
                if (position.isEmpty() || position.equals(text(e.getAsJsonObject(), "ads_position"))) {
                    ads.add(e);
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("AllAds", ads);
            return reply.toString();
        });
    }

    /**
     * The level-2 category ids that a filter chooses, or null for no filter. The app sends two comma lists of the
     * same length: the positions of the groups and of the items in their group, as category/list/v2 gave them.
     */
    private static Set<String> chosen(JsonObject data, String level1, String level2) {
        if (level1.isEmpty() || level2.isEmpty()) {
            return null;
        }
        JsonArray groups = BackendServer.list(data, "league_categories");
        String[] rows = level1.split(","), items = level2.split(",");
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < rows.length && i < items.length; i++) {
            JsonArray group = groups.get(Integer.parseInt(rows[i].trim())).getAsJsonObject().getAsJsonArray("items");
            ids.add(text(group.get(Integer.parseInt(items[i].trim())).getAsJsonObject(), "category_id"));
        }
        return ids;
    }

    private static boolean inCategory(Set<String> chosen, JsonObject team) {
        return chosen == null || chosen.contains(text(team, "team_secondcategoryid"));
    }

    /** The part of the list that startposition and count ask for (count 0 or none: all the rest). */
    private static List<JsonObject> page(List<JsonObject> list, BackendServer.Request request) {
        int start = request.param("startposition").isEmpty() ? 0 : Integer.parseInt(request.param("startposition"));
        int count = request.param("count").isEmpty() ? 0 : Integer.parseInt(request.param("count"));
        int from = Math.min(Math.max(start, 0), list.size());
        return list.subList(from, count <= 0 ? list.size() : Math.min(list.size(), from + count));
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static JsonObject team(JsonObject data, String id) {
        return BackendServer.find(BackendServer.list(data, "league_teams"), "team_id", id);
    }

    private static JsonObject group(JsonObject data, String id) {
        return BackendServer.find(BackendServer.list(data, "league_categories"), "id", id);
    }

    private static JsonObject category(JsonObject data, String id) {
        for (JsonElement g : BackendServer.list(data, "league_categories")) {
            JsonObject item = BackendServer.find(g.getAsJsonObject().getAsJsonArray("items"), "category_id", id);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /** A match as the app reads it: its time from today, its teams, score and division. */
    private static JsonObject competition(JsonObject data, JsonObject m) {
        JsonObject c = m.deepCopy();
        int day = c.remove("day").getAsInt();
        c.addProperty("competition_time", LocalDate.now().plusDays(day) + " " + c.remove("hour").getAsString());
        c.addProperty("days2today", String.valueOf(day));
        c.addProperty("istoday", day == 0 ? "1" : "0");
        JsonObject main = team(data, text(m, "competition_mainteamid"));
        for (String side : new String[] { "mainteam", "secondaryteam" }) {
            JsonObject team = team(data, text(m, "competition_" + side + "id"));
            c.addProperty("competition_" + side + "_name_chs", text(team, "team_name_chs"));
            c.addProperty("competition_" + side + "_name_eng", text(team, "team_name_eng"));
            c.addProperty("competition_" + side + "_avatar", clubLogo(data, team));
            c.addProperty("competition_" + side + "_goal_count", text(m, "competition_" + side + "_goal"));
        }
        JsonObject group = group(data, text(main, "team_firstcategoryid"));
        JsonObject category = category(data, text(main, "team_secondcategoryid"));
        c.addProperty("competition_firstcategory_name_chs", text(group, "desc"));
        c.addProperty("competition_firstcategory_name_eng", text(group, "name"));
        c.addProperty("competition_secondcategory_name_chs", text(category, "category_name_chs"));
        c.addProperty("competition_secondcategory_name_eng", text(category, "category_name_eng"));
        return c;
    }

    private static String clubLogo(JsonObject data, JsonObject team) {
        return text(BackendServer.find(BackendServer.list(data, "league_clubs"), "club_id", text(team, "team_clubid")), "club_avatar");
    }

    /** The teams (of one club, if given) in the chosen divisions, with their record from the finished matches. */
    private static List<JsonObject> teamRows(JsonObject data, Set<String> chosen, String clubId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : BackendServer.list(data, "league_teams")) {
            JsonObject team = e.getAsJsonObject();
            if (!inCategory(chosen, team) || clubId != null && !clubId.equals(text(team, "team_clubid"))) {
                continue;
            }
            int[] n = new int[COUNTS.length];
            for (JsonElement me : BackendServer.list(data, "league_matches")) {
                JsonObject m = me.getAsJsonObject();
                boolean home = text(m, "competition_mainteamid").equals(text(team, "team_id"));
                if (!"2".equals(text(m, "competition_status"))
                        || !home && !text(m, "competition_secondaryteamid").equals(text(team, "team_id"))) {
                    continue;
                }
                int own = m.get(home ? "competition_mainteam_goal" : "competition_secondaryteam_goal").getAsInt();
                int other = m.get(home ? "competition_secondaryteam_goal" : "competition_mainteam_goal").getAsInt();
                n[own > other ? 0 : own == other ? 1 : 2]++;
                n[3] += own;
                n[4] += other;
            }
            n[5] = n[3] - n[4];
            n[6] = 3 * n[0] + n[1];
            JsonObject row = team.deepCopy();
            for (int i = 0; i < COUNTS.length; i++) {
                row.addProperty("team_" + COUNTS[i] + "_count", String.valueOf(n[i]));
            }
            row.addProperty("team_clublogo", clubLogo(data, team));
            JsonObject category = category(data, text(team, "team_secondcategoryid"));
            row.addProperty("team_secondcategory_name_chs", text(category, "category_name_chs"));
            row.addProperty("team_secondcategory_name_eng", text(category, "category_name_eng"));
            rows.add(row);
        }
        return rows;
    }

    /** A player with his team's names and logo and his goal count. */
    private static JsonObject player(JsonObject data, JsonObject stored) {
        JsonObject player = stored.deepCopy();
        int goals = 0;
        for (JsonElement g : player.remove("goals").getAsJsonArray()) {
            goals += g.getAsJsonArray().get(1).getAsInt();
        }
        JsonObject team = team(data, text(player, "player_teamid"));
        player.addProperty("player_teamname_chs", text(team, "team_name_chs"));
        player.addProperty("player_teamname_eng", text(team, "team_name_eng"));
        player.addProperty("player_clublogo", clubLogo(data, team));
        player.addProperty("player_goal_count", String.valueOf(goals));
        return player;
    }
}
