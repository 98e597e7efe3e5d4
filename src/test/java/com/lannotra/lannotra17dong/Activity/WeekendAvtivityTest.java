/*
 * Starts the weekend screen directly, with a product's fields as extras. It checks the two
 * web-view tabs, the plain-text share description cut from the HTML, and signing up. Logged in,
 * the screen refreshes the user from the server and sign-up opens the order form. Logged out,
 * sign-up opens the login with the "order" identifier.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 周末活动: nothing starts it; started with the product's fields as extras. */
@RunWith(RobolectricTestRunner.class)
public class WeekendAvtivityTest {
    private final AppLauncher app = new AppLauncher();
    /**
     * The application's "userInfo" preferences, which the app reads for the logged-in user; the
     * logged-out test writes no UID there.
     */
    private final SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0);

    private WeekendAvtivity open() throws Exception {
        app.start(new Intent(RuntimeEnvironment.getApplication(), WeekendAvtivity.class)
                .putExtra("product_id", "101").putExtra("product_name", "少儿游泳培训").putExtra("product_price", "240")
                .putExtra("type", "培训").putExtra("product_description", "<p>小班教学</p>")
                .putExtra("product_paymentdescription", "<p>含保险</p>"));
        return (WeekendAvtivity) app.top();
    }

    private static String page(WeekendAvtivity screen, int id) {
        // The HTML last given to the web view through loadDataWithBaseURL, so each extra's markup
        // is compared exactly as it was loaded.
        return shadowOf((WebView) screen.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsBothTabsRefreshesTheUserAndSignsUpThroughTheOrderForm() throws Exception {
        // A stored UID and password let the screen's check log the user in again; points start at
        // 0, so a later 500 can only come from the server.
        user.edit().putString("UID", "1").putString("user_password", "E1DB6F0379E148A24BE84916D1457BD0").putString("user_points", "0").commit();
        WeekendAvtivity screen = open();
        assertEquals("<p>小班教学</p>", page(screen, R.id.course_tv));
        assertEquals("<p>含保险</p>", page(screen, R.id.costtv));
        assertEquals("小班教学", screen.shareDescription);
        // user/checkstate took the stored password: the points are the server's.
        assertEquals("500", user.getString("user_points", ""));
        app.step("tap weekend_share");
        // The share dialog's timeline choice is tapped only to run the share path; nothing about
        // it is asserted.
        app.step("tap weekend_share_timeline");

        app.step("tap weekend_sign_up");
        assertEquals(OrderFormActivity2.class, app.top().getClass());
        assertEquals("少儿游泳培训", ((TextView) app.find("order_product_name")).getText().toString());
        assertEquals("周末班", ((TextView) app.find("scene_name")).getText().toString());
    }

    @Test
    public void signingUpLoggedOutGoesToTheLogin() throws Exception {
        open();
        app.step("tap weekend_sign_up");
        assertEquals(LoginActivity.class, app.top().getClass());
        assertEquals("order", app.top().getIntent().getStringExtra("identifier"));
    }
}
