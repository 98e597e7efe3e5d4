/*
 * Runs the points mall against the test backend. The first test boots the app and logs in with 500
 * points, then exchanges two of one product. It follows that spend through the user tab, the order
 * list, the points history and a second, too costly exchange. The second test logs in with 100
 * points and checks that the exchange is refused before any order is written. The backend's JSON
 * store is read to see exactly what the app sent.
 */
package com.lannotra.lannotra17dong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.Activity.Accounts;
import com.lannotra.lannotra17dong.Activity.IntegralExchangeActivity;
import com.lannotra.lannotra17dong.Activity.ProductDetailsActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The points mall: its grid, a product's page, and the exchange of points for it. */
@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {
    private final AppLauncher app = new AppLauncher();

    /**
     * Logs in through Accounts, then overwrites the stored balance so each test sets its own
     * points; commit writes synchronously, before any screen reads it.
     */
    private static void logIn(String points) {
        Accounts.logIn(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("user_points", points).commit();
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void aMallProductIsExchangedForPoints() throws Exception {
        // The app runs from its start; the mall is opened on top of it.
        app.boot();
        app.step("tap first_install_start");
        logIn("500");
        BackendServer server = BackendServer.start();
        app.start(new Intent(RuntimeEnvironment.getApplication(), IntegralActivity.class));
        assertEquals("120积分", ((TextView) app.find("item_subtitle")).getText().toString());
        app.step("tap 运动水壶");
        assertEquals(ProductDetailsActivity.class, app.top().getClass());
        app.step("tap sign_up_button");
        assertEquals(IntegralExchangeActivity.class, app.top().getClass());
        assertEquals("120分", text("cpjiage"));
        // bt02 raises the count and bt01 lowers it: from 1, two raises and one drop give 2, and
        // the price follows at 2 × 120 = 240.
        app.step("tap bt02");
        app.step("tap bt02");
        app.step("tap bt01");
        assertEquals("2", text("et01"));
        assertEquals("240分", text("cpjiage"));
        app.step("type lianxi 张三");
        app.step("type phoneet 13800000001");
        app.step("tap 立即兑换");
        // -1 is DialogInterface.BUTTON_POSITIVE, the button that confirms the exchange.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        app.settle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, app.top().getClass());
        JsonArray orders = server.data().getAsJsonArray("orders");
        // The newest order is the last in the array; it records the product, the count, the points
        // used (2 × 120) and the contact typed in.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("501", order.get("preorder_productid").getAsString());
        assertEquals("2", order.get("preorder_counts").getAsString());
        assertEquals("240", order.get("preorder_usedpoints").getAsString());
        assertEquals("张三", order.get("preorder_contacts").getAsString());

        // The points spent come off the balance, with a line in the history, and count against the next exchange.
        app.step("tap 我的");
        // 500 − 240 leaves 260.
        assertEquals("260分", text("id_integral_count"));
        assertEquals("5个", text("id_order_count"));
        // The exchange comes paid, so its details show when.
        app.step("tap MyOrderform");
        app.step("tap 运动水壶");
        // The order's xiadan text starts with today's date followed by two spaces.
        assertTrue(text("xiadan").startsWith(LocalDate.now() + "  "));
        app.step("back");
        app.step("back");
        app.step("tap MyIntegration");
        assertNotNull(app.find("兑换运动水壶  -240"));
        JsonArray points = server.data().getAsJsonArray("points");
        // The newest points record's pay time is today's date with a minute-precision time, and
        // that same text appears in the history.
        String spentAt = points.get(points.size() - 1).getAsJsonObject().get("preorder_paytime").getAsString();
        assertTrue(spentAt.matches(LocalDate.now() + " \\d\\d:\\d\\d"));
        assertNotNull(app.find(spentAt));
        app.step("back");
        app.step("tap 首页");
        app.step("tap chaxue_tv");
        app.step("type myedit 水壶");
        app.step("tap search_button");
        app.step("tap 运动水壶");
        app.step("tap sign_up_button");
        // Two raises bring the count to 3, or 360 points, which is more than the 260 left. So the
        // panjifen message shows and the exchange screen stays on top.
        app.step("tap bt02");
        app.step("tap bt02");
        app.step("tap 立即兑换");
        assertEquals(app.top().getString(R.string.panjifen), ShadowToast.getTextOfLatestToast());
        assertEquals(IntegralExchangeActivity.class, app.top().getClass());
    }

    @Test
    public void tooFewPointsExchangeNothing() throws Exception {
        logIn("100");
        BackendServer server = BackendServer.start();
        app.start(new Intent(RuntimeEnvironment.getApplication(), IntegralActivity.class));
        // Taken before the attempt, so the final check proves no order was added.
        int orders = server.data().getAsJsonArray("orders").size();
        app.step("tap 运动水壶");
        app.step("tap sign_up_button");
        // 100 points is below the 120 the product costs, so the sign-up tap is refused and the
        // mall is back on top.
        assertEquals(app.top().getString(R.string.panjifen), ShadowToast.getTextOfLatestToast());
        assertEquals(IntegralActivity.class, app.top().getClass());
        assertEquals(orders, server.data().getAsJsonArray("orders").size());
    }
}
