/*
 * Walks from first launch through login to a product page and its buy button, then checks the
 * session order form OrderFormActivity2. It covers the default session and price, the quantity
 * buttons and their lower bound, and a change of place that switches both the session and the unit
 * price. It ends with what the submit hands to OrderActivity.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lannotra.lannotra17dong.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderFormActivity2Test {
    private final AppLauncher app = new AppLauncher();

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void buyingFromTheProductPageTakesSessionAndQuantityToTheConfirmation() throws Exception {
        app.boot();
        // The steps run in order: dismiss the first-install screen, log in from the personal tab,
        // return home, open the product and buy.
        for (String step : new String[] {"tap first_install_start", "tap 我的", "tap name", "type UserName 13800000001",
                "type UserPassword 123456", "tap login", "tap 首页", "tap 少儿游泳培训", "tap buy_button"}) {
            app.step(step);
        }
        assertEquals(OrderFormActivity2.class, app.top().getClass());
        // The product's first session and its price.
        assertEquals("朝阳校区", text("scene_location"));
        assertEquals("￥200.0", text("order_total"));

        // bt01 lowers the quantity. At 1 the decrease is refused with a toast, and the count stays
        // at 1.
        app.step("tap bt01");
        assertEquals("商品数量不能少于1", ShadowToast.getTextOfLatestToast());
        assertEquals("共1件商品", text("order_quantity"));
        // bt02 raises the quantity to 2, which doubles the total from 200 to 400.
        app.step("tap bt02");
        assertEquals("共2件商品", text("order_quantity"));
        assertEquals("￥400.0", text("order_total"));

        // Another place is another session, at its own price.
        app.step("tap scene_location");
        app.step("tap 海淀校区");
        assertEquals("周日 14:00-16:00", text("scene_timeperiod"));
        // The total is the quantity times the new session's unit price: 2 × 180 = 360.
        assertEquals("￥360.0", text("order_total"));

        app.step("tap order_submit");
        assertEquals(OrderActivity.class, app.top().getClass());
        // The chosen session travels as scene_id 2, and the order name carries the quantity after
        // ×.
        assertEquals("2", app.top().getIntent().getStringExtra("scene_id"));
        assertEquals("少儿游泳培训 ×2", text("order_name"));
        assertEquals("￥360.0", text("order_final_price"));
    }
}
