package com.lannotra.lannotra17dong.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.Activity.AdvertisementDeatilActivity;
import com.lannotra.lannotra17dong.util.bean.ADBeans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdFragmentTest {
    @Test
    public void tappingTheBannerOpensTheAdvertsPage() {
        ADBeans ad = new ADBeans();
        ad.setAds_externalurl("http://127.0.0.1:18017/ads/7.html");
        Bundle args = new Bundle();
        args.putSerializable("ADBeans", ad);
        AdFragment fragment = new AdFragment();
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();

        fragment.getView().findViewById(R.id.id_imageview).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        AdvertisementDeatilActivity detail = Robolectric.buildActivity(AdvertisementDeatilActivity.class, page).setup().get();
        assertEquals("http://127.0.0.1:18017/ads/7.html",
                shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
