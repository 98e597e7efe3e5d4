/*
 * Drives the order confirmation screen end to end against a local backend. It checks how points, a
 * picked coupon and a typed discount code change the total, which order record the backend
 * receives, and where each payment outcome leads. Each test logs in by writing the "userInfo"
 * preferences, then starts the backend, then the activity. The Alipay answer is set per test and
 * reset afterwards.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.AppLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    private final AppLauncher app = new AppLauncher();
    /**
     * Set by start; lastOrder reads from it the orders that the screen posted.
     */
    private BackendServer server;

    /** Logged in as the stand-in's user 1, then the confirmation as the order form starts it. */
    private void start(String product, String scene, String count, String total) throws Exception {
        // Written before the activity starts, so the screen already sees a logged-in user when it
        // opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("UID", "1")
                .putString("user_name", "13800000001").putString("user_points", "500").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        intent.putExtra("orderName", "少儿游泳培训");
        intent.putExtra("product_id", product);
        intent.putExtra("scene_id", scene);
        intent.putExtra("rnum", count);
        intent.putExtra("final_price", total);
        intent.putExtra("titlep", "培训");
        intent.putExtra("typeo", "1");
        intent.putExtra("product_maxdeductiblepoints", "100");
        // Started before the activity, so the screen's first requests find the backend running.
        server = BackendServer.start();
        app.start(intent);
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private JsonObject lastOrder() throws Exception {
        JsonArray orders = BackendServer.list(server.data(), "orders");
        // The newest entry is the order this test just placed.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @After
    public void unpaid() {
        // A null answer is what makes the first test's payment fail, so this reset stops the
        // success answer set in another test from carrying over.
        PayTask.answerWith(null);
    }

    @Test
    public void pointsCouponAndCodeRepriceAndThePaidOrderIsPlacedButAlipayLeavesItUnpaid() throws Exception {
        start("101", "1", "2", "400.0");
        assertEquals("张小明", text("traveller_name"));
        assertEquals("2张可用", text("coupon_count"));
        assertEquals("￥400.0", text("order_final_price"));

        app.step("tap remarks_row");
        app.step("type Remarks_content weekends-only");
        app.step("tap remarks_Button");
        // Worked total: 400.0 less 1.0 for the 100 points the product allows gives 399.0, less the
        // 50 coupon gives 349.0, less the 30 from the 16-digit code gives 319.0, which is the
        // price the order records.
        app.step("tap points_switch");
        assertEquals("￥399.0", text("order_final_price"));
        app.step("tap coupon_entry");
        app.step("tap CP1001-抵扣 50元");
        assertEquals("￥349.0", text("order_final_price"));
        for (int i = 1; i <= 4; i++) {
            app.step("type coupon_part" + i + " 1717");
        }
        app.step("tap coupon_submit");
        assertEquals("-￥30", text("discount_amount"));
        assertEquals("￥319.0", text("order_final_price"));
        // The address picked in the list stands through later returns to this screen.
        app.step("tap traveller_row");
        // Two taps on the second address return to this screen, and its id "2" still reaches the
        // order after a traveller is picked later.
        app.step("tap 北京市海淀区中关村大街2号");
        app.step("tap 北京市海淀区中关村大街2号");
        assertEquals(OrderActivity.class, app.top().getClass());
        app.step("tap traveller_row");
        app.step("tap 张三");
        app.step("tap 张三");
        assertEquals(OrderActivity.class, app.top().getClass());
        assertEquals("张三", text("traveller_name"));

        app.step("type contact_name 张三");
        app.step("type contact_phone 13800000001");
        app.step("tap order_submit");
        // With no Alipay answer the payment fails, yet the order is still placed, with payment
        // status "0", and the screen stays open.
        app.step("tap 确定");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderActivity.class, app.top().getClass());
        JsonObject order = lastOrder();
        assertEquals("101", order.get("preorder_productid").getAsString());
        assertEquals("100", order.get("preorder_usedpoints").getAsString());
        assertEquals("weekends-only", order.get("preorder_remarks").getAsString());
        // The one remark fills both the remarks field and the notes field.
        assertEquals("weekends-only", order.get("preorder_notes").getAsString());
        assertEquals("319.0", order.get("preorder_fullprice").getAsString());
        assertEquals("2", order.get("preorder_deliveryaddressid").getAsString());
        assertEquals("张三", order.get("preorder_contacts").getAsString());
        assertEquals("0", order.get("preorder_paymentstatus").getAsString());
    }

    @Test
    public void aPaymentAlipayAcceptsLeadsToTheSuccessPageAndBackToTheProductsOfItsKind() throws Exception {
        // 9000 is Alipay's success status, so this payment counts as done.
        PayTask.answerWith("resultStatus={9000};memo={};result={}");
        start("101", "1", "1", "200.0");
        app.step("tap order_submit");
        app.step("tap 确定");
        assertEquals(PaymentSuccessfulActivity.class, app.top().getClass());
        app.step("tap payment_home");
        assertEquals(ClassifyActivity.class, app.top().getClass());
        // The home button returns to the product list of the order's kind, taken from the "typeo"
        // and "titlep" extras.
        assertEquals("1", app.top().getIntent().getStringExtra("type"));
        assertEquals("培训", app.top().getIntent().getStringExtra("title"));
    }

    @Test
    public void aFreeOrderIsFinishedAsPaidWithoutPaymentAndTheSuccessPageLeadsToMyOrders() throws Exception {
        // A 0.0 total reaches the success page without any Alipay answer, and the backend marks
        // the order paid with "1".
        start("102", "3", "1", "0.0");
        assertEquals("￥0.0", text("order_final_price"));
        app.step("tap order_submit");
        app.step("tap 确定");
        assertEquals(PaymentSuccessfulActivity.class, app.top().getClass());
        assertEquals("1", lastOrder().get("preorder_paymentstatus").getAsString());
        app.step("tap payment_orders");
        assertEquals(MyOrderActivity.class, app.top().getClass());
    }

    @Test
    public void theSwitchOnAnEmptyPointsFieldDeductsNothing() throws Exception {
        start("101", "1", "2", "400.0");
        // A type step with no text leaves the points field empty; the switch must then deduct 0.0
        // without leaving the screen.
        app.step("type points_input");
        app.step("tap points_switch");
        assertEquals(OrderActivity.class, app.top().getClass());
        assertEquals("-￥0.0", text("points_deduction"));
        assertEquals("￥400.0", text("order_final_price"));
    }

    @Test
    public void aShortOrUnknownDiscountCodeIsRefusedAndTheTotalStays() throws Exception {
        start("101", "1", "2", "400.0");
        // Four digits in one part fall short of the 16 digits that the four parts make together.
        app.step("type coupon_part1 1717");
        app.step("tap coupon_submit");
        assertEquals("抵扣券密码不能为空或小于16位", ShadowToast.getTextOfLatestToast());
        for (int i = 1; i <= 4; i++) {
            // A full 16-digit code the backend doesn't know is refused as well, and neither the
            // discount nor the total changes.
            app.step("type coupon_part" + i + " 9999");
        }
        app.step("tap coupon_submit");
        assertEquals("打折码无效", ShadowToast.getTextOfLatestToast());
        assertEquals("", text("discount_amount"));
        assertEquals("￥400.0", text("order_final_price"));
    }
}
