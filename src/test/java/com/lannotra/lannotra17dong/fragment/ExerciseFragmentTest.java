/*
 * Tests the exercise tab's activity list. It opens an activity's detail, or the product page for
 * an activity tied to a product, and it filters by type and then sorts by time. openTab boots the
 * app past the first-install guide and takes the ExerciseFragment from the tab's fragment manager,
 * so the test can read the fragment's list and type label directly. names and text turn that
 * state, and views found by id, into strings for the assertions.
 */
package com.lannotra.lannotra17dong.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.lannotra.lannotra17dong.Activity.ExerciseDeatilActivity;
import com.lannotra.lannotra17dong.Activity.ProductDetailsActivity;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.util.bean.ActivityList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExerciseFragmentTest {
    private final AppLauncher app = new AppLauncher();

    /** The exercise tab's activity list, reached from the app's start. */
    private ExerciseFragment openTab() throws Exception {
        app.boot();
        app.step("tap first_install_start");
        app.step("tap 活动");
        FragmentActivity tab = (FragmentActivity) ((MainActivity) app.top()).getCurrentActivity();
        // The list is picked out by type from the fragments the tab's manager holds. If none
        // matches, the test fails with an AssertionError.
        for (Fragment fragment : tab.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExerciseFragment) {
                return (ExerciseFragment) fragment;
            }
        }
        throw new AssertionError("no activity list");
    }

    private static List<String> names(ExerciseFragment list) {
        List<String> names = new ArrayList<>();
        // activityList holds untyped entries, so each one is cast to ActivityList to read its
        // name.
        for (Object activity : list.activityList) {
            names.add(((ActivityList) activity).getActivity_name());
        }
        return names;
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void opensAnActivityOrItsProduct() throws Exception {
        ExerciseFragment list = openTab();
        assertEquals(Arrays.asList("周末亲子足球体验课", "春季公园亲子跑", "少儿篮球训练营", "城市定向越野赛"), names(list));

        app.step("tap 周末亲子足球体验课");
        assertEquals(ExerciseDeatilActivity.class, app.top().getClass());
        assertEquals("周末亲子足球体验课", text("exercise_name"));
        assertEquals("￥80", text("exercise_price"));
        app.step("back");

        // The third activity is product 102's: its row opens the product.
        app.step("tap 少儿篮球训练营");
        assertEquals(ProductDetailsActivity.class, app.top().getClass());
        // The product page gets the product's id as the string extra product_id.
        assertEquals("102", app.top().getIntent().getStringExtra("product_id"));
        assertEquals("青少年篮球培训", text("product_name_text"));
    }

    @Test
    public void filtersByTypeThenSortsByTimeKeepingTheType() throws Exception {
        ExerciseFragment list = openTab();
        app.step("tap type_L");
        app.step("tap 户外跑步");
        assertEquals("户外跑步", list.typeText.getText().toString());
        assertEquals(Arrays.asList("春季公园亲子跑", "城市定向越野赛"), names(list));

        app.step("tap intelligence_L");
        app.step("tap 时间排序");
        // Sorting by time keeps the 户外跑步 filter, so the same two activities come back in reversed
        // order.
        assertEquals(Arrays.asList("城市定向越野赛", "春季公园亲子跑"), names(list));

        app.step("tap type_L");
        app.step("tap 所有类型");
        assertEquals("所有类型", list.typeText.getText().toString());
        // Choosing all types again restores the full list of four, including the non-running ones.
        assertEquals(4, list.activityList.size());
    }
}
