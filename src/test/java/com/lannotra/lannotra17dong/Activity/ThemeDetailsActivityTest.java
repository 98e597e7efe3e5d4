/*
 * Reaches topic screens the way a user does: a fresh boot, the first-install start button, the
 * activities tab and its topic recommendations. Then it taps one of the topic's activities. An
 * activity without a product opens the exercise detail screen, and one with a product opens the
 * product detail screen with that product's id.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.util.bean.ThemeActivityBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailsActivityTest {
    private final AppLauncher app = new AppLauncher();

    /** Taps the topic on the exercise tab's second page. */
    private ThemeDetailsActivity openTopic(String name) throws Exception {
        // boot starts the server with its data seeded anew and then the launcher activity, so each
        // call begins again from the first-install screen.
        app.boot();
        app.step("tap first_install_start");
        app.step("tap 活动");
        app.step("tap 专题推荐");
        app.step("tap " + name);
        return (ThemeDetailsActivity) app.top();
    }

    /** A tap on the topic's activity at this index (the list's header row comes first). */
    private void tapActivity(ThemeDetailsActivity topic, int index) throws Exception {
        ((ListView) topic.refreshView.getRefreshableView()).performItemClick(null, index + 1, index + 1);
        app.settle();
    }

    @Test
    public void listsTheTopicsActivitiesAndOpensEach() throws Exception {
        ThemeDetailsActivity topic = openTopic("亲子运动季");
        assertEquals("亲子运动季", topic.nameText.getText().toString());
        List<String> names = new ArrayList<>();
        for (ThemeActivityBean activity : topic.activities) {
            names.add(activity.getActivity_name());
        }
        // The order matters: index 1 in the tap below picks the second name here, the park run.
        assertEquals(Arrays.asList("周末亲子足球体验课", "春季公园亲子跑"), names);

        tapActivity(topic, 1);
        assertEquals(ExerciseDeatilActivity.class, app.top().getClass());
        assertEquals("春季公园亲子跑", ((TextView) app.find("exercise_name")).getText().toString());
    }

    @Test
    public void anActivityWithAProductOpensTheProduct() throws Exception {
        ThemeDetailsActivity topic = openTopic("青少年训练营");
        tapActivity(topic, 0);
        assertEquals(ProductDetailsActivity.class, app.top().getClass());
        assertEquals("102", app.top().getIntent().getStringExtra("product_id"));
    }
}
