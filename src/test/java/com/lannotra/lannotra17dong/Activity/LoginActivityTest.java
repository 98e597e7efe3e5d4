/*
 * Tests the login screen against the backend the tests run, on three paths: a rejected password or
 * account, the shape of the login request, and a third-party sign-in that hands over a phone
 * number and leads into registration. logIn fills and submits the form through AppLauncher steps.
 * The second test wraps the server's login route to record request bodies, then puts the original
 * route back.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.AppUtils;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final AppLauncher app = new AppLauncher();

    /**
     * Types into the two fields in order, then taps login; the screen holding them must already be
     * on top.
     */
    private void logIn(String name, String password) throws Exception {
        app.step("type UserName " + name);
        app.step("type UserPassword " + password);
        app.step("tap login");
    }

    @Test
    public void aWrongPasswordOrAnUnknownUserIsToldAndKeepsNoOne() throws Exception {
        app.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        logIn("13800000001", "654321");
        // A known account with the wrong password gets the userpasswordn message, while an unknown
        // name gets usern. Neither stores a user, so getUserId stays empty afterwards.
        assertEquals(app.top().getString(R.string.userpasswordn), ShadowToast.getTextOfLatestToast());
        logIn("nobody", "123456");
        assertEquals(app.top().getString(R.string.usern), ShadowToast.getTextOfLatestToast());
        assertEquals("", new UserInfoHelper(app.top()).getUserId());
    }

    @Test
    public void thePasswordTravelsInTheFormBodyNotTheAddress() throws Exception {
        BackendServer server = BackendServer.start();
        // The routes map is read by reflection to keep the original handler, so the wrapper can
        // pass each request on and login answers stay unchanged.
        Map<String, BackendServer.Route> routes = ReflectionHelpers.getField(server, "routes");
        BackendServer.Route login = routes.get("/api/v2.0/user/login");
        List<String> bodies = new ArrayList<String>();
        // Each request body is decoded as UTF-8 and recorded before it is handed to the original
        // route.
        server.route("/api/v2.0/user/login", (request, data) -> {
            bodies.add(new String(request.body, StandardCharsets.UTF_8));
            return login.handle(request, data);
        });
        try {
            app.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
            logIn("13800000001", "123456");
        } finally {
            // Restored in finally, so a failing step does not leave the recording route in place
            // on the server.
            server.route("/api/v2.0/user/login", login);
        }
        // A successful login for this account stores the user id "1".
        assertEquals("1", new UserInfoHelper(RuntimeEnvironment.getApplication()).getUserId());
        // Only the first recorded body is checked, and it must carry the password as a form field.
        assertTrue(bodies.get(0).contains("UserPassword=123456"));
    }

    @Test
    public void aWeiboSignInRegistersItsPhoneWithTheSmsCode() throws Exception {
        BackendServer server = BackendServer.start();
        app.boot();
        app.step("tap first_install_start");
        app.step("tap 我的");
        app.step("tap 我的订单");
        LoginActivity login = (LoginActivity) app.top();
        // In the test environment the QQ and Weibo sign-ins both end as cancelled, which their
        // toasts show.
        app.step("tap loginQQ");
        assertEquals("onCancel: ", ShadowToast.getTextOfLatestToast());
        app.step("tap loginWeibo");
        assertEquals(login.getString(R.string.weibosdk_demo_toast_auth_canceled), ShadowToast.getTextOfLatestToast());
        // The Weibo app hands its sign-in back as the activity's result.
        login.onActivityResult(32973, Activity.RESULT_OK, new Intent().putExtra("access_token", "t")
                .putExtra("expires_in", "3600").putExtra("phone_num", "13700137000"));
        // Lets the work posted by onActivityResult run before the screen on top is checked;
        // phone_num is what fills the registration form.
        app.settle();
        assertEquals(ZhuceActivity.class, app.top().getClass());
        assertEquals("13700137000", ((ZhuceActivity) app.top()).phoneEdit.getText().toString());
        app.step("tap fasong");
        // The code comes from the server the test started, so it matches what the tap on fasong
        // requested.
        app.step("type yanzhengm " + Accounts.lastSmsCode(server));
        app.step("type UserPassword pass1234");
        app.step("type password_confirm pass1234");
        app.step("tap zhuce");
        // Registered and logged in, back on the tab that asked for the login, as after a login.
        assertEquals(MainActivity.class, app.top().getClass());
        UserInfoHelper user = new UserInfoHelper(login);
        assertEquals("13700137000", Accounts.user(server, user.getUserId()).get("user_phonenumber").getAsString());
        // The stored password is compared with AppUtils.encrypt applied to the typed password, not
        // with the plain text.
        assertEquals(AppUtils.encrypt("", "pass1234"), Accounts.user(server, user.getUserId()).get("user_password").getAsString());
    }
}
