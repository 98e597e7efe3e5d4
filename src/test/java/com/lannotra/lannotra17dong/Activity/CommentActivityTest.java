/*
 * Robolectric tests for CommentActivity, started with the order, product and vendor ids. A server
 * is started and UID 1 written first. A valid review is appended to the server's comments array
 * and the screen finishes; an empty one is refused with a toast and nothing is stored.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The review, started as OrderDetailsActivity's comment button starts it. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    private final AppLauncher app = new AppLauncher();
    private JsonArray comments;

    private CommentActivity open() throws Exception {
        BackendServer server = BackendServer.start();
        // Only UID is written, not the full login; the reviewer's name is taken from the server's
        // user 1, not from the device.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("UID", "1").commit();
        app.start(new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("OID", "1001").putExtra("product_id", "101").putExtra("product_vendorid", "11"));
        // comments is the server's own array, so its size before and after a publish shows whether
        // a comment was added.
        comments = server.data().getAsJsonArray("comments");
        return (CommentActivity) app.top();
    }

    @Test
    public void publishesTheGradeRatingsAndText() throws Exception {
        CommentActivity screen = open();
        int before = comments.size();
        // Tapping ln sets the grade sent as comment_type "2".
        app.step("tap ln");
        ((RatingBar) app.find("teaching")).setRating(4);
        app.step("type comment_content 教练很专业");
        app.step("tap publish");

        assertTrue(screen.isFinishing());
        assertEquals(before + 1, comments.size());
        // The new comment sits at the old size as its index, so it was appended at the end.
        JsonObject comment = comments.get(before).getAsJsonObject();
        assertEquals("2", comment.get("comment_type").getAsString());
        assertEquals("4.0", comment.get("comment_teaching").getAsString());
        assertEquals("教练很专业", comment.get("comment_content").getAsString());
        assertEquals("101", comment.get("comment_productid").getAsString());
        // 小明 is user 1's name on the server; the screen never asked for it.
        assertEquals("小明", comment.get("comment_username").getAsString());
    }

    @Test
    public void anEmptyReviewIsRefused() throws Exception {
        open();
        int before = comments.size();
        // Publishing with no text shows the toast, adds no comment and keeps the screen open.
        app.step("tap publish");
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, comments.size());
        assertEquals(CommentActivity.class, app.top().getClass());
    }
}
