package com.lannotra.lannotra17dong.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.Activity.MatchNewsDetailsActivity;
import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MatchNewsFragmentTest {
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void tappedNewsOpensItsArticleInTheAppLanguage() throws Exception {
        BackendServer.start();
        LannotraApplication.setLanguage(1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MatchNewsFragment news = new MatchNewsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commit();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> news.newsList.size() == 4);

        // Row 0 is the pull header: row 2 is the second article, "Dragons beat the Rovers 3-1".
        ListView list = news.listView.getRefreshableView();
        list.performItemClick(null, 2, 2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        MatchNewsDetailsActivity detail = Robolectric.buildActivity(MatchNewsDetailsActivity.class, intent).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.id_news_title);
        await(() -> title.getText().length() > 0);
        assertEquals("飞龙三比一击败流浪者", title.getText().toString());
        assertEquals("文章详情", ((TextView) detail.findViewById(R.id.action_title)).getText().toString());

        LannotraApplication.setLanguage(0);
        detail = Robolectric.buildActivity(MatchNewsDetailsActivity.class, intent).setup().get();
        TextView englishTitle = (TextView) detail.findViewById(R.id.id_news_title);
        await(() -> englishTitle.getText().length() > 0);
        assertEquals("Dragons beat the Rovers 3-1", englishTitle.getText().toString());
    }
}
