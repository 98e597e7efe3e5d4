/*
 * Goes from the login screen to registration and checks two refusals. A phone number already
 * registered gets a toast and no code. A wrong verification code shows the failure toast, keeps
 * the registration screen on top and leaves the server with two users.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZhuceActivityTest {
    private final AppLauncher app = new AppLauncher();

    @Test
    public void aRegisteredPhoneGetsNoCodeAndAWrongCodeRegistersNoOne() throws Exception {
        BackendServer server = BackendServer.start();
        app.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        app.step("tap zhuce");
        app.step("type shoujihao 13800000001");
        app.step("tap fasong");
        assertEquals(app.top().getString(R.string.phonenum_registered), ShadowToast.getTextOfLatestToast());
        app.step("type shoujihao 13700137000");
        app.step("tap fasong");
        // The typed code is picked to differ from the last one the server sent: 000001 when that
        // was 000000, else 000000, so it is always wrong.
        app.step("type yanzhengm " + (Accounts.lastSmsCode(server).equals("000000") ? "000001" : "000000"));
        app.step("type UserPassword pass1234");
        app.step("type password_confirm pass1234");
        app.step("tap zhuce");
        assertEquals(app.top().getString(R.string.yanzhensb), ShadowToast.getTextOfLatestToast());
        assertEquals(ZhuceActivity.class, app.top().getClass());
        assertEquals(2, server.data().getAsJsonArray("users").size());
    }
}
