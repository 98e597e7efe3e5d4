/*
 * Tests the competition sign-up screen against the test backend, started with a product id, name
 * and price as extras and with a stored login. signUp starts the server and the screen. fillPlayer
 * opens a player row and fills its form, and submit enters the contact and phone and sends them.
 * The tests then read the server's orders and registrations, taking the last entry of each as the
 * one just made. A price of "0" leads through a confirm to EntryActivity with the order paid; "50"
 * leads to OnlineActivity with the order left unpaid.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.util.DateUtil;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The competition sign-up, started as its starter would: the product, its name and unit price. */
@RunWith(RobolectricTestRunner.class)
public class StartinglActivityTest {
    private final AppLauncher app = new AppLauncher();
    /**
     * Set only by signUp; list() and last() read through it, so they can be used only after signUp
     * has run.
     */
    private BackendServer server;

    private void signUp(String productId, String name, String price) throws Exception {
        // Started before the screen, so the screen's requests reach this server.
        server = BackendServer.start();
        // Logged in as LoginTask leaves it.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit()
                .putString("UID", "1").putString("user_name", "13800000001").putString("user_password", "E1DB6F0379E148A24BE84916D1457BD0").commit();
        app.start(new Intent(RuntimeEnvironment.getApplication(), StartinglActivity.class)
                .putExtra("product_id", productId).putExtra("product_name", name).putExtra("price", price));
    }

    /** The player's row, then their form. */
    private void fillPlayer(String row, String name, String age) throws Exception {
        app.step("tap " + row);
        app.step("type text_tv " + name);
        app.step("type digits_tv " + age);
        app.step("tap xiayibu");
    }

    private void submit(String phone) throws Exception {
        app.step("type startingl_contact 王大明");
        app.step("type startingl_phone " + phone);
        app.step("tap startingl_submit");
    }

    private JsonArray list(String name) {
        return server.data().getAsJsonArray(name);
    }

    private JsonObject last(String name) {
        // Takes the final element, so the named list must hold at least one entry or the get
        // fails.
        return list(name).get(list(name).size() - 1).getAsJsonObject();
    }

    @Test
    public void aFreeSignUpFinishesTheOrderThenOffersTheVote() throws Exception {
        signUp("402", "亲子马拉松", "0");
        fillPlayer("用户1", "王小明", "9");
        submit("13800000001");
        app.step("tap 确定");
        assertEquals(EntryActivity.class, app.top().getClass());

        JsonObject order = last("orders");
        assertEquals("402", order.get("preorder_productid").getAsString());
        assertEquals("王大明", order.get("preorder_contacts").getAsString());
        // A free order is stored with payment status "1".
        assertEquals("1", order.get("preorder_paymentstatus").getAsString());
        // It is paid now, in the form the order details read.
        assertEquals(LocalDate.now().toString(), DateUtil.formatTime(order.get("preorder_paytime").getAsString(), 3));
        JsonObject registration = last("registrations");
        // The registration points back to its order through the order's id.
        assertEquals(order.get("preorder_id").getAsString(), registration.get("registration_orderid").getAsString());
        JsonObject player = registration.getAsJsonArray("registration_players").get(0).getAsJsonObject();
        // Player fields are keyed by the form's own labels, 姓名 and 年龄.
        assertEquals("王小明", player.get("姓名").getAsString());
        assertEquals("9", player.get("年龄").getAsString());

        app.step("tap entry_vote");
        assertEquals(VoteActivity.class, app.top().getClass());
        // The vote screen is expected to list the two votes the server holds.
        assertEquals(2, ((VoteActivity) app.top()).votes.size());
    }

    @Test
    public void aPlayerReopenedKeepsTheChoiceThatTheirFormShows() throws Exception {
        signUp("402", "亲子马拉松", "0");
        app.step("tap 用户1");
        app.step("type text_tv 王小红");
        // Picks the gender 女 before the age is typed.
        app.step("tap 女");
        app.step("type digits_tv 7");
        app.step("tap xiayibu");
        // opened again, the form shows 女 and is passed on untouched
        app.step("tap 用户1");
        app.step("tap xiayibu");
        submit("13800000001");
        app.step("tap 确定");
        JsonObject player = last("registrations").getAsJsonArray("registration_players").get(0).getAsJsonObject();
        assertEquals("女", player.get("性别").getAsString());
    }

    @Test
    public void aSignUpWhoseOrderHasAPriceIsNotFinishedWithoutPayment() throws Exception {
        signUp("402", "亲子马拉松", "0");
        fillPlayer("用户1", "王小明", "9");
        submit("13800000001");
        // The server holds a price for the order that the screen showed as free.
        last("orders").addProperty("preorder_fullprice", "50.0");
        // The server's price stops the finish: a toast, the screen stays, and the order keeps
        // status "0".
        app.step("tap 确定");
        assertEquals("订单未付款", ShadowToast.getTextOfLatestToast());
        assertEquals(StartinglActivity.class, app.top().getClass());
        assertEquals("0", last("orders").get("preorder_paymentstatus").getAsString());
    }

    @Test
    public void aPaidSignUpGoesToPaymentAndStaysUnpaid() throws Exception {
        signUp("401", "城市定向赛", "50");
        fillPlayer("用户1", "王小明", "9");
        fillPlayer("用户2", "王小红", "7");
        submit("13800000001");
        assertEquals(OnlineActivity.class, app.top().getClass());
        JsonObject order = last("orders");
        // The payment screen gets the order's outtradeno as order_id and the price as "50.0".
        assertEquals(order.get("preorder_outtradeno").getAsString(), app.top().getIntent().getStringExtra("order_id"));
        assertEquals("50.0", app.top().getIntent().getStringExtra("final_price"));
        assertEquals(2, last("registrations").getAsJsonArray("registration_players").size());

        // The pay_alipay tap leaves the screen in place and the order unpaid, since nothing in the
        // test completes a payment.
        app.step("tap pay_alipay");
        assertEquals(OnlineActivity.class, app.top().getClass());
        assertEquals("0", order.get("preorder_paymentstatus").getAsString());
    }

    @Test
    public void refusesAMissingPlayerOrABadPhone() throws Exception {
        signUp("401", "城市定向赛", "50");
        // The order count is taken first, to show that neither refused submit created an order.
        int orders = list("orders").size();
        fillPlayer("用户1", "王小明", "9");
        submit("13800000001");
        // The first refusal names the player row that was left empty.
        assertEquals("用户2的数据没有填写，请填写完整后，再进行下一步。", ShadowToast.getTextOfLatestToast());

        fillPlayer("用户2", "王小红", "7");
        // A seven-digit phone is refused with the format message, and the screen stays.
        submit("1380000");
        assertEquals("请输入正确的手机号格式", ShadowToast.getTextOfLatestToast());
        assertEquals(StartinglActivity.class, app.top().getClass());
        assertEquals(orders, list("orders").size());
    }

    @Test
    public void theDonePageLeadsToMyOrders() throws Exception {
        // Only a UID is stored and no server is started; EntryActivity is opened on its own.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("UID", "1").commit();
        app.start(new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class));
        app.step("tap 我的订单");
        assertEquals(MyOrderActivity.class, app.top().getClass());
        // MyOrderActivity is told where it came from through the "entry" extra.
        assertEquals("entry", app.top().getIntent().getStringExtra("entry"));
    }
}
