/*
 * Follows a training order paid with WeChat. The confirmation screen starts the payment and stores
 * the order's type, and then WXPayEntryActivity is started the way WeChat starts it, with a pay
 * reply. reply builds that intent with the SDK's response-type and error-code extras. Code -2
 * shows the cancel message and returns to the order screen, and code 0 leads to the success page.
 */
package com.lannotra.lannotra17dong.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import com.lannotra.lannotra17dong.Activity.OnlineActivity;
import com.lannotra.lannotra17dong.Activity.OnlineActivityTest;
import com.lannotra.lannotra17dong.Activity.PaymentSuccessfulActivity;
import com.lannotra.lannotra17dong.AppLauncher;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private final AppLauncher app = new AppLauncher();

    /** WeChat's reply to the payment, as WeChat opens the entry screen with it. */
    private void reply(int errCode) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        intent.putExtra(IWXAPI.EXTRA_RESP_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
        intent.putExtra(IWXAPI.EXTRA_RESP_ERR_CODE, errCode);
        app.start(intent);
    }

    @Test
    public void weChatsReplyToAnOrderPaidByWeChatLeadsToItsSuccessPageOrTellsOfTheCancel() throws Exception {
        app.start(OnlineActivityTest.confirmation("101", "1"));
        app.step("tap pay_wechat");
        app.step("tap 确定");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0);
        // The type saved here reaches the success page as its typeo extra, because the reply
        // intent carries only the response type and the error code.
        assertEquals("1", prefs.getString("typeo", null));

        reply(-2);
        assertTrue(app.find("用户取消支付") != null);
        app.step("tap 确定");
        assertEquals(OnlineActivity.class, app.top().getClass());

        reply(0);
        assertEquals(PaymentSuccessfulActivity.class, app.top().getClass());
        assertEquals("1", app.top().getIntent().getStringExtra("typeo"));
        assertEquals("培训", app.top().getIntent().getStringExtra("titlep"));
    }
}
