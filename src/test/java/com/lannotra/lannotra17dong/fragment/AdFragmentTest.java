package com.lannotra.lannotra17dong.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.Activity.AdvertisementDeatilActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdFragmentTest {
    private final AppLauncher app = new AppLauncher();

    @Test
    public void tappingTheLeaguesBannerOpensTheAdvertsPage() throws Exception {
        app.boot();
        app.step("tap first_install_start");
        app.step("tap main_tab_products");
        app.step("tap 联赛介绍");
        app.step("tap id_imageview");
        assertEquals(AdvertisementDeatilActivity.class, app.top().getClass());
        String url = shadowOf((WebView) app.top().findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:18017/league/ad1.html", url);
    }
}
