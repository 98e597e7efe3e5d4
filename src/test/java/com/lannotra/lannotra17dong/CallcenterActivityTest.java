/*
 * Opens the call-centre screen, taps its two links and checks the intent each one starts: the
 * website as a view intent on a string resource, and the questions page with tab and address
 * extras.
 */
package com.lannotra.lannotra17dong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallcenterActivityTest {
    @Test
    public void theWebsiteAndTheQuestionsOpen() {
        CallcenterActivity activity = Robolectric.buildActivity(CallcenterActivity.class).setup().get();
        activity.findViewById(R.id.website).performClick();
        // Robolectric queues each intent an activity starts, and getNextStartedActivity takes the
        // oldest, so the second call returns the questions intent.
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(activity.getString(R.string.website2), site.getDataString());
        activity.findViewById(R.id.changjianwti).performClick();
        Intent questions = shadowOf(activity).getNextStartedActivity();
        assertEquals("changjianwti", questions.getStringExtra("SpecialTab"));
        assertEquals("http://" + activity.getString(R.string.website3), questions.getStringExtra("ads_externalproductid"));
    }
}
