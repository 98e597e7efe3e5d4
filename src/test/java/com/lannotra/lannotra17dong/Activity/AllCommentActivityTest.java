package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllCommentActivityTest {
    @Before
    public void startServer() throws Exception {
        BackendServer.start();
    }

    private AllCommentActivity open(String productId) throws InterruptedException {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AllCommentActivity.class)
                .putExtra("product_id", productId).putExtra("product_vendorid", "9");
        AllCommentActivity screen = Robolectric.buildActivity(AllCommentActivity.class, start).setup().get();
        for (int i = 0; i < 250 && screen.commentList.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return screen;
    }

    @Test
    public void listsTheReviewsOfTheProduct() throws Exception {
        AllCommentActivity screen = open("101");
        ListView list = (ListView) screen.findViewById(R.id.comment_list);
        assertEquals(2, list.getAdapter().getCount());
        Map<?, ?> first = (Map<?, ?>) list.getAdapter().getItem(0);
        assertTrue(first.get("name").toString().startsWith("小明  好评"));
        assertEquals("教练很耐心，孩子学得很开心。", first.get("content"));
        assertEquals(View.GONE, screen.findViewById(R.id.comment_empty).getVisibility());
    }

    @Test
    public void saysSoWhenTheProductHasNoReviews() throws Exception {
        AllCommentActivity screen = open("103");
        assertEquals(0, screen.commentList.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.comment_empty).getVisibility());
    }
}
