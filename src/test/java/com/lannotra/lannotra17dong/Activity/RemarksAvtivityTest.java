/*
 * Checks that the remarks screen saves its text, trimmed, under "remarks" in the "userInfo"
 * preferences when its button is pressed, then finishes. A second screen shows the saved note
 * again, and its back button throws away an edit while the saved value stays as it was.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lannotra.lannotra17dong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemarksAvtivityTest {
    @Test
    public void savedNoteIsKeptForTheOrderAndShownAgain() {
        RemarksAvtivity screen = Robolectric.buildActivity(RemarksAvtivity.class).setup().get();
        // The text has a space on each side, and the saved value has none, which shows the text is
        // trimmed before it is stored.
        screen.remarksEdit.setText(" 请提前一天联系 ");
        screen.findViewById(R.id.remarks_Button).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("请提前一天联系", screen.getSharedPreferences("userInfo", 0).getString("remarks", null));

        RemarksAvtivity again = Robolectric.buildActivity(RemarksAvtivity.class).setup().get();
        assertEquals("请提前一天联系", again.remarksEdit.getText().toString());
        again.remarksEdit.setText("改了");
        again.findViewById(R.id.backBtn).performClick();
        assertTrue(again.isFinishing());
        assertEquals("请提前一天联系", again.getSharedPreferences("userInfo", 0).getString("remarks", null));
    }
}
