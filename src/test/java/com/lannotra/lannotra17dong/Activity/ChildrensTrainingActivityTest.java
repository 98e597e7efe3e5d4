/*
 * Robolectric tests for the training product list, opened from home, from an ad, or directly. Each
 * step reloads the list from the server, and the test reads productList back as names joined by
 * ";". The tests cover area, category and sort filters, paging to the end, opening a product, and
 * the distance sort with and without a location fix.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.bean.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChildrensTrainingActivityTest {
    private final AppLauncher app = new AppLauncher();

    private static String names(ChildrensTrainingActivity list) {
        // An empty product list gives "", which is how the tests check that nothing matched.
        StringBuilder names = new StringBuilder();
        for (Object product : list.productList) {
            names.append(((Product) product).getProduct_name()).append(';');
        }
        return names.toString();
    }

    @Test
    public void trainingFromHomeFiltersSortsPagesAndOpensAProduct() throws Exception {
        app.boot();
        // A booted app shows the first-install page, and its start button leads on to home.
        app.step("tap first_install_start");
        app.step("tap peixuen");
        ChildrensTrainingActivity list = (ChildrensTrainingActivity) app.top();
        assertEquals("少儿游泳培训;青少年篮球培训;", names(list));
        // 价格 sorts by the price the rows show: ￥240 before ￥320.
        app.step("tap id_train_label3");
        app.step("tap " + list.getString(R.string.jiage));
        assertEquals("少儿游泳培训;青少年篮球培训;", names(list));
        app.step("tap id_train_label1");
        app.step("tap 朝阳区");
        // Only the basketball product lies in 朝阳区.
        assertEquals("青少年篮球培训;", names(list));
        // A category shows its items; an item with no products in the area leaves a "no more" row.
        app.step("tap id_train_label2");
        app.step("tap 水上");
        app.step("tap 游泳");
        assertEquals("", names(list));
        ListView rows = list.productListView.getRefreshableView();
        // The header count is read on the inner ListView that getRefreshableView returns.
        assertEquals(2, rows.getHeaderViewsCount());
        app.step("tap id_train_label1");
        app.step("tap 所有区域");
        // Going back to all areas keeps the 游泳 item, so only the swimming product comes back.
        assertEquals("少儿游泳培训;", names(list));
        // Load more finds no further page: the "no more" row ends the list.
        list.onPullUpToRefresh(list.productListView);
        app.settle();
        assertEquals(2, rows.getFooterViewsCount());
        // A new sort starts again at the first page.
        app.step("tap id_train_label3");
        app.step("tap " + list.getString(R.string.pingluen));
        // pageOffset back at 0 shows the new sort reloaded from the first page and did not append.
        assertEquals(0, list.pageOffset);
        assertEquals("少儿游泳培训;", names(list));
        app.step("tap 少儿游泳培训");
        assertEquals("101", ((ProductDetailsActivity) app.top()).productId);
        // The product page gets the list's own title as its "title" extra.
        assertEquals(list.getString(R.string.peixuen), app.top().getIntent().getStringExtra("title"));
    }

    @Test
    public void anAdOpensItWithTheItemItNames() throws Exception {
        app.boot();
        app.step("tap first_install_start");
        app.step("tap life_Swimming_img3");
        ChildrensTrainingActivity list = (ChildrensTrainingActivity) app.top();
        assertEquals("游泳", list.categoryLabel.getText().toString());
        // The ad names only the item; the list finds its parent category 水上 by itself.
        assertEquals("水上", list.selectedCategory);
        assertEquals("少儿游泳培训;", names(list));
    }

    @Test
    public void distanceSortOffersTheSettingsOrSortsByTheFix() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With both GPS and network providers off there can be no fix, so the distance sort opens
        // a dialog instead of sorting.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        app.start(new Intent(context, ChildrensTrainingActivity.class));
        ChildrensTrainingActivity list = (ChildrensTrainingActivity) app.top();
        app.step("tap id_train_label3");
        app.step("tap " + list.getString(R.string.juli));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        app.step("back");

        // Near the basketball hall, the sort by distance puts it first.
        app.step("locate 39.92,116.45");
        app.step("tap id_train_label3");
        app.step("tap " + list.getString(R.string.juli));
        // The fix is kept as "lat,lng" text and sent with the distance sort.
        assertEquals("39.92,116.45", list.myLocation);
        assertEquals("青少年篮球培训;少儿游泳培训;", names(list));
        // The rows show how far each is, in metres below a kilometre: the hall is 853 m away.
        assertEquals("853m", ((TextView) app.find("id_train_item_location")).getText().toString());
    }
}
