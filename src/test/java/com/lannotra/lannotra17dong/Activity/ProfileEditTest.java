/*
 * Tests the profile screen PersonalActivity and the nickname, e-mail and phone screens it opens.
 * The @Before method starts BackendServer, logs user 1 in and opens the profile with the avatar's
 * extras, so each test begins on a loaded profile. user reads user 1's record back from the server
 * to check what the screens saved. A null app.top() shows that save or back closed the last
 * screen.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile screen and the nickname, e-mail and phone screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private final AppLauncher app = new AppLauncher();
    private BackendServer server;

    @Before
    public void openTheProfile() throws Exception {
        server = BackendServer.start();
        Accounts.logIn(RuntimeEnvironment.getApplication());
        // As the personal tab's avatar opens it.
        app.start(new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class).putExtra("UID", "Uid")
                .putExtra("useravatarurl", "http://127.0.0.1:18017/img/avatar1.png"));
    }

    private PersonalActivity profile() {
        return (PersonalActivity) app.top();
    }

    private JsonObject user() {
        return Accounts.user(server, "1");
    }

    @Test
    public void theProfileShowsTheUserAndSavesTheEdits() throws Exception {
        // The birthday is shown as year-month-day without zero padding.
        assertEquals("1990-8-20", profile().birthdayText.getText().toString());
        assertEquals(3, profile().interestListView.getAdapter().getCount());
        assertEquals(0, profile().genderSpinner.getSelectedItemPosition());
        app.step("tap personal_birthday");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1992, 0, 5);
        app.step("tap OK");
        assertEquals("1992-1-5", profile().birthdayText.getText().toString());
        // Gender position 1 is saved as F.
        profile().genderSpinner.setSelection(1);
        app.step("type personal_address 杭州市西湖区");
        app.step("tap personal_save");
        assertEquals(null, app.top());
        // The birthday is stored as this JSON args text, with the month one-based.
        assertEquals("{\"args\":[1992,1,5]}", user().get("user_birthday").getAsString());
        assertEquals("F", user().get("user_gender").getAsString());
        assertEquals("杭州市西湖区", user().get("user_address").getAsString());
        // The interests, left untouched, are saved back as the three listed, joined by commas.
        assertEquals("足球,篮球,游泳", user().get("user_interest").getAsString());
    }

    @Test
    public void aPickedPictureIsUploadedAsTheAvatar() throws Exception {
        // A real 4×4 PNG is written to a temp file, which the pick step returns as the chosen
        // picture.
        File picture = File.createTempFile("avatar", ".png");
        picture.deleteOnExit();
        try (FileOutputStream png = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        app.step("tap personal_avatar");
        app.step("pick " + picture);
        // The avatar gets a new jpg name of digits under user 1's folder, so only the pattern is
        // checked.
        assertTrue(user().get("user_avatar").getAsString().matches("http://127.0.0.1:18017/img/avatar/1/\\d+\\.jpg"));
    }

    @Test
    public void theNicknameAndTheEmailAreSaved() throws Exception {
        app.step("tap personal_nickname");
        app.step("type name 新昵称");
        app.step("tap Preservation");
        assertEquals("新昵称", profile().nicknameText.getText().toString());
        app.step("tap personal_email");
        // A value without @ is refused with the emaily toast. The valid address needs login tapped
        // twice before the profile shows it.
        app.step("type emailet zhang.san");
        app.step("tap login");
        assertEquals(app.top().getString(R.string.emaily), ShadowToast.getTextOfLatestToast());
        app.step("type emailet new@example.com");
        app.step("tap login");
        app.step("tap login");
        assertEquals("new@example.com", profile().emailText.getText().toString());
        assertEquals("新昵称", user().get("user_nickname").getAsString());
        assertEquals("new@example.com", user().get("user_email").getAsString());
        app.step("tap backBtn"); // one profile screen, not two
        assertEquals(null, app.top());
    }

    @Test
    public void thePhoneChangesAfterTheCodesOfTheOldAndTheNewPhone() throws Exception {
        app.step("tap personal_phone");
        app.step("tap fasong");
        app.step("type yanzhengm 999999");
        // After the wrong code the top is still PhonenumberActivity. The code the server sent last
        // then lets the flow go on.
        app.step("tap xiayibu");
        assertEquals(PhonenumberActivity.class, app.top().getClass());
        app.step("type yanzhengm " + Accounts.lastSmsCode(server));
        app.step("tap xiayibu");
        // The first new number is already registered, so sending to it gives the
        // phonenum_registered toast.
        app.step("type shoujihao 13900139000");
        app.step("tap fasong");
        assertEquals(app.top().getString(R.string.phonenum_registered), ShadowToast.getTextOfLatestToast());
        app.step("type shoujihao 13600136000");
        app.step("tap fasong");
        // lastSmsCode is read right after this send, so it is the code sent to the new number.
        app.step("type yanzhengm " + Accounts.lastSmsCode(server));
        app.step("tap xiayibu");
        assertEquals("13600136000", ((android.widget.TextView) app.find("phoneName")).getText().toString());
        app.step("tap Complete");
        assertEquals("13600136000", profile().phoneText.getText().toString());
        assertEquals("13600136000", user().get("user_phonenumber").getAsString());
    }
}
