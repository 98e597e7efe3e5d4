/*
 * Tests two points screens after PersonalOrdersActivityTest.logIn has stored user 1 with 500
 * points. PersonalIntegralActivity shows the balance and four history entries and links to the
 * explanation page. MyIntegralActivity lists points orders, and tapping one opens
 * OederDetailsActivity for that order. Both screens show the 500 that logIn writes.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lannotra.lannotra17dong.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonalIntegralActivityTest {
    private final AppLauncher app = new AppLauncher();

    @Test
    public void showsTheBalanceAndThePointsGotAndSpentAndTheirExplanation() throws Exception {
        PersonalOrdersActivityTest.logIn();
        app.start(new Intent(RuntimeEnvironment.getApplication(), PersonalIntegralActivity.class));
        PersonalIntegralActivity activity = (PersonalIntegralActivity) app.top();
        assertEquals("500", activity.pointsText.getText().toString());
        // The four entries mix points gained and points spent. A spent entry shows its amount as a
        // negative number inside the row text, which is matched exactly, including its two spaces.
        assertEquals(4, activity.integralList.size());
        assertTrue(app.find("兑换运动水壶  -120") != null);
        app.step("tap 积分说明");
        assertEquals(ExplainActivity.class, app.top().getClass());
        assertEquals("积分说明", ((TextView) app.find("project_title")).getText().toString());
    }

    @Test
    public void thePointsOrdersListOpensAnOrdersDetailsInPoints() throws Exception {
        PersonalOrdersActivityTest.logIn();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyIntegralActivity.class));
        MyIntegralActivity activity = (MyIntegralActivity) app.top();
        assertEquals("500", ((TextView) app.find("integr")).getText().toString());
        assertEquals(1, activity.integralList.size());
        // The only points order opens its details, which show its order number and its paid
        // status.
        app.step("tap 运动水壶");
        assertEquals(OederDetailsActivity.class, app.top().getClass());
        assertEquals("T202603031003", ((TextView) app.find("orderhao")).getText().toString());
        assertEquals("已付款", ((TextView) app.find("zhuangtai")).getText().toString());
    }
}
