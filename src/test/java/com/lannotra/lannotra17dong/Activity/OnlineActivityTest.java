/*
 * Tests the payment step that ConfirmationActivity leads to. The activity is started from the
 * intent that confirmation builds, after user 1's UID is written to the userInfo preferences. A
 * priced product reaches OnlineActivity, where a failed Alipay payment still leaves a stored,
 * unpaid order and the bank option reports a cancelled transaction. A free product's confirmation
 * places a paid order and goes straight to PaymentSuccessfulActivity. lastOrder reads from server,
 * so server must be assigned before lastOrder is called.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlineActivityTest {
    private final AppLauncher app = new AppLauncher();
    private BackendServer server;

    /** Logged in as user 1, the confirmation of two places in a session of the product. */
    public static Intent confirmation(String product, String scene) {
        // commit writes the UID synchronously, so it is in place before the confirmation screen
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("UID", "1").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationActivity.class);
        intent.putExtra("orderName", "少儿游泳培训");
        intent.putExtra("product_id", product);
        intent.putExtra("scene_id", scene);
        intent.putExtra("rnum", "1");
        intent.putExtra("child_num", "1");
        intent.putExtra("zintegral", "0");
        intent.putExtra("lianxi_item", "张三");
        intent.putExtra("phoneet_item", "13800000001");
        // These traveller ids reappear unchanged as the stored order's preorder_travellerids.
        intent.putExtra("deductibleTv", "1,2");
        intent.putExtra("invoicetype", "0");
        intent.putExtra("invoiceheader", "");
        intent.putExtra("titlep", "培训");
        intent.putExtra("typeo", "1");
        return intent;
    }

    private JsonObject lastOrder() {
        // Orders are appended, so the last element is the order that the current test placed.
        JsonArray orders = BackendServer.list(server.data(), "orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void aPaidOrderIsConfirmedThenPlacedWhenPaidAndAlipayLeavesItUnpaid() throws Exception {
        server = BackendServer.start();
        // The count taken before launch shows that the failed payment created exactly one order.
        int before = BackendServer.list(server.data(), "orders").size();
        app.start(confirmation("101", "1"));
        // An adult and a child in the first session: 200 + 150.
        assertEquals(OnlineActivity.class, app.top().getClass());
        assertEquals("￥350.0", ((TextView) app.find("pay_price")).getText().toString());

        app.step("tap pay_alipay");
        // The Alipay confirm ends in a failure toast, yet the order already exists on the server
        // with paymentstatus 0.
        app.step("tap 确定");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, BackendServer.list(server.data(), "orders").size());
        assertEquals("1,2", lastOrder().get("preorder_travellerids").getAsString());
        assertEquals("0", lastOrder().get("preorder_paymentstatus").getAsString());

        app.step("tap pay_bank");
        // The bank option shows its cancel message, including the status code, as the text of a
        // view.
        assertEquals(true, app.find("用户取消支付，交易状态码:1006") != null);
    }

    @Test
    public void aFreeConfirmationIsPlacedAndFinishedWithoutPayment() throws Exception {
        server = BackendServer.start();
        // Product 102 in session 3 needs no payment screen. The order is stored directly with
        // paymentstatus 1.
        app.start(confirmation("102", "3"));
        assertEquals(PaymentSuccessfulActivity.class, app.top().getClass());
        assertEquals("102", lastOrder().get("preorder_productid").getAsString());
        assertEquals("1", lastOrder().get("preorder_paymentstatus").getAsString());
    }
}
