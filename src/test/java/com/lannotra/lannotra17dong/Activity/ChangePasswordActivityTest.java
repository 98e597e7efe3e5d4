/*
 * Robolectric tests for both ways into ChangePasswordActivity: the forgotten-password path from
 * LoginActivity, proved by an SMS code, and the change path from PersonalActivity, which needs the
 * old password. Each test reads the stored password back from the server and compares it with
 * AppUtils.encrypt("", the new password).
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    private final AppLauncher app = new AppLauncher();
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server per test, so a password changed in one test never carries over to the
        // next.
        server = BackendServer.start();
    }

    private String password(String id) {
        return Accounts.user(server, id).get("user_password").getAsString();
    }

    @Test
    public void aForgottenPasswordIsResetForThePhoneThatGotTheCode() throws Exception {
        app.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        app.step("tap zhaoPassword");
        app.step("type shoujihao 13900139000");
        app.step("tap fasong");
        // The code is read from the last record in the server's smscodes, the one just sent to
        // 13900139000 by the fasong tap.
        app.step("type yanzhengm " + Accounts.lastSmsCode(server));
        app.step("tap xiayibu");
        ChangePasswordActivity change = (ChangePasswordActivity) app.top();
        // On the reset path the old-password field is hidden, since the SMS code has already
        // proved who the user is.
        assertEquals(View.GONE, change.oldPasswordEdit.getVisibility());
        app.step("type UserPassword newpass1");
        app.step("type password_confirm newpass1");
        app.step("tap login");
        // 13900139000 belongs to seed user 2, so only that user's stored password changes.
        assertEquals(AppUtils.encrypt("", "newpass1"), password("2"));
        assertEquals(LoginActivity.class, app.top().getClass());
        // After the reset the app goes back to LoginActivity with tab "d".
        assertEquals("d", app.top().getIntent().getStringExtra("tab"));
    }

    @Test
    public void theOldPasswordMustMatchToChangeIt() throws Exception {
        Accounts.logIn(RuntimeEnvironment.getApplication());
        app.start(new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class));
        app.step("tap personal_password");
        app.step("type yuanmima 654321");
        app.step("type UserPassword newpass1");
        app.step("type password_confirm newpass1");
        app.step("tap login");
        // 654321 is not the seed password, so the screen shows the yanmimann toast and saves
        // nothing.
        assertEquals(app.top().getString(R.string.yanmimann), ShadowToast.getTextOfLatestToast());
        app.step("type yuanmima 123456");
        // With the seed password 123456, the change is saved and the app returns to
        // PersonalActivity.
        app.step("tap login");
        assertEquals(PersonalActivity.class, app.top().getClass());
        assertEquals(AppUtils.encrypt("", "newpass1"), password("1"));
    }
}
