/*
 * Robolectric tests drive the coupon screens through AppLauncher steps and check both the
 * activity's coupons list and the JSON data of the BackendServer that
 * PersonalOrdersActivityTest.logIn starts. One test switches the used and unused tabs of
 * MyCouponActivity and deletes a coupon with a long press. Another claims a product's coupon from
 * ReceiveCouponsAciivity, shows that a second claim adds nothing, and then finds the new coupon in
 * the user's list. The last test claims a coupon while logged out.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.util.CouponInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {
    private final AppLauncher app = new AppLauncher();

    /**
     * Maps a coupon list to its coupon ids in the same order. Each element is cast to CouponInfo,
     * so an element of any other type fails the test with a ClassCastException.
     */
    private static List<String> ids(List<?> coupons) {
        List<String> ids = new ArrayList<String>();
        for (Object coupon : coupons) {
            ids.add(((CouponInfo) coupon).getCouponId());
        }
        return ids;
    }

    @Test
    public void eachTabShowsItsCouponsAndALongPressDeletesOneThere() throws Exception {
        BackendServer server = PersonalOrdersActivityTest.logIn();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class));
        MyCouponActivity activity = (MyCouponActivity) app.top();
        // Before any tab is tapped, the list holds all three seeded coupons. The tabs then split
        // them: coupon 3 is used, and coupons 1 and 2 are unused.
        assertEquals(List.of("1", "2", "3"), ids(activity.coupons));
        app.step("tap 已使用");
        assertEquals(List.of("3"), ids(activity.coupons));
        app.step("tap 未使用");
        assertEquals(List.of("1", "2"), ids(activity.coupons));

        // The row showing ￥50 is coupon 1. Its long press opens a confirm dialog, and settle lets
        // the delete and the reload finish before the server is read.
        app.step("longtap ￥50");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        // Coupon 1 must be gone from the server's coupons array, not only from the screen.
        for (JsonElement coupon : server.data().getAsJsonArray("coupons")) {
            assertFalse("1".equals(coupon.getAsJsonObject().get("coupon_id").getAsString()));
        }
        // The tab shown is loaded again.
        assertEquals(List.of("2"), ids(activity.coupons));
    }

    @Test
    public void aProductsCouponIsClaimedOnceFromItsPageAndIsThenInMyCoupons() throws Exception {
        BackendServer server = PersonalOrdersActivityTest.logIn();
        app.boot();
        app.step("tap first_install_start");
        app.step("tap 少儿游泳培训");
        app.step("tap coupon_hint_layout");
        assertEquals(ReceiveCouponsAciivity.class, app.top().getClass());
        assertEquals("优惠金额：20元", ((TextView) app.find("Money_tv")).getText().toString());
        app.step("tap 点击领取");
        assertEquals("已领取", ((TextView) app.find("receive")).getText().toString());
        JsonArray coupons = server.data().getAsJsonArray("coupons");
        // The claim appends to the server's coupons array, so the newest entry is the last one.
        // Its id is kept so it can be matched in MyCouponActivity at the end.
        JsonObject coupon = coupons.get(coupons.size() - 1).getAsJsonObject();
        assertEquals("101", coupon.get("coupon_productid").getAsString());
        assertEquals("1", coupon.get("coupon_userid").getAsString());
        assertEquals("20.00", coupon.get("coupon_amount").getAsString());
        app.step("back");
        app.step("tap coupon_hint_layout");
        app.step("tap 点击领取");
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        // The count taken after the first claim must still hold after the second claim, which only
        // shows a toast.
        assertEquals(coupons.size(), server.data().getAsJsonArray("coupons").size());
        app.step("back");
        app.step("back");
        app.step("tap 我的");
        app.step("tap MyPreferential");
        // The claimed coupon is listed after the three seeded ones.
        assertEquals(List.of("1", "2", "3", coupon.get("coupon_id").getAsString()), ids(((MyCouponActivity) app.top()).coupons));
    }

    @Test
    public void aClaimLoggedOutAsksForTheLogin() throws Exception {
        app.boot();
        app.step("tap first_install_start");
        app.step("tap 少儿游泳培训");
        app.step("tap coupon_hint_layout");
        // With no login stored, the claim is answered with a toast that asks the user to log in.
        app.step("tap 点击领取");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
