/*
 * Robolectric tests that reach AllCommentActivity the way a user does, by opening
 * ProductDetailsActivity for a product and tapping its reviews button. They then check the list
 * adapter's items and whether the empty label shows.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllCommentActivityTest {
    private final AppLauncher app = new AppLauncher();

    /** Opens the product's page and taps its reviews. */
    private AllCommentActivity reviewsOf(String productId) throws Exception {
        app.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("product_id", productId).putExtra("product_vendorid", "11"));
        app.step("tap comments_button");
        return (AllCommentActivity) app.top();
    }

    @Test
    public void listsTheReviewsOfTheProduct() throws Exception {
        AllCommentActivity screen = reviewsOf("101");
        ListView list = (ListView) screen.findViewById(R.id.comment_list);
        assertEquals(2, list.getAdapter().getCount());
        // Each adapter item is a map. Its "name" starts with the reviewer, two spaces and the
        // grade, and its "content" is the review text.
        Map<?, ?> first = (Map<?, ?>) list.getAdapter().getItem(0);
        assertTrue(first.get("name").toString().startsWith("小明  好评"));
        assertEquals("教练很耐心，孩子学得很开心。", first.get("content"));
        assertEquals(View.GONE, screen.findViewById(R.id.comment_empty).getVisibility());
    }

    @Test
    public void saysSoWhenTheProductHasNoReviews() throws Exception {
        // Product 103 has no reviews in the seed data, so the adapter is empty and the empty label
        // takes the list's place.
        AllCommentActivity screen = reviewsOf("103");
        assertEquals(0, screen.commentList.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.comment_empty).getVisibility());
    }
}
