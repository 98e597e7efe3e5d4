/*
 * Tests PersonalOrdersActivity, a pager of list fragments keyed by ORDER_TYPE, along with its
 * OrderDetailsActivity and the older MyOrderActivity with its tabs and row buttons. logIn starts
 * BackendServer, stores user 1's login and keeps the server in a static field. The order helper
 * reads orders straight from that field, so logIn must run in a test before order is called. page
 * finds a fragment by its ORDER_TYPE argument and returns its ListView, and orders collects that
 * list's OrderBean ids. confirm presses the latest dialog's positive button and settles, which
 * every delete or refund needs before the server is checked.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.util.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The user's orders: the pager of the personal tab, the order details, and the older orders screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalOrdersActivityTest {
    private final AppLauncher app = new AppLauncher();

    /**
     * The field is static because the static logIn and order share it. Other test classes reach
     * the same server through logIn's return value.
     */
    private static BackendServer server;

    /** Stores user 1's login as LoginTask does, with 500 points; gives the stand-in. */
    static BackendServer logIn() throws Exception {
        server = BackendServer.start();
        Accounts.logIn(RuntimeEnvironment.getApplication());
        // Points are written after the login, so every screen that shows a balance reads 500.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("user_points", "500").commit();
        return server;
    }

    private static JsonObject order(String id) {
        // After a delete, the tests expect null from this lookup for the missing id.
        return BackendServer.find(server.data().getAsJsonArray("orders"), "preorder_id", id);
    }

    /** Taps the positive button of the dialog shown. */
    private void confirm() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    private ListView page(String orderType) {
        for (Fragment f : ((PersonalOrdersActivity) app.top()).getSupportFragmentManager().getFragments()) {
            // ORDER_TYPE 2 is the page of all orders, 0 the unpaid ones and 1 the paid ones, as
            // the lists in the first test show.
            if (orderType.equals(f.getArguments().getString("ORDER_TYPE"))) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
            }
        }
        // A missing page fails with its type in the message rather than with a null pointer.
        throw new AssertionError("no page " + orderType);
    }

    /** The ids of the orders a page shows, top down. */
    private List<String> orders(String orderType) {
        List<String> ids = new ArrayList<String>();
        ListView list = page(orderType);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows that are not OrderBean, such as those added by the pull-to-refresh wrapper, are
            // skipped, so the ids count orders only.
            if (list.getAdapter().getItem(i) instanceof OrderBean) {
                ids.add(((OrderBean) list.getAdapter().getItem(i)).getPreorder_id());
            }
        }
        return ids;
    }

    @Test
    public void fromThePersonalTabTheUserLogsInAndSeesTheOrdersOfEachTab() throws Exception {
        app.boot();
        app.step("tap first_install_start");
        app.step("tap 我的");
        app.step("tap 我的订单");
        // Opening 我的订单 while logged out lands on LoginActivity. After login, the same tap opens
        // the orders.
        assertEquals(LoginActivity.class, app.top().getClass());
        app.step("type UserName 13800000001");
        app.step("type UserPassword 123456");
        app.step("tap login");
        app.step("tap 我的订单");
        assertEquals(PersonalOrdersActivity.class, app.top().getClass());
        // Orders are listed newest first. Only 1002 is unpaid, so the paid page holds the other
        // three.
        assertEquals(List.of("1004", "1003", "1002", "1001"), orders("2"));
        assertEquals(List.of("1002"), orders("0"));
        assertEquals(List.of("1004", "1003", "1001"), orders("1"));
        assertTrue(app.find("前往付款") != null);
        // 已付款's list goes down a screenful and stays there when it is laid out again (an image coming in).
        app.step("tap 已付款");
        app.step("scroll down pull_refresh_list");
        ListView paid = page("1");
        paid.requestLayout();
        app.settle();
        // 1003 is the second paid order, so the first visible row must stay on it after the second
        // layout.
        assertEquals("1003", ((OrderBean) paid.getItemAtPosition(paid.getFirstVisiblePosition())).getPreorder_id());
    }

    @Test
    public void aLongPressDeletesTheOrder() throws Exception {
        logIn();
        app.start(new Intent(RuntimeEnvironment.getApplication(), PersonalOrdersActivity.class));
        // The long-pressed row is order 1004. After the confirm it is gone from the server and
        // from the all-orders page.
        app.step("longtap 亲子网球私教课");
        confirm();
        assertEquals(null, order("1004"));
        assertEquals(List.of("1003", "1002", "1001"), orders("2"));
    }

    @Test
    public void aPaidOrdersDetailsAskForItsRefundAndOpenTheReview() throws Exception {
        logIn();
        app.start(new Intent(RuntimeEnvironment.getApplication(), PersonalOrdersActivity.class));
        app.step("tap 少儿游泳培训");
        assertEquals(OrderDetailsActivity.class, app.top().getClass());
        // The order date and the attended date show the same day in two formats, and the full
        // price has two decimals.
        assertEquals("2026-03-01", ((TextView) app.find("id_order_date")).getText().toString());
        assertEquals("2026年03月01日", ((TextView) app.find("id_attented_date")).getText().toString());
        assertEquals("￥200.00", ((TextView) app.find("id_order_fullprize")).getText().toString());
        app.step("tap 申请退款");
        confirm();
        assertEquals("2", order("1001").get("preorder_refundstatus").getAsString());
        app.step("tap 评价");
        assertEquals(CommentActivity.class, app.top().getClass());
        // The review screen receives the order's product id, 101.
        assertEquals("101", app.top().getIntent().getStringExtra("product_id"));
    }

    @Test
    public void anUnpaidOrderGoesToPaymentAndAFreeOneHasNoRefund() throws Exception {
        logIn();
        app.start(new Intent(RuntimeEnvironment.getApplication(), PersonalOrdersActivity.class));
        // A row of the unpaid order, used again for a paid one, no longer goes to payment.
        ListView all = page("2");
        // The wrapped adapter skips the header rows, so positions count orders only. Position 2 in
        // the newest-first list is the unpaid order 1002.
        android.widget.ListAdapter orders = ((android.widget.HeaderViewListAdapter) all.getAdapter()).getWrappedAdapter();
        android.view.View row = orders.getView(2, null, all);
        assertTrue(row.findViewById(R.id.id_order_pay).hasOnClickListeners());
        // The row is passed back as convertView for position 1, the paid order 1003. This checks
        // that the recycled view drops the pay listener it had for 1002.
        assertFalse(orders.getView(1, row, all).findViewById(R.id.id_order_pay).hasOnClickListeners());
        app.step("tap 青少年篮球培训");
        // The unpaid order's details have no review button.
        assertTrue(app.find("id_switch_to_product_comment") == null);
        app.step("tap 去付款");
        assertEquals(OnlineActivity.class, app.top().getClass());
        // The pay button hands the order's final price to OnlineActivity as a two-decimal string.
        assertEquals("150.00", app.top().getIntent().getStringExtra("final_price"));
        app.step("back");
        app.step("back");
        app.step("tap 运动水壶");
        assertEquals(OrderDetailsActivity.class, app.top().getClass());
        // The 运动水壶 order's details have no ReleaseL view.
        assertTrue(app.find("ReleaseL") == null);
    }

    @Test
    public void theOlderOrdersScreenShowsEachTabAndActsOnTheTappedRow() throws Exception {
        logIn();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("entry", "entry"));
        MyOrderActivity activity = (MyOrderActivity) app.top();
        // The first tab lists 1002 first. 退款订单 narrows the list to 1004 alone, and 已付款 puts 1001
        // third.
        assertEquals("1002", activity.orderItems.get(0).getOrderId());
        app.step("tap 退款订单");
        assertEquals(1, activity.orderItems.size());
        assertEquals("1004", activity.orderItems.get(0).getOrderId());
        app.step("tap 已付款");
        assertEquals("1001", activity.orderItems.get(2).getOrderId());

        // A tap on a row readies its buttons.
        app.step("tap 少儿游泳培训");
        // clickedView is the row that the tap readied. Its buttons are clicked directly, so settle
        // is called by hand after the detail click.
        android.view.View row = activity.clickedView;
        row.findViewById(R.id.order_refund).performClick();
        confirm();
        assertEquals("2", order("1001").get("preorder_refundstatus").getAsString());
        row.findViewById(R.id.orderitem).performClick();
        app.settle();
        assertEquals(OederDetailsActivity.class, app.top().getClass());
        assertEquals("T202603011001", ((TextView) app.find("orderhao")).getText().toString());
        assertEquals("￥200.00", ((TextView) app.find("zhifu")).getText().toString());
        app.step("back");
        // The delete runs after returning from the details, on the same row still held in
        // clickedView.
        row.findViewById(R.id.order_delete).performClick();
        confirm();
        assertEquals(null, order("1001"));
    }
}
