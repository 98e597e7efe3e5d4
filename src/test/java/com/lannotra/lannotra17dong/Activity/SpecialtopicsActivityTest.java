/*
 * Opens the special topics list from the products screen and checks its paging. The first load
 * shows three articles, and a pull down reloads only as many as are shown. A pull up after
 * scrolling to the end appends a fourth article added on the server. Last, an article is opened by
 * its row and back returns to the list.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.ProductsActivity;
import com.lannotra.lannotra17dong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpecialtopicsActivityTest {
    private final AppLauncher app = new AppLauncher();

    @Test
    public void theTopicListPagesAndOpensAnArticle() throws Exception {
        app.start(new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class));
        app.step("tap Specialtopics");
        SpecialtopicsActivity topics = (SpecialtopicsActivity) app.top();
        assertEquals(3, topics.articleList.size());

        // a fourth article: a pull down reloads as many as are shown, a pull up appends the rest
        JsonArray all = BackendServer.list(BackendServer.start().data(), "topics");
        JsonObject article = all.get(0).getAsJsonObject().deepCopy();
        article.addProperty("articles_title", "击剑公开课");
        all.add(article);
        app.step("swipe down specialtopics_list");
        assertEquals(3, topics.articleList.size());
        // Ten scrolls of 300 pixels bring the list to its end, where a pull up can start; settle
        // lets the scroll finish first.
        for (int i = 0; i < 10; i++) {
            topics.articleListView.scrollListBy(300);
        }
        app.settle();
        app.step("swipe up specialtopics_list");
        assertEquals(4, topics.articleList.size());
        assertEquals("击剑公开课", topics.articleList.get(3).getTitle());

        // row 0 is the list's header: the second article's row is 2
        topics.articleListView.performItemClick(null, 2, 2);
        // settle runs the looper, so the article activity started by the item click becomes the
        // top of the launcher's stack.
        app.settle();
        assertEquals("篮球训练营开营", ((TextView) app.top().findViewById(R.id.article_title)).getText().toString());
        app.step("tap backBtn");
        assertEquals(SpecialtopicsActivity.class, app.top().getClass());
    }
}
