/*
 * Tests the message screens against the test backend, after a login taken from
 * PersonalOrdersActivityTest. They cover the tabbed notice screen, whose pages are
 * MessageListFragment lists, and the older XinxiActivity list with its edit mode. Helpers go
 * through the ViewPager's adapter to a page's fragment, then to its pull-to-refresh list, and read
 * the titles of its XinxiBean rows. message() looks a record up in the server's data so deletions
 * can be checked.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.fragment.MessageListFragment;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.util.XinxiBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageNoticeActivityTest {
    private final AppLauncher app = new AppLauncher();

    /**
     * Presses the positive button of the newest dialog and settles, so it must come right after a
     * step that opened a delete prompt.
     */
    private void confirm() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    private Fragment fragment(int position) {
        ViewPager pager = (ViewPager) app.top().findViewById(R.id.id_message_viewpager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    private ListView page(int position) {
        Fragment page = fragment(position);
        // Relies on the fragment already having a view; getView() must not be null here.
        return ((PullToRefreshListView) page.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** The titles of the messages a page lists. */
    private List<String> titles(int position) {
        List<String> titles = new ArrayList<String>();
        ListView list = page(position);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only XinxiBean items count, so any other items the adapter holds are left out of the
            // titles.
            if (list.getAdapter().getItem(i) instanceof XinxiBean) {
                titles.add(((XinxiBean) list.getAdapter().getItem(i)).getMessageTitle());
            }
        }
        return titles;
    }

    private static Object message(BackendServer server, String id) {
        // Gives null once no message with that id remains, which the delete checks rely on.
        return BackendServer.find(server.data().getAsJsonArray("messages"), "message_id", id);
    }

    @Test
    public void eachTabListsItsKindOfMessageWhichOpensAndDeletes() throws Exception {
        BackendServer server = PersonalOrdersActivityTest.logIn();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MessageNoticeActivity.class));
        // Page 0 holds all four messages; pages 1 to 3 split them by kind, one, two and one.
        assertEquals(List.of("联赛第一轮赛程公布", "订单支付成功", "春季游泳课八折", "积分到账"), titles(0));
        assertEquals(List.of("联赛第一轮赛程公布"), titles(1));
        assertEquals(List.of("订单支付成功", "积分到账"), titles(2));
        assertEquals(List.of("春季游泳课八折"), titles(3));

        app.step("tap 订单支付成功");
        assertEquals(XinxiDetailActivity.class, app.top().getClass());
        assertEquals("系统通知", ((TextView) app.find("xinxi_type")).getText().toString());
        assertEquals("您的订单T202603011001已支付成功。", ((TextView) app.find("xinxi_content")).getText().toString());
        app.step("back");

        // A long press on a row opens the delete prompt. Once it is confirmed, message 1 is gone
        // from the server and page 0 no longer lists it.
        app.step("longtap 联赛第一轮赛程公布");
        confirm();
        assertNull(message(server, "1"));
        assertEquals(List.of("订单支付成功", "春季游泳课八折", "积分到账"), titles(0));
    }

    @Test
    public void aLoadMoreThatFailsIsAskedForAgainByTheNextPull() throws Exception {
        BackendServer server = PersonalOrdersActivityTest.logIn();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MessageNoticeActivity.class));
        JsonArray messages = server.data().getAsJsonArray("messages");
        // Ids 5 to 25 add 21 copies of the first message, for 25 in all. A refresh then shows the
        // first 20, and the next page must bring the last 5.
        for (int id = 5; id <= 25; id++) {
            JsonObject message = messages.get(0).getAsJsonObject().deepCopy();
            message.addProperty("message_id", String.valueOf(id));
            messages.add(message);
        }
        MessageListFragment all = (MessageListFragment) fragment(0);
        all.onPullDownToRefresh(null);
        app.settle();
        assertEquals(20, titles(0).size());
        // the server fails the next page once
        server.data().remove("messages");
        // This pull fails because "messages" is missing. The array is put back before the next
        // pull, and a count of 25 shows the failed page was asked for again rather than skipped.
        all.onPullUpToRefresh(null);
        app.settle();
        server.data().add("messages", messages);
        all.onPullUpToRefresh(null);
        app.settle();
        assertEquals(25, titles(0).size());
    }

    @Test
    public void theOlderListDeletesInEditModeAndOpensAMessage() throws Exception {
        BackendServer server = PersonalOrdersActivityTest.logIn();
        app.start(new Intent(RuntimeEnvironment.getApplication(), XinxiActivity.class).putExtra("UID", "Uid"));
        XinxiActivity activity = (XinxiActivity) app.top();
        assertEquals(4, activity.messageList.size());
        app.step("tap 编辑");
        // A tap on a row readies its delete button and its text.
        app.step("tap 订单支付成功");
        // selectedView is the row tapped last; its delete button opens the prompt that confirm()
        // accepts.
        activity.selectedView.findViewById(R.id.coupon_delete).performClick();
        confirm();
        assertNull(message(server, "2"));
        assertEquals(3, activity.messageList.size());

        // Leaving edit mode lets a tap on a row open the message instead of readying its delete
        // button.
        app.step("tap 完成");
        app.step("tap 积分到账");
        app.step("tap 积分到账");
        assertEquals(XinxiDetailActivity.class, app.top().getClass());
        assertEquals("您获得了300积分。", ((TextView) app.find("xinxi_content")).getText().toString());
    }
}
