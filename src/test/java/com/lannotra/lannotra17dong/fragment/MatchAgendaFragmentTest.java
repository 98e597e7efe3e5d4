/*
 * Checks the league's match list, where each day starts with a header that names a city and its
 * weather, against data in the local backend. The static helpers turn a list, or any view tree,
 * into plain strings, so a whole screen can be compared as one list; the other league tests reuse
 * them along with leagueTab. Expected dates are built relative to today, so the backend's match
 * days move with the run date.
 */
package com.lannotra.lannotra17dong.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.Activity.ProductsActivity2;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MatchAgendaFragmentTest {
    private final AppLauncher app = new AppLauncher();

    /** The league tab as MainActivity starts it. */
    public static Intent leagueTab() {
        return new Intent(RuntimeEnvironment.getApplication(), ProductsActivity2.class);
    }

    /** The rows of a list or grid (the pull list's header and footer left out), each as its texts. */
    public static List<String> rows(View view) {
        // A pull list is unwrapped to the inner list it holds, because the adapter lives there.
        AdapterView<?> list = view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView()
                : (AdapterView<?>) view;
        Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Skipping null items is what leaves the header and footer out; a real row whose item
            // was null would be dropped too.
            if (adapter.getItem(i) != null) {
                // Each row view is built fresh, with no recycled view, and then flattened by
                // texts.
                rows.add(texts(adapter.getView(i, null, list)));
            }
        }
        return rows;
    }

    /** The texts that a view shows, joined by " | ". */
    public static String texts(View view) {
        // A hidden view yields nothing, and neither do its children, however much text they hold.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = texts(((ViewGroup) view).getChildAt(i));
            // Empty parts add no separator: children "A", "" and "B" give "A | B", never "A |  |
            // B".
            text += text.isEmpty() || child.isEmpty() ? child : " | " + child;
        }
        return text;
    }

    private static String day(int fromToday) {
        // LocalDate.toString gives yyyy-MM-dd, the form the day headers show.
        return LocalDate.now().plusDays(fromToday).toString();
    }

    @Test
    public void matchesComeByDayWithTheirCitysWeatherAndTheFilterReloadsThem() throws Exception {
        app.start(leagueTab());
        app.step("tap id_result");
        // Results run newest day first, and played matches show their score.
        assertEquals(Arrays.asList(
                day(-3) + " | Guangzhou 23 AQI 48",
                "城市飞龙 - 港湾雄狮 | 20:00 广州 | 1 : 1",
                "海湾流浪者 - 城市飞龙 | 19:30 深圳 | 1 : 3",
                day(-7) + " | Shanghai 18 AQI 62",
                "港湾雄狮 - 海湾流浪者 | 19:30 上海 | 2 : 1",
                "港湾雄狮 U12 - 海湾流浪者 U12 | 15:00 深圳 | 0 : 0"),
                rows(app.find("pull_refresh_list")));

        // The filter: the Youth Cup's under-12 division only, where the followed team has no match;
        // the footer clears it.
        app.step("tap id_select");
        // Under 12 keeps only the youth match of seven days ago, and that day's header now shows
        // another city's weather, the one of the match left under it.
        app.step("tap Under 12");
        app.step("tap select_Button");
        assertEquals(Arrays.asList(day(-7) + " | Shenzhen 24 AQI 35", "港湾雄狮 U12 - 海湾流浪者 U12 | 15:00 深圳 | 0 : 0"),
                rows(app.find("pull_refresh_list")));
        // A pull up at the end asks for the next page (there is none); the next tab and the next
        // filter start from the first page again.
        app.step("swipe up pull_refresh_list");
        app.step("tap id_attention");
        // With the filter still set, favourites have no match, so the list is empty and the
        // no-data text shows.
        assertEquals(Arrays.asList(), rows(app.find("pull_refresh_list")));
        assertEquals("暂无数据", ((TextView) app.find("no_data_tv")).getText().toString());

        app.step("tap id_select");
        // The choices are cleared in the filter and then applied by its submit button.
        app.step("tap id_clear_data");
        app.step("tap select_Button");
        // The no-data view is gone altogether, and favourites list the oldest day first, with
        // upcoming matches shown unscored.
        assertNull(app.find("no_data_tv"));
        // Favourites: the matches of the team this device follows, the Harbor Lions.
        assertEquals(Arrays.asList(
                day(-7) + " | Shanghai 18 AQI 62", "港湾雄狮 - 海湾流浪者 | 19:30 上海 | 2 : 1",
                day(-3) + " | Guangzhou 23 AQI 48", "城市飞龙 - 港湾雄狮 | 20:00 广州 | 1 : 1",
                day(0) + " | Shanghai 18 AQI 62", "港湾雄狮 - 城市飞龙 | 19:30 上海 | - : -",
                day(4) + " | Shenzhen 24 AQI 35", "海湾流浪者 - 港湾雄狮 | 19:30 深圳 | - : -"),
                rows(app.find("pull_refresh_list")));
    }

    @Test
    public void aCityWhoseNameHasASpaceGetsItsWeather() throws Exception {
        app.start(leagueTab());
        JsonObject data = BackendServer.start().data();
        // The first weather entry, which gives 18 and AQI 62, takes the name with a space, and so
        // do the matches played in Shanghai.
        BackendServer.list(data, "league_weather").get(0).getAsJsonObject().addProperty("city_eng", "Hong Kong");
        for (JsonElement match : BackendServer.list(data, "league_matches")) {
            if (match.getAsJsonObject().get("competition_city_eng").getAsString().equals("Shanghai")) {
                match.getAsJsonObject().addProperty("competition_city_eng", "Hong Kong");
            }
        }
        app.step("tap id_result");
        // Row 3 is the header of seven days ago: rows 0 to 2 are the header and the two matches of
        // three days ago.
        assertEquals(day(-7) + " | Hong Kong 18 AQI 62", rows(app.find("pull_refresh_list")).get(3));
    }
}
