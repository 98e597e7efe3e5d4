/*
 * Drives the screening list through AppLauncher in two ways. First it is opened from the audition
 * screen, where it lists the events' themes and back returns there; then it is started directly
 * with search extras. In both cases the list view's adapter count must equal the size of
 * resultList, the data it shows.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.AuditionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreeningActivityTest {
    private final AppLauncher app = new AppLauncher();

    @Test
    public void listsTheThemesOfTheEventsAndGoesBack() throws Exception {
        app.start(new Intent(RuntimeEnvironment.getApplication(), AuditionActivity.class));
        // step finds the view whose id name or text is audition_pitem, scrolling lists if needed,
        // then settles, so the screening activity it starts is on top of the launcher's stack.
        app.step("tap audition_pitem");
        ScreeningActivity screening = (ScreeningActivity) app.top();
        assertEquals("[定向, 马拉松]", screening.resultList.toString());
        assertEquals(2, screening.screeningList.getAdapter().getCount());
        app.step("tap backBtn");
        assertEquals(AuditionActivity.class, app.top().getClass());
    }

    @Test
    public void listsTheSearchConditions() throws Exception {
        app.start(new Intent(RuntimeEnvironment.getApplication(), ScreeningActivity.class)
                .putExtra("type", "").putExtra("mark", "search").putExtra("title", "搜索"));
        ScreeningActivity screening = (ScreeningActivity) app.top();
        assertTrue(screening.resultList.contains("游泳"));
        assertEquals(screening.resultList.size(), screening.screeningList.getAdapter().getCount());
    }
}
