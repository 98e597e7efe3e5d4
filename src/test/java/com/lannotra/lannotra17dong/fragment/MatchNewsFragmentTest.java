/*
 * Checks that a news article opened from the league tab shows its title in its heading and its
 * body in a WebView. It also checks that after the app switches to English through the duoxuan
 * menu, the same article appears under its English title with an English action-bar title.
 */
package com.lannotra.lannotra17dong.fragment;

import static com.lannotra.lannotra17dong.fragment.MatchAgendaFragmentTest.leagueTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.Activity.MatchNewsDetailsActivity;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchNewsFragmentTest {
    private final AppLauncher app = new AppLauncher();

    @Test
    public void aTappedArticleOpensInTheAppsLanguage() throws Exception {
        app.start(leagueTab());
        app.step("tap 新闻");
        app.step("tap 飞龙三比一击败流浪者");
        MatchNewsDetailsActivity detail = (MatchNewsDetailsActivity) app.top();
        assertEquals("文章详情", ((TextView) detail.findViewById(R.id.action_title)).getText().toString());
        assertEquals("飞龙三比一击败流浪者", ((TextView) detail.findViewById(R.id.id_news_title)).getText().toString());
        assertEquals("<p>飞龙三比一击败流浪者</p>",
                shadowOf((WebView) detail.findViewById(R.id.id_news_details_webview)).getLastLoadDataWithBaseURL().data);

        app.step("back");
        app.step("tap duoxuan");
        app.step("tap english_language");
        // After the switch, the list names the article by its English title, so the tap has to
        // find that text.
        app.step("tap Dragons beat the Rovers 3-1");
        detail = (MatchNewsDetailsActivity) app.top();
        assertEquals("Message Detail", ((TextView) detail.findViewById(R.id.action_title)).getText().toString());
        assertEquals("Dragons beat the Rovers 3-1", ((TextView) detail.findViewById(R.id.id_news_title)).getText().toString());
    }
}
