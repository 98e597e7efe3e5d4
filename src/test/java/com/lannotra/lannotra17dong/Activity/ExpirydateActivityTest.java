/*
 * Robolectric tests for the gift-code screen. The first drives the app from its launch, through a
 * login and into the screen, then opens its two prize web pages. The second starts the screen
 * directly, with no one logged in. Each test uses its own AppLauncher, which takes steps as text
 * such as "tap login" or "type UserName …" and gives the activity on top through top().
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpirydateActivityTest {
    private final AppLauncher app = new AppLauncher();

    @Test
    public void aLoggedInUserWithAGiftCodeSeesItAndOpensThePrizePages() throws Exception {
        app.boot();
        // The first-run guide has to be passed before the tabs can be reached. The steps right
        // after the message tap type into UserName and UserPassword, so as a guest that tap lands
        // on the login form.
        app.step("tap first_install_start");
        app.step("tap 我的");
        app.step("tap 我的消息");
        app.step("type UserName 13800000001");
        app.step("type UserPassword 123456");
        app.step("tap login");
        app.step("tap Expiry_gif");
        assertEquals(ExpirydateActivity.class, app.top().getClass());
        // The account logged in as above is expected to hold the code GIFT2026.
        assertEquals("GIFT2026", ((TextView) app.find("myGiftCode")).getText().toString());
        app.step("tap 奖品列表");
        assertEquals("奖品列表", ((TextView) app.find("id_prize_title")).getText().toString());
        WebView page = (WebView) app.top().findViewById(R.id.Gift);
        assertEquals("https://www.eventhub.example/prize/list?urlrequestfrom=android", shadowOf(page).getLastLoadedUrl());
        // the loaded page logs in with the stored account, over https alone
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView does not load pages, so the client's onPageFinished is called by
        // hand. After that, the last loaded URL holds what the client loaded in turn, a script
        // whose text names the login address.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("url : 'https://www.eventhub.example/ajax/login'"));
        assertFalse(shadowOf(page).getLastLoadedUrl().contains("http:"));
        // Going back returns to the gift screen, so the second link can be tapped.
        app.step("back");
        app.step("tap 领奖机地址");
        assertEquals("https://www.eventhub.example/prize/machine?urlrequestfrom=android",
                shadowOf((WebView) app.top().findViewById(R.id.Gift)).getLastLoadedUrl());
    }

    @Test
    public void noGiftCodeShowsNone() throws Exception {
        // Started without the launch and login steps, so no user is stored and the code field
        // shows 无.
        app.start(new Intent(RuntimeEnvironment.getApplication(), ExpirydateActivity.class));
        assertEquals("无", ((TextView) app.find("myGiftCode")).getText().toString());
    }
}
