/*
 * Logs a user in through the stored preferences, opens that user's address list, picks a traveller
 * and taps the row's own see button. It then checks that the visitor screen shows the traveller's
 * name, type and ID card number, and the account's user name with its phone number.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VisitorActivityTest {
    private final AppLauncher app = new AppLauncher();

    @Test
    public void aTravellersRowShowsItsDetails() throws Exception {
        // logged in as LoginTask leaves it; the address list as the delivery screen opens it
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("UID", "2")
                .putString("user_name", "lisi").putString("user_phonenumber", "13900139000").commit();
        app.start(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("UID", "2")
                .putExtra("user_phonenumber", "13900139000"));
        app.step("tap 李四");
        // the row's own "see" (the address list above has one too)
        ((AddressActivity) app.top()).travellerListView.getChildAt(0).findViewById(R.id.see).performClick();
        app.settle();
        assertEquals(VisitorActivity.class, app.top().getClass());
        assertEquals("李四", text(R.id.visitor_name));
        assertEquals("成人", text(R.id.visitor_type));
        assertEquals("440106198802020023", text(R.id.visitor_idcardno));
        assertEquals("lisi 13900139000", text(R.id.visitor_user));
    }

    private String text(int id) {
        return ((TextView) app.top().findViewById(id)).getText().toString();
    }
}
