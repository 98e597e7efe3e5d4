/*
 * Robolectric tests for ClassifyActivity, the one list behind travel, activities, search and the
 * mall. Each filter tab or sort pick sends a new request for the first page and replaces
 * productList, which names() joins with ";". Load more appends the next page. Tapping a row opens
 * ProductDetailsActivity, and the travel test follows one product through to the order form.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.Product2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {
    private final AppLauncher app = new AppLauncher();

    private static String names(ClassifyActivity list) {
        StringBuilder names = new StringBuilder();
        for (Product2 product : list.productList) {
            names.append(product.getName()).append(';');
        }
        return names.toString();
    }

    @Test
    public void travelFromHomeFiltersPagesSortsAndOpensAProduct() throws Exception {
        app.boot();
        app.step("tap first_install_start");
        // linear_icon4 is home's travel entry, so the list opens titled 旅游.
        app.step("tap linear_icon4");
        ClassifyActivity list = (ClassifyActivity) app.top();
        assertEquals("旅游", list.titleText.getText().toString());
        // The first page: five products, the advertised one first; load more starts after them.
        assertEquals(5, list.productList.size());
        assertEquals("张家口骑行团", list.productList.get(0).getName());
        // A new ClassifyRefreshListener is built on the list and its load-more callback called
        // directly; settle waits for the page.
        new ClassifyRefreshListener(list).onPullUpToRefresh(list.firstRefreshView);
        app.settle();
        // 5 rows plus a second page of 2 gives 7, so load more appended and did not replace.
        assertEquals(7, list.productList.size());

        // The destination tab lists the destinations; a pick reloads the first page with it.
        app.step("tap classify_location");
        // The first option, 所有目的地, is the one that clears the destination filter.
        assertEquals("所有目的地", list.filterOptions.get(0));
        app.step("tap 青岛");
        assertEquals("青岛帆船营;", names(list));
        assertEquals("青岛", list.locationTab.getText().toString());
        app.step("tap 青岛帆船营");
        assertEquals(ProductDetailsActivity.class, app.top().getClass());
        assertEquals("青岛帆船营", ((ProductDetailsActivity) app.top()).productName);
        app.step("back");

        // Clear, then sort by price: all the travel products again, cheapest first.
        app.step("tap classify_clear");
        // classify_clear drops the destination, so the price sort that follows covers all travel
        // products.
        app.step("tap classify_sort");
        app.step("tap " + list.getString(R.string.jiage));
        // The price sort goes to the server as code "4".
        assertEquals("4", list.sortType);
        assertEquals("周末郊外徒步;张家口骑行团;北戴河亲子游;黄山徒步套餐;青岛帆船营;", names(list));
        app.step("tap 周末郊外徒步");
        assertEquals("周末郊外徒步", ((ProductDetailsActivity) app.top()).headerTitleText.getText().toString());
        // It has a session at its shown price, so signing up leads to the order form.
        Accounts.logIn(RuntimeEnvironment.getApplication());
        app.step("tap sign_up_button");
        assertEquals(OrderFormActivity2.class, app.top().getClass());
        assertEquals("周末团", ((TextView) app.find("scene_name")).getText().toString());
        // The total shows the session's price as a double, ￥180.0.
        assertEquals("￥180.0", ((TextView) app.find("order_total")).getText().toString());
    }

    @Test
    public void theDistanceSortSendsThePhonesPosition() throws Exception {
        // Type "4" with the 活动 title opens the activities list.
        app.start(new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class).putExtra("type", "4")
                .putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.huodong)));
        ClassifyActivity list = (ClassifyActivity) app.top();
        // The fix is set before the distance sort, which sends it with the request; 亲子马拉松 comes
        // first as the nearest.
        app.step("locate 39.93,116.47");
        app.step("tap classify_sort");
        app.step("tap " + list.getString(R.string.juli));
        assertEquals("亲子马拉松;城市定向赛;", names(list));
    }

    @Test
    public void travelTypesGoOutAsCodesAndAllTypesAsNone() throws Exception {
        app.start(new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class).putExtra("type", "2")
                .putExtra("mark", "").putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.lyou)));
        ClassifyActivity list = (ClassifyActivity) app.top();
        app.step("tap classify_age");
        assertEquals("[所有类型, 套餐, 自由行, 跟团游]", list.filterOptions.toString());
        app.step("tap 自由行");
        // Picking 自由行 sends that type's code, and only the three free-travel products come back.
        assertEquals("周末郊外徒步;长白山滑雪之旅;三亚冲浪自由行;", names(list));
        assertEquals("自由行", list.ageTab.getText().toString());
        app.step("tap classify_age");
        app.step("tap 所有类型");
        // 所有类型 sends no type, so all five products of the first page return.
        assertEquals(5, list.productList.size());
    }

    @Test
    public void searchListsTheMatchesOrShowsTheKeyword() throws Exception {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class)
                .putExtra("type", "").putExtra("mark", "search").putExtra("title", "游泳");
        app.start(search);
        ClassifyActivity list = (ClassifyActivity) app.top();
        assertEquals("少儿游泳培训;", names(list));
        assertEquals(View.GONE, list.noDataView.getVisibility());

        // The same intent is started again with only the keyword changed to 冰球, which has no
        // matches.
        app.start(search.putExtra("title", "冰球"));
        list = (ClassifyActivity) app.top();
        assertEquals(0, list.productList.size());
        assertEquals(View.VISIBLE, list.noDataView.getVisibility());
        // The empty view repeats the searched keyword.
        assertEquals("冰球", list.keywordText.getText().toString());
    }

    @Test
    public void theMallFromAnAdIsAGridFilteredAsTheAdSays() throws Exception {
        // As HomeActivity starts it for an ad that targets a product list of type 5.
        app.start(new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class).putExtra("item", "毛巾")
                .putExtra("producttype", "5").putExtra("Hometab", "Hometab")
                .putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.shangcheng)));
        ClassifyActivity list = (ClassifyActivity) app.top();
        // With Hometab the refreshable list is hidden and the rows show in a grid.
        assertEquals(View.GONE, list.firstRefreshView.getVisibility());
        assertEquals("运动毛巾;", names(list));
        assertEquals("毛巾", list.itemTab.getText().toString());
        app.step("tap 运动毛巾");
        Intent details = app.top().getIntent();
        assertEquals("502", details.getStringExtra("product_id"));
        // The details intent gets the product's id and the list's producttype, 5, as its "type".
        assertEquals("5", details.getStringExtra("type"));
    }
}
