/*
 * Robolectric tests that drive AddressActivity through AppLauncher's scripted steps, against a
 * BackendServer started fresh before each test with the seed's first user logged in. Each test
 * acts on the screen, then checks either the widgets or the server's data, which mine() reads as
 * the first user's values of one field. Choice mode stores the tapped row through UserInfoHelper
 * and closes. Deletes reach the server. Saving an edit adds a new address instead of changing the
 * old one.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    private final AppLauncher app = new AppLauncher();
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;

    /**
     * A new server per test, so rows added or deleted by one test never show up in the next. logIn
     * writes UID "1", which is the owner both the screen and mine() go by.
     */
    @Before
    public void logIn() throws Exception {
        server = BackendServer.start();
        Accounts.logIn(context);
    }

    /** The first user's entries of the array, by the field. */
    private List<String> mine(String array, String field) {
        List<String> values = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray(array)) {
            // The array name picks the prefix: "addresses" maps to useraddress_, and any other
            // name falls back to usertraveller_, so mine suits only those two arrays.
            String prefix = array.equals("addresses") ? "useraddress_" : "usertraveller_";
            // Compared as text, so a row whose userid is stored as the number 1 still matches
            // through getAsString.
            if (e.getAsJsonObject().get(prefix + "userid").getAsString().equals("1")) {
                values.add(e.getAsJsonObject().get(field).getAsString());
            }
        }
        return values;
    }

    @Test
    public void theOrderPicksTheTappedAddressOrTraveller() throws Exception {
        // As the order screen opens it.
        Intent choose = new Intent(context, AddressActivity.class).putExtra("tab", "y").putExtra("Choice", "Choice");
        app.start(choose);
        app.step("tap 北京市海淀区中关村大街2号");
        app.step("tap 北京市海淀区中关村大街2号");
        // A null top means the list finished once the row was picked; the address id is then read
        // back from UserInfoHelper, 2 for the Zhongguancun row.
        assertNull(app.top());
        assertEquals("2", new UserInfoHelper(context).getAddressId());
        app.start(choose);
        app.step("tap 张三");
        app.step("tap 张三");
        assertNull(app.top());
        // The traveller pick is kept as an index, "1" for 张三, and not as an address id.
        assertEquals("1", new UserInfoHelper(context).getTravellerIndex());
    }

    @Test
    public void rowsAreDeletedOnTheServer() throws Exception {
        app.start(new Intent(context, AddressActivity.class));
        AddressActivity list = (AddressActivity) app.top();
        app.step("tap daletetv");
        app.step("tap daletetv");
        // One row is left, and the server keeps only id 2, so the delete removed the first
        // address, id 1.
        assertEquals(1, list.listView.getAdapter().getCount());
        assertEquals("[2]", mine("addresses", "useraddress_id").toString());
        app.step("tap 张小明");
        // The delete button is clicked on the first traveller row's own view. settle then lets the
        // server call finish before the counts are read.
        list.travellerListView.getChildAt(0).findViewById(R.id.daletetv).performClick();
        app.settle();
        assertEquals(1, list.travellerListView.getAdapter().getCount());
        assertEquals("[2]", mine("travellers", "usertraveller_id").toString());
    }

    @Test
    public void anAddressIsAddedAndAnEditIsSavedAsANewOne() throws Exception {
        app.start(new Intent(context, AddressActivity.class));
        app.step("tap addn");
        app.step("type region 浙江省杭州市");
        app.step("type address_detail 西湖区1号");
        app.step("type zipcode 3100");
        app.step("tap Preservation");
        // A four-digit zip code, 3100, is refused: the form stays on top and nothing is saved
        // until 310000 is typed.
        assertEquals(DeliveryAddressActivity.class, app.top().getClass());
        app.step("type zipcode 310000");
        app.step("tap Preservation");
        assertEquals(AddressActivity.class, app.top().getClass());
        // The new address is the third of the user's rows, and its text is the region joined to
        // the detail.
        assertEquals("[北京市朝阳区建国路1号, 北京市海淀区中关村大街2号, 浙江省杭州市西湖区1号]",
                mine("addresses", "useraddress_address").toString());
        app.step("tap see");
        app.step("tap see");
        app.step("tap Preservation");
        // Editing the first address and saving yields a fourth row and leaves the others in place.
        // The address added earlier, typed without a recipient, carries the user's phone number
        // 13800000001.
        assertEquals("[张三, 张三, 13800000001, 张三]", mine("addresses", "useraddress_recipients").toString());
        assertEquals("北京市朝阳区建国路1号", mine("addresses", "useraddress_address").get(3));
    }
}
