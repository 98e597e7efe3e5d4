/*
 * Checks that tapping a photo in the product photo grid opens the photo viewer. The viewer has one
 * page for each URL and shows the tapped photo's page. pager() looks up the view pager on
 * whichever activity is on top, so it must be called after the viewer has opened.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TwoActivity2Test {
    private final AppLauncher app = new AppLauncher();

    private ViewPager pager() {
        return (ViewPager) app.top().findViewById(R.id.two_pager);
    }

    @Test
    public void aTappedProductPhotoOpensTheViewerAtThatPhoto() throws Exception {
        // Three local URLs; only their count and their order matter, since the pager's count and
        // current item are what is checked.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1:18017/img/a.png",
                "http://127.0.0.1:18017/img/b.png", "http://127.0.0.1:18017/img/c.png"));
        app.start(new Intent(RuntimeEnvironment.getApplication(), GoodsPhotographActivity.class)
                .putStringArrayListExtra("imagesRes", urls));
        // The third of the grid's cells, which show no text to tap by.
        ((GridView) app.top().findViewById(R.id.photograph_gv)).performItemClick(null, 2, 2);
        app.settle();
        assertEquals(TwoActivity2.class, app.top().getClass());
        assertEquals(3, pager().getAdapter().getCount());
        // Grid position 2 was tapped and the current item is 2: the viewer opens at the same
        // zero-based index.
        assertEquals(2, pager().getCurrentItem());
    }
}
