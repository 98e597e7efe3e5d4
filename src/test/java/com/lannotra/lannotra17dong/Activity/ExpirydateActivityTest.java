package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpirydateActivityTest {
    @Test
    public void showsTheGiftCodeAndOpensThePrizePage() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit()
                .putString("UID", "1").putString("GiftCode", "G2026").commit();
        ExpirydateActivity activity = Robolectric.buildActivity(ExpirydateActivity.class).setup().get();
        assertEquals("G2026", ((TextView) activity.findViewById(R.id.myGiftCode)).getText().toString());
        activity.findViewById(R.id.id_prize_list).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        LoadPrizeWebViewActivity page = Robolectric.buildActivity(LoadPrizeWebViewActivity.class, intent).setup().get();
        assertEquals("奖品列表", ((TextView) page.findViewById(R.id.id_prize_title)).getText().toString());
        assertEquals("http://www.eventhub.example/prize/list?urlrequestfrom=android",
                shadowOf((WebView) page.findViewById(R.id.Gift)).getLastLoadedUrl());
    }

    @Test
    public void noGiftCodeShowsNone() {
        ExpirydateActivity activity = Robolectric.buildActivity(ExpirydateActivity.class).setup().get();
        assertEquals("无", ((TextView) activity.findViewById(R.id.myGiftCode)).getText().toString());
    }
}
