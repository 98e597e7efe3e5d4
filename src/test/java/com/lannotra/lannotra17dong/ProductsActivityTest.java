/*
 * Opens the competition sign-up screen directly, with a user id and a gift code in the user's
 * stored info. It then taps the tiles for the votes and one vote's options, sign-up, the topics,
 * the expiry tile and sharing. With the gift code "0", the expiry tile is hidden.
 */
package com.lannotra.lannotra17dong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannotra.lannotra17dong.Activity.ExpirydateActivity;
import com.lannotra.lannotra17dong.Activity.SpecialtopicsActivity;
import com.lannotra.lannotra17dong.Activity.VoteActivity;
import com.lannotra.lannotra17dong.Activity.VoteoPtionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 比赛报名: nothing starts it; its tiles as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class ProductsActivityTest {
    private final AppLauncher app = new AppLauncher();

    /**
     * Writes the id and code before the screen starts; commit makes the write synchronous.
     */
    private void open(String giftCode) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit()
                .putString("UID", "1").putString("GiftCode", giftCode).commit();
        app.start(new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class));
    }

    /**
     * Each tile must open its screen, and back must return to the tiles for the next tap.
     */
    private void tapThenBack(String tile, Class<?> screen) throws Exception {
        app.step("tap " + tile);
        assertEquals(screen, app.top().getClass());
        app.step("back");
    }

    @Test
    public void theTilesOpenTheVotesTheirOptionsTheTopicsAndTheShare() throws Exception {
        open("GIFT2026");
        app.step("tap Vote");
        app.step("tap 少儿足球联赛");
        assertEquals(VoteoPtionActivity.class, app.top().getClass());
        assertEquals("1", app.top().getIntent().getStringExtra("VID"));
        // The vote's three options in their order, each with its votes.
        ViewGroup options = (ViewGroup) app.find("vote_option_list");
        assertEquals(3, options.getChildCount());
        // Row 1 is the second option, 猛虎队, with 30 votes.
        assertEquals("猛虎队", ((TextView) options.getChildAt(1).findViewById(R.id.item_title)).getText().toString());
        assertEquals("票数：30", ((TextView) options.getChildAt(1).findViewById(R.id.item_extra)).getText().toString());
        // The two backs leave the option page and then the vote list.
        app.step("back");
        app.step("back");

        tapThenBack("Sign_up", VoteActivity.class);
        tapThenBack("Specialtopics", SpecialtopicsActivity.class);
        // Specialtopics2 is the expiry tile that the second test expects to be hidden under gift
        // code "0".
        tapThenBack("Specialtopics2", ExpirydateActivity.class);
        app.step("tap Share_it");
        // Sharing shows a Circle_friends view; only its presence is checked.
        assertNotNull(app.find("Circle_friends"));
    }

    @Test
    public void theExpiryTileIsHiddenWithoutAGiftCode() throws Exception {
        open("0");
        assertEquals(View.GONE, app.top().findViewById(R.id.Specialtopics2).getVisibility());
    }
}
