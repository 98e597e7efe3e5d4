/*
 * Tests the home tab of MainActivity against the test backend: its ads, icons and grid, the slide
 * show, paging and reloading by pull-to-refresh, the info icon, search and the exit prompt. home()
 * boots the app, passes the first-run guide and takes the HomeActivity that MainActivity hosts, so
 * tests can read its fields directly. open() taps and returns the screen on top. click() runs the
 * main looper one second ahead, makes a direct call and settles. Most checks compare what a tap
 * opens with the products, topics and ads in the server's data.
 */
package com.lannotra.lannotra17dong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.Activity.ChildrensTrainingActivity;
import com.lannotra.lannotra17dong.Activity.ClassifyActivity;
import com.lannotra.lannotra17dong.Activity.LoginActivity;
import com.lannotra.lannotra17dong.Activity.MySpecialActivity;
import com.lannotra.lannotra17dong.Activity.ProductDetailsActivity;
import com.lannotra.lannotra17dong.Activity.SearchActivity;
import com.lannotra.lannotra17dong.Activity.SpecialitmeActivity;
import com.lannotra.lannotra17dong.Activity.XinxiActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final AppLauncher app = new AppLauncher();

    /** The home tab, reached from the app's start through the first-run guide. */
    private HomeActivity home() throws Exception {
        app.boot();
        app.step("tap first_install_start");
        return (HomeActivity) ((MainActivity) app.top()).getCurrentActivity();
    }

    /** Taps a view and gives the screen on top. */
    private Activity open(String tap) throws Exception {
        app.step(tap);
        return app.top();
    }

    private void click(Runnable tap) throws Exception {
        // Moves the main looper one second on before the tap, then lets whatever the tap posts
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap.run();
        app.settle();
    }

    private String text(int id) {
        return ((TextView) app.top().findViewById(id)).getText().toString();
    }

    @Test
    public void adsOpenWhatTheyTarget() throws Exception {
        // Kept so the test can reach the slide show and the list rows directly.
        HomeActivity home = home();
        // the big ad names product 101, the small one topic 1
        assertEquals(ProductDetailsActivity.class, open("tap linear_icon1").getClass());
        assertEquals("少儿游泳培训", text(R.id.product_name_text));
        app.step("back");
        assertEquals(SpecialitmeActivity.class, open("tap linear_icon2").getClass());
        assertEquals("游泳入门", text(R.id.article_title));
        assertEquals("2026-3-1 9:30", text(R.id.article_time));
        app.step("back");
        // a product list of type 2 opens the list screen; of type 1, the training screen
        Activity list = open("tap life_img1");
        assertEquals(ClassifyActivity.class, list.getClass());
        // The list screen receives the product type "2" and the title 旅游 as extras.
        assertEquals("2", list.getIntent().getStringExtra("producttype"));
        assertEquals("旅游", list.getIntent().getStringExtra("title"));
        app.step("back");
        assertEquals(ChildrensTrainingActivity.class, open("tap life_Swimming_img3").getClass());
        app.step("back");
        Activity special = open("tap life_img2");
        // life_img2 opens a web screen that loads topic 2's page from the local test server.
        assertEquals("http://127.0.0.1:18017/topic/2.html", shadowOf((WebView) special.findViewById(R.id.webview)).getLastLoadedUrl());
        app.step("back");
        // The slides turn on a wall clock's timer, stopped here; the finger turns them on (the last
        // to the first) to the first.
        ScheduledExecutorService rotation = ReflectionHelpers.getField(home.slideShowView, "scheduler");
        // The rotation timer is read by reflection and stopped, and the test waits for it to end,
        // so no timed turn races the swipes; settle then runs anything it had posted.
        rotation.shutdownNow();
        rotation.awaitTermination(1, TimeUnit.SECONDS);
        app.settle();
        // At most two left swipes are made, stopping as soon as the first slide is showing.
        for (int turns = 0; turns < 2 && home.slideShowView.viewPager.getCurrentItem() != 0; turns++) {
            app.step("swipe left viewPager");
        }
        // the first slide is a special topic, the second product 103; the RB list's second row product 102
        app.step("tap viewPager");
        assertEquals(MySpecialActivity.class, app.top().getClass());
        assertEquals("http://127.0.0.1:18017/topic/1.html", app.top().getIntent().getStringExtra("ads_externalproductid"));
        app.step("back");
        app.step("swipe left viewPager");
        app.step("tap viewPager");
        assertEquals("亲子网球私教课", text(R.id.product_name_text));
        app.step("back");
        ListView rows = home.trainList;
        // Clicks row index 1 directly, with position and id 1; the list must have laid out that
        // child, or getChildAt gives null.
        click(() -> rows.performItemClick(rows.getChildAt(1), 1, 1));
        assertEquals("青少年篮球培训", text(R.id.product_name_text));
        app.step("back");
        // a topic that the server no longer holds opens nothing
        BackendServer.start().data().add("topics", new JsonArray());
        app.step("tap linear_icon2");
        assertEquals(MainActivity.class, app.top().getClass());
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void iconsAndGridOpenTheirLists() throws Exception {
        home();
        assertEquals(ChildrensTrainingActivity.class, open("tap peixuen").getClass());
        app.step("back");
        Activity matches = open("tap Match");
        assertEquals("4", matches.getIntent().getStringExtra("type"));
        assertEquals("活动", matches.getIntent().getStringExtra("title"));
        app.step("back");
        assertEquals("3", open("tap weekend_more").getIntent().getStringExtra("type"));
        app.step("back");
        assertEquals(ProductDetailsActivity.class, open("tap 青少年篮球培训").getClass());
        assertEquals("102", app.top().getIntent().getStringExtra("product_id"));
    }

    @Test
    public void pullingUpPagesTheListAndPullingDownReloadsTheAds() throws Exception {
        HomeActivity home = home();
        // Five rows at first; scrolling to the bottom and pulling up loads the next page, after
        // which the scroll position goes back to the top.
        assertEquals(5, home.trainList.getAdapter().getCount());
        ScrollView scroll = home.scrollView;
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        app.step("swipe up pull_refresh_scrollview");
        // the stand-in holds seven RB ads: the last two come next
        assertEquals(7, home.trainList.getAdapter().getCount());
        assertEquals(0, home.pullRefreshScrollView.getScrollY());

        // A copy of the first ad, given the id 99, is added to the server's ads before the pull
        // down.
        JsonArray ads = BackendServer.list(BackendServer.start().data(), "ads");
        JsonObject ad = ads.get(0).getAsJsonObject().deepCopy();
        ad.addProperty("ads_id", "99");
        ads.add(ad);
        scroll.scrollTo(0, 0);
        app.step("swipe down pull_refresh_scrollview");
        // The reload reads the server again, so the bigads list in adsCache then holds three
        // entries.
        assertEquals(3, ((List<?>) home.adsCache.get("bigads")).size());
        assertEquals(0, home.pullRefreshScrollView.getScrollY());
    }

    @Test
    public void aSlotThatTheSplashGotNoAdForWaitsForTheHomesOwnLoad() throws Exception {
        app.boot();
        // as a splash whose reply held no R1_1 ad leaves it
        ((List<?>) splashScreen.adMap.get("R1_1")).clear();
        app.step("tap first_install_start");
        HomeActivity home = (HomeActivity) ((MainActivity) app.top()).getCurrentActivity();
        assertEquals(null, home.r11ImageUrl);
        app.step("swipe down pull_refresh_scrollview");
        // Only the home tab's own reload, started by the pull down, fills the slot from the
        // server.
        assertEquals("http://127.0.0.1:18017/img/ad4.png", home.r11ImageUrl);
    }

    @Test
    public void theInfoIconShowsAUsersMessagesAndAGuestTheLogin() throws Exception {
        home();
        // A guest's tap leads to LoginActivity with the pandenlu2 toast.
        assertEquals(LoginActivity.class, open("tap imgxinxi").getClass());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pandenlu2), ShadowToast.getTextOfLatestToast());
        app.step("back");

        // logged in as LoginTask leaves it
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("UID", "1")
                .putString("user_name", "13800000001").putString("user_phonenumber", "13800000001").commit();
        // The app is booted again after the login is stored, so the new start sees the stored
        // user.
        app.boot();
        app.step("tap imgxinxi");
        assertEquals(XinxiActivity.class, app.top().getClass());
        // The row titled 积分到账 is one of this user's messages on the server.
        assertTrue(app.find("积分到账") != null);
    }

    @Test
    public void searchFindsProductsByName() throws Exception {
        home();
        assertEquals(SearchActivity.class, open("tap chaxue").getClass());
        app.step("type myedit 篮球");
        app.step("tap search_button");
        // The search screen shows the keyword that was searched for.
        assertEquals("篮球", text(R.id.matches_name));
        app.step("tap 青少年篮球培训");
        assertEquals(ProductDetailsActivity.class, app.top().getClass());
        assertEquals("102", app.top().getIntent().getStringExtra("product_id"));
        assertEquals("培训", text(R.id.title_text));
        app.step("back");
        // every match, past the server's default page of five
        app.step("type myedit 亲子");
        app.step("tap search_button");
        // Six products match 亲子, more than the server's default page of five.
        assertEquals(6, ((GridView) app.find("yourGrid")).getAdapter().getCount());
        // clearing the saved keywords leaves the screen working
        app.step("tap clean");
        assertEquals("", text(R.id.matches_name));
        app.step("back");
        assertEquals(MainActivity.class, app.top().getClass());
    }

    @Test
    public void backAsksBeforeLeavingTheApp() throws Exception {
        home();
        // On the home tab, back opens a prompt instead of closing. Tapping 否 dismisses it and
        // leaves MainActivity on top and not finishing.
        app.step("back");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否退出一起动？", shadowOf(dialog).getTitle().toString());
        app.step("tap 否");
        assertFalse(dialog.isShowing());
        assertFalse(app.top().isFinishing());
        assertEquals(MainActivity.class, app.top().getClass());
    }
}
