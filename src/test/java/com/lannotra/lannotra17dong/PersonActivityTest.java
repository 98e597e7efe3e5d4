/*
 * Opens the user tab of the main screen from a fresh start and checks it against the login state.
 * Logged out, it shows a login prompt. Logging in fills in the user's name, masked phone and
 * counts, and lets each tile open its screen. A stored password the backend refuses leaves the
 * user logged out.
 */
package com.lannotra.lannotra17dong;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lannotra.lannotra17dong.Activity.Accounts;
import com.lannotra.lannotra17dong.Activity.ExpirydateActivity;
import com.lannotra.lannotra17dong.Activity.LoginActivity;
import com.lannotra.lannotra17dong.Activity.PersonalActivity;
import com.lannotra.lannotra17dong.Activity.PersonalOrdersActivity;
import com.lannotra.lannotra17dong.Activity.PersonalSettingsActivity;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {
    private final AppLauncher app = new AppLauncher();

    /**
     * The tab is an activity embedded in MainActivity's TabHost, so it is reached through the main
     * screen's current child.
     */
    private PersonActivity tab() {
        return (PersonActivity) ((MainActivity) app.top()).getCurrentActivity();
    }

    /** From the app's start to tab 4. */
    private void openTheTab() throws Exception {
        app.boot();
        app.step("tap first_install_start");
        app.step("tap 我的");
    }

    @Test
    public void theTabLogsInShowsTheUsersCountsAndOpensItsTiles() throws Exception {
        openTheTab();
        // Logged out, the name field reads 登录 and the orders tile leads to the login screen.
        assertEquals("登录", tab().nameText.getText().toString());
        app.step("tap MyOrderform");
        assertEquals(LoginActivity.class, app.top().getClass());
        app.step("type UserName 13800000001");
        app.step("type UserPassword 123456");
        app.step("tap login");
        assertEquals("1", new UserInfoHelper(app.top()).getUserId());
        assertEquals("小明", tab().nameText.getText().toString());
        // The phone shows its first three and last four digits, with the middle four masked.
        assertEquals("138****0001", tab().phoneText.getText().toString());
        assertEquals("2张", tab().orderDiscountText.getText().toString());
        assertEquals("4个", tab().orderCountText.getText().toString());
        assertEquals("500分", tab().integralCountText.getText().toString());
        assertEquals(View.VISIBLE, tab().expiryDateView.getVisibility());
        // Each pair is a tile id and the screen its tap should open; going back after each tap
        // returns to the tab for the next one.
        Object[][] tiles = { { "MyOrderform", PersonalOrdersActivity.class }, { "txiang", PersonalActivity.class },
                { "Expiry_date", ExpirydateActivity.class }, { "Setup", PersonalSettingsActivity.class },
                { "id_service_center", CallcenterActivity.class } };
        for (Object[] tile : tiles) {
            app.step("tap " + tile[0]);
            assertEquals(tile[1], app.top().getClass());
            app.step("back");
        }
    }

    @Test
    public void aStoredPasswordTheServerNoLongerTakesEndsTheSession() throws Exception {
        Accounts.logIn(RuntimeEnvironment.getApplication());
        // Replaces the stored password with one the backend does not accept, before the app
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit()
                .putString("user_password", "0123456789ABCDEF0123456789ABCDEF").commit();
        openTheTab();
        assertEquals("", new UserInfoHelper(app.top()).getUserId());
        assertEquals(View.GONE, tab().expiryDateView.getVisibility());
    }
}
