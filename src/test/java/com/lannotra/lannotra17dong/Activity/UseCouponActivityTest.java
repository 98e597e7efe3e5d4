/*
 * Builds the coupon picker with two entries, the no-coupon choice and one coupon, then clicks a
 * row. It reads what the screen stored under "couponno" in the "userInfo" preferences before
 * finishing. Picking the coupon stores its number, the text before the hyphen, and picking the
 * first row stores an empty string.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.lannotra.lannotra17dong.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UseCouponActivityTest {
    /**
     * Each call builds a new activity, so pick(0), run after pick(1) has stored a number, shows
     * that choosing none overwrites it.
     */
    private String pick(int row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UseCouponActivity.class);
        intent.putStringArrayListExtra("listy", new ArrayList<String>(Arrays.asList("暂不使用优惠券", "CP1001-抵扣 50元")));
        UseCouponActivity screen = Robolectric.buildActivity(UseCouponActivity.class, intent).setup().get();
        shadowOf((ListView) screen.findViewById(R.id.coupon_list)).performItemClick(row);
        assertTrue(screen.isFinishing());
        return screen.getSharedPreferences("userInfo", 0).getString("couponno", null);
    }

    @Test
    public void pickedCouponNumberIsKeptForThePriceAndNoneClearsIt() {
        assertEquals("CP1001", pick(1));
        assertEquals("", pick(0));
    }
}
