/*
 * Drives the app from a cold start through the first-install guide to the main screen's four tabs.
 * It checks the home tab's content and each tab switch. The AppLauncher field boots the app and
 * replays text steps such as "tap 活动". What app.print() writes goes into the screen buffer, which
 * the assertions search for text. awaitPicture polls the image loader's memory cache because
 * pictures arrive asynchronously.
 */
package com.lannotra.lannotra17dong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.lannotra.lannotra17dong.Activity.ExerciseThemeActivity;
import com.lannotra.lannotra17dong.Activity.ProductsActivity2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppLauncher app = new AppLauncher();
    private final ByteArrayOutputStream screen = new ByteArrayOutputStream();

    @Test
    public void firstRunGoesThroughTheGuideToTheFourTabs() throws Exception {
        // The stream has to be set before boot and print. The buffer is read back as UTF-8 so the
        // Chinese labels match, and autoflush makes each print visible at once.
        app.out = new PrintStream(screen, true, "UTF-8");
        app.boot();
        assertEquals(FirstInstallActivity.class, app.top().getClass());

        app.step("tap first_install_start");
        MainActivity main = (MainActivity) app.top();
        // The guide's start button must have stored isFirstIn as false. Because the default passed
        // here is true, a missing key also fails the check.
        assertFalse(main.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
        HomeActivity home = (HomeActivity) main.getCurrentActivity();
        assertTrue(((RadioButton) main.findViewById(R.id.main_tab_home)).isChecked());
        // The stand-in's three slides, its training products, and its ads' and icons' pictures.
        assertEquals(3, home.slideShowView.viewPager.getAdapter().getCount());
        assertEquals(2, home.trainItems.size());
        // Pictures arrive asynchronously, so the test polls for them instead of asserting at once.
        awaitPicture("http://127.0.0.1:18017/img/ad1.png");
        awaitPicture("http://127.0.0.1:18017/img/icon6.png");
        app.find("少儿游泳培训"); // the grid, scrolled to at the home's end
        app.print();
        assertTrue(screen.toString("UTF-8").contains("少儿游泳培训"));

        app.step("tap 活动");
        assertEquals(ExerciseThemeActivity.class, main.getCurrentActivity().getClass());
        app.step("tap 赛事");
        assertEquals(ProductsActivity2.class, main.getCurrentActivity().getClass());
        app.step("tap 我的");
        assertEquals(PersonActivity.class, main.getCurrentActivity().getClass());
        app.print();
        assertTrue(screen.toString("UTF-8").contains("== MainActivity / PersonActivity"));
    }

    /** Waits until the image loader holds the picture at this address. */
    private void awaitPicture(String url) throws InterruptedException {
        // 300 polls of 10 ms give each picture about three seconds before the test fails.
        for (int i = 0; i < 300; i++) {
            for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
                // Universal Image Loader keys its memory cache by the address, an underscore and
                // the decoded size, so a prefix match finds the picture at any size.
                if (key.startsWith(url + "_")) {
                    return;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("picture not loaded: " + url);
    }
}
