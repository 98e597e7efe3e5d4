/*
 * Drives the event list screen through AppLauncher. It checks the first listing, opens the site
 * filter and narrows the list to one district, then opens that event's details with the extras the
 * details screen reads. Finally it comes back and clears the filter to get the full list again.
 */
package com.lannotra.lannotra17dong;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lannotra.lannotra17dong.Activity.ProductDetailsActivity;
import com.lannotra.lannotra17dong.util.Product2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuditionActivityTest {
    private final AppLauncher app = new AppLauncher();

    /**
     * Joins the listed products' names, each followed by ';', so an empty list gives "" and a
     * two-item list ends in ';'.
     */
    private static String names(AuditionActivity list) {
        StringBuilder names = new StringBuilder();
        for (Product2 product : list.productList) {
            names.append(product.getName()).append(';');
        }
        return names.toString();
    }

    @Test
    public void listsTheEventsBySiteAndOpensOne() throws Exception {
        app.start(new Intent(RuntimeEnvironment.getApplication(), AuditionActivity.class));
        AuditionActivity list = (AuditionActivity) app.top();
        assertEquals("城市定向赛;亲子马拉松;", names(list));
        app.step("tap audition_location");
        assertEquals("[所有体验点, 朝阳区, 海淀区]", list.filterOptions.toString());
        app.step("tap 朝阳区");
        assertEquals("亲子马拉松;", names(list));
        assertEquals("朝阳区", list.locationText.getText().toString());
        app.step("tap 亲子马拉松");
        // The tapped event reaches the details screen by its product id, along with a fixed title
        // extra.
        assertEquals("402", ((ProductDetailsActivity) app.top()).getIntent().getStringExtra("product_id"));
        assertEquals("活动", app.top().getIntent().getStringExtra("title"));
        app.step("back");
        app.step("tap audition_clear");
        assertEquals("城市定向赛;亲子马拉松;", names(list));
    }
}
