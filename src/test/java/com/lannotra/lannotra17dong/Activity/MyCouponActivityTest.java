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

@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {
    private final AppLauncher app = new AppLauncher();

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
        assertEquals(List.of("1", "2", "3"), ids(activity.coupons));
        app.step("tap 已使用");
        assertEquals(List.of("3"), ids(activity.coupons));
        app.step("tap 未使用");
        assertEquals(List.of("1", "2"), ids(activity.coupons));

        app.step("longtap ￥50");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        for (JsonElement coupon : server.data().getAsJsonArray("coupons")) {
            assertFalse("1".equals(coupon.getAsJsonObject().get("coupon_id").getAsString()));
        }
        // The tab shown is loaded again.
        assertEquals(List.of("2"), ids(activity.coupons));
    }

    @Test
    public void aProductsCouponIsClaimedOnce() throws Exception {
        BackendServer server = PersonalOrdersActivityTest.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiveCouponsAciivity.class)
                .putExtra("product_couponwhenorder", "20").putExtra("product_couponwhenactivate", "30")
                .putExtra("Uid", "1").putExtra("Status", "0").putExtra("products_id", "102");
        app.start(intent);
        JsonObject data = server.data();
        BackendServer.find(data.getAsJsonArray("products"), "product_id", "102").addProperty("product_couponwhenorder", "20.00");
        assertEquals("优惠金额：20元", ((TextView) app.find("Money_tv")).getText().toString());
        app.step("tap 点击领取");
        assertEquals("已领取", ((TextView) app.find("receive")).getText().toString());
        JsonArray coupons = data.getAsJsonArray("coupons");
        JsonObject coupon = coupons.get(coupons.size() - 1).getAsJsonObject();
        assertEquals("102", coupon.get("coupon_productid").getAsString());
        assertEquals("20.00", coupon.get("coupon_amount").getAsString());
        app.step("tap 已领取");
        assertEquals(coupons.size(), data.getAsJsonArray("coupons").size());
    }
}
