package com.lannotra.lannotra17dong;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.Activity.IntegralExchangeActivity;
import com.lannotra.lannotra17dong.Activity.ProductDetailsActivity;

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

    private static void logIn(String points) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("UID", "1")
                .putString("user_name", "13800000001").putString("user_points", points).commit();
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
        assertEquals("120分", ((TextView) app.find("cpjiage")).getText().toString());
        app.step("type lianxi 张三");
        app.step("type phoneet 13800000001");
        app.step("tap 立即兑换");
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        app.settle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, app.top().getClass());
        JsonArray orders = server.data().getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("501", order.get("preorder_productid").getAsString());
        assertEquals("120", order.get("preorder_usedpoints").getAsString());
        assertEquals("张三", order.get("preorder_contacts").getAsString());
    }

    @Test
    public void tooFewPointsExchangeNothing() throws Exception {
        logIn("100");
        BackendServer server = BackendServer.start();
        app.start(new Intent(RuntimeEnvironment.getApplication(), IntegralActivity.class));
        int orders = server.data().getAsJsonArray("orders").size();
        app.step("tap 运动水壶");
        app.step("tap sign_up_button");
        assertEquals(app.top().getString(R.string.panjifen), ShadowToast.getTextOfLatestToast());
        assertEquals(IntegralActivity.class, app.top().getClass());
        assertEquals(orders, server.data().getAsJsonArray("orders").size());
    }
}
