/*
 * Tests OrderFormActivity for a product sent to a delivery area. The activity is started with user
 * 1's UID and a product intent. The test picks a province, city and district, then checks the area
 * texts, the delivery fee, the total and the extras passed on to OrderActivity.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.lannotra.lannotra17dong.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderFormActivityTest {
    private final AppLauncher app = new AppLauncher();

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void theShippingAreaChosenGivesItsFeeAndTheQuantityGoesOnToTheConfirmation() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("UID", "1").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderFormActivity.class);
        intent.putExtra("product_name", "室内攀岩体验");
        intent.putExtra("product_id", "301");
        // product_price is the displayed text, while pricek is the number that the total is
        // computed from later.
        intent.putExtra("product_price", "￥99");
        intent.putExtra("pricek", "99");
        intent.putExtra("type", "3");
        intent.putExtra("titlep", "体验");
        app.start(intent);

        app.step("tap area_row");
        ((Spinner) app.find("province_spinner")).setSelection(2);
        app.step("tap area_select");
        assertEquals("广州市", ((Spinner) app.find("city_spinner")).getSelectedItem());
        app.step("tap area_confirm");
        app.step("tap 越秀区");
        assertEquals("广东省", text("area_province"));
        assertEquals("越秀区", text("area_district"));
        // The fee follows from the area chosen, not from the quantity.
        assertEquals("￥12", text("order_fee"));

        app.step("tap bt02");
        // order_total is the quantity times pricek, 2 × 99 = 198.0. The ￥12 fee is not part of it.
        assertEquals("￥198.0", text("order_total"));
        app.step("tap order_submit");
        assertEquals(OrderActivity.class, app.top().getClass());
        // The quantity goes on as rnum, and the product type goes on as typeo.
        assertEquals("2", app.top().getIntent().getStringExtra("rnum"));
        assertEquals("3", app.top().getIntent().getStringExtra("typeo"));
    }
}
