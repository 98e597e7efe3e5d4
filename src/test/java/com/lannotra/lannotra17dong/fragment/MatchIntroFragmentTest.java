/*
 * Checks the league intro page: its title, its HTML article, and a banner of adverts that turns on
 * a timer and opens the advert in view when tapped. The test starts from
 * MatchAgendaFragmentTest.leagueTab.
 */
package com.lannotra.lannotra17dong.fragment;

import static com.lannotra.lannotra17dong.fragment.MatchAgendaFragmentTest.leagueTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.Activity.AdvertisementDeatilActivity;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchIntroFragmentTest {
    private final AppLauncher app = new AppLauncher();

    @Test
    public void theIntroShowsTheLeaguesArticleUnderATurningBannerOfItsAdverts() throws Exception {
        app.start(leagueTab());
        app.step("tap 联赛介绍");
        assertEquals("港湾联赛介绍", ((TextView) app.find("id_match_title")).getText().toString());
        assertEquals("<p>港湾联赛是一项业余足球联赛，设超级组和甲级组，并举办青少年杯。</p>", shadowOf((WebView) app.top().findViewById(R.id.id_match_intro_webview)).getLastLoadDataWithBaseURL().data);

        // The two adverts of position 3, turning every five seconds.
        ViewPager banner = (ViewPager) app.find("id_match_intro_viewPager");
        // The adapter reports 2000 pages for two adverts, so the banner can keep turning forward,
        // and each page's advert follows from the page number modulo 2.
        assertEquals(2000, banner.getAdapter().getCount());
        int page = banner.getCurrentItem();
        // Advancing the main looper's clock by five seconds fires the banner's timer once, which
        // moves it forward by exactly one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(page + 1, banner.getCurrentItem());

        // A tap on the banner opens the advert in sight.
        app.settle();
        app.step("tap id_match_intro_viewPager");
        // The expected advert follows the page the banner now shows: an even page gives ad1 and an
        // odd page gives ad2. For example, page 1000 gives 1 + 0, which is ad1.
        assertEquals("http://127.0.0.1:18017/league/ad" + (1 + (page + 1) % 2) + ".html",
                shadowOf((WebView) app.top().findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(AdvertisementDeatilActivity.class, app.top().getClass());
    }
}
