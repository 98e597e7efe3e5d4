/*
 * Tests ProductDetailsActivity, opened with the product_id, title and type extras that open
 * builds. The first test checks the header, price, age, coupon, pager, related products, share
 * fallback and the server's view log, then signs up through the login and goes back. The second
 * opens a related product that is closed, then returns to act on the first product. The third
 * checks the vendor contact dialog, and the last opens an unknown id. loggedIn writes the userInfo
 * preferences directly, so a test can begin logged in without going through LoginActivity.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.InsideViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {
    private final AppLauncher app = new AppLauncher();

    /** Opens a product as the home list does. */
    private ProductDetailsActivity open(String id, String title, String type) throws Exception {
        app.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("product_id", id).putExtra("title", title).putExtra("type", type));
        return (ProductDetailsActivity) app.top();
    }

    /** The login state as LoginTask leaves it. */
    private static void loggedIn(String uid, String digest, String points) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("UID", uid)
                .putString("user_password", digest).putString("user_points", points).commit();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void showsTheProductAndSignsUpThroughTheLogin() throws Exception {
        BackendServer server = BackendServer.start();
        ProductDetailsActivity screen = open("101", "培训", "1");
        assertEquals("少儿游泳培训", text(screen.headerTitleText));
        // The page shows ￥240, while sign-up later passes a pricek of 280.
        assertEquals("￥240", text(screen.priceText));
        assertEquals("小学", text(screen.ageText));
        assertEquals("20元优惠券", text(screen.couponText));
        assertEquals(3, ((InsideViewPager) screen.findViewById(R.id.pager)).getAdapter().getCount());
        // A finger's drag turns the tabs' pages: 课程介绍, 费用说明, 教学地点.
        app.step("swipe left pager");
        app.step("swipe left pager");
        assertEquals(2, ((InsideViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(View.GONE, screen.loadingLayout.getVisibility());
        // Related products of the same age, the product itself left out.
        assertEquals("青少年篮球培训", text(screen.relatedRows[0].findViewById(R.id.related_name)));
        // No WeChat on the phone: the share row gives way to the price.
        assertEquals(View.GONE, screen.wechatLayout.getVisibility());
        assertEquals("￥240", text(screen.fallbackPriceText));
        assertEquals("一起动：运动培训、旅行和活动，一站报名。", screen.shareDescription);
        // Opening the page logs a view on the server, and this is the first viewlogs entry.
        assertEquals("101", server.data().getAsJsonArray("viewlogs").get(0).getAsJsonObject()
                .get("product_id").getAsString());

        app.step("tap sign_up_button");
        assertEquals(LoginActivity.class, app.top().getClass());
        app.step("type UserName 13800000001");
        app.step("type UserPassword 123456");
        app.step("tap login");
        // After login, the app returns to a details screen for the same product rather than to the
        // order form.
        assertEquals(ProductDetailsActivity.class, app.top().getClass());
        assertEquals("少儿游泳培训", text(((ProductDetailsActivity) app.top()).productNameText));
        app.step("tap sign_up_button");
        Intent order = app.top().getIntent();
        assertEquals(OrderFormActivity2.class, app.top().getClass());
        assertEquals("101", order.getStringExtra("product_id"));
        assertEquals("280", order.getStringExtra("pricek"));
        // Back leaves the order form, then the page that the login opened, and comes to the first page.
        app.step("back");
        app.step("back");
        // assertSame checks the instance itself, so the screen that the login opened must be a
        // second one above it.
        assertSame(screen, app.top());
    }

    @Test
    public void aRelatedProductOpensItsPageWhichClosesTheSignUpWithNoPlacesLeftAndBackTheFirstActsOnItsOwn() throws Exception {
        loggedIn("1", "E10ADC3949BA59ABBE56E057F20F883E", "500");
        open("101", "培训", "1");
        app.step("tap related_one");
        ProductDetailsActivity related = (ProductDetailsActivity) app.top();
        assertEquals("青少年篮球培训", text(related.productNameText));
        // A Closed signUpState hides the sign-up button and shows the closed text instead.
        assertEquals("Closed", related.signUpState);
        assertEquals(View.GONE, related.signUpButton.getVisibility());
        assertEquals("报名已结束", text(related.closedText));
        assertEquals("<p>专业教练带领的青少年篮球基础训练。</p>",
                shadowOf((WebView) related.findViewById(R.id.course_tv)).getLastLoadDataWithBaseURL().data);

        // After back, the first page still responds: its comments button and its sign-up both
        // work.
        app.step("back");
        app.step("tap comments_button");
        assertEquals(AllCommentActivity.class, app.top().getClass());
        assertTrue(app.find("教练很耐心，孩子学得很开心。") != null);
        app.step("back");
        app.step("tap sign_up_button");
        assertEquals(OrderFormActivity2.class, app.top().getClass());
        // Sign-up opens the form for 101, not for the related product just visited.
        assertEquals("101", app.top().getIntent().getStringExtra("product_id"));
    }

    @Test
    public void theContactDialogGivesTheVendorPhoneOfTheCheckedUser() throws Exception {
        loggedIn("1", "E10ADC3949BA59ABBE56E057F20F883E", "500");
        ProductDetailsActivity screen = open("501", "运动水壶", "5");
        app.step("tap contact_button");
        // While the contact dialog is open, secondButton is disabled. Cancel re-enables it and
        // closes secondDialog.
        assertFalse(screen.secondButton.isEnabled());
        // The dialog text gives the vendor phone of product 501.
        assertEquals("商家电话：021-55550101", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)));
        app.step("tap dialog_cancel");
        assertTrue(screen.secondButton.isEnabled());
        assertFalse(screen.secondDialog.isShowing());
    }

    @Test
    public void anUnknownProductSaysTheLoadFailedAndStillStopsLoading() throws Exception {
        ProductDetailsActivity screen = open("999", "培训", "1");
        // Id 999 gives a failure toast. The loading layout is still hidden, and the sign-up button
        // gets no click listener.
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.loadingLayout.getVisibility());
        assertFalse(screen.signUpButton.hasOnClickListeners());
    }
}
