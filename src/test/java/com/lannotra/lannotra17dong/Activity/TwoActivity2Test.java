package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TwoActivity2Test {
    @Test
    public void aTappedProductPhotoOpensTheViewerAtThatPhoto() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1:18017/img/a.png",
                "http://127.0.0.1:18017/img/b.png", "http://127.0.0.1:18017/img/c.png"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GoodsPhotographActivity.class)
                .putStringArrayListExtra("imagesRes", urls);
        GoodsPhotographActivity photos = Robolectric.buildActivity(GoodsPhotographActivity.class, start).setup().get();
        GridView grid = (GridView) photos.findViewById(R.id.photograph_gv);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);

        Intent opened = shadowOf(photos).getNextStartedActivity().putExtra("mark", "场馆");
        TwoActivity2 viewer = Robolectric.buildActivity(TwoActivity2.class, opened).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.two_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("场馆", ((TextView) viewer.findViewById(R.id.two_mark)).getText().toString());
    }
}
