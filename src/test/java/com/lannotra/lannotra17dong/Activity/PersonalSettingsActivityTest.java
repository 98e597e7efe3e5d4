/*
 * Tests the settings screens after Accounts.logIn. In PersonalSettingsActivity, the switches are
 * written through PreferenceUtil and still hold when the screen is started again. The business
 * cooperation item loads its page in a WebView, and logout clears the user id and opens
 * LoginActivity. The older SetupActivity is checked for the same logout. The order of steps
 * matters: the switches are turned off before the restart, and logout comes last because it
 * removes the logout item.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.util.PreferenceUtil;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsActivityTest {
    private final AppLauncher app = new AppLauncher();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theSwitchesAreKeptAndLogoutEndsTheSession() throws Exception {
        Accounts.logIn(context);
        app.start(new Intent(context, PersonalSettingsActivity.class));
        app.step("tap id_match_check");
        // Each value is read with a default of 1, so a 0 proves that the tap wrote the switch off.
        assertEquals(0, (int) PreferenceUtil.getValue(context, "MATCH_MESSAGE_STATUS", 1));
        // This one tap turns off both SWITCH_STATUS and SYSTEM_MESSAGE_STATUS.
        app.step("tap id_switch_btn");
        assertEquals(0, (int) PreferenceUtil.getValue(context, "SWITCH_STATUS", 1));
        assertEquals(0, (int) PreferenceUtil.getValue(context, "SYSTEM_MESSAGE_STATUS", 1));
        // 商务合作 asks for its page once with the app's mark.
        app.step("tap id_business_cooperation");
        // The loaded address carries the android request mark as a query parameter.
        assertEquals("http://www.sportsapp.example/cooperation?urlrequestfrom=android",
                shadowOf((WebView) app.find("Gift")).getLastLoadedUrl());
        app.step("back");
        app.step("back");
        app.start(new Intent(context, PersonalSettingsActivity.class));
        // With the master switch off, the system message check is disabled when the screen is
        // built again.
        assertFalse(app.find("id_system_check").isEnabled());
        app.step("tap id_settings_logout");
        app.step("tap 是");
        // Logout leaves an empty user id and opens LoginActivity with tab d. A new settings screen
        // then has no logout item.
        assertEquals("", new UserInfoHelper(context).getUserId());
        assertEquals(LoginActivity.class, app.top().getClass());
        assertEquals("d", app.top().getIntent().getStringExtra("tab"));
        app.start(new Intent(context, PersonalSettingsActivity.class));
        assertEquals(null, app.find("id_settings_logout"));
    }

    @Test
    public void theOldSettingsLogOutToo() throws Exception {
        Accounts.logIn(context);
        app.start(new Intent(context, SetupActivity.class));
        app.step("tap id_settings_logout");
        app.step("tap 是");
        assertEquals("", new UserInfoHelper(context).getUserId());
        assertEquals(LoginActivity.class, app.top().getClass());
    }
}
