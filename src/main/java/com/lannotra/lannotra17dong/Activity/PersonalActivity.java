/*
 * Profile screen. onResume starts PersonalInfoLoadTask with the server address and user id to fill
 * the fields, and the save button sends gender, birthday, address and interests through
 * ProfileUpdateTask. An avatar picked from the gallery is shown at once and uploaded with
 * AvatarUploadTask. The birthday text is both shown and parsed as "year-month-day": onClick splits
 * it to seed a DatePickerDialog, and updateBirthday rebuilds it from birthYear, birthMonth and
 * birthDay. The phone and e-mail screens replace this activity, while the nickname and password
 * screens open on top of it.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.util.UserInfoHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 个人资料页面: shows the profile from the server, edits gender, birthday, address and the avatar,
 * and leads to the nickname, phone, e-mail and password screens.
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code that onActivityResult checks to recognise the gallery result.
	 */
	private static final int PICK_AVATAR = 1;

	String uid, userId, avatarUrl, phoneNumber, interests;
	String birthYear, birthMonth, birthDay;
	ArrayList<String> interestList;
	DisplayImageOptions avatarOptions;
	ListView interestListView;
	ImageView avatarImage;
	Spinner genderSpinner;
	TextView phoneText, birthdayText, nicknameText, addressText, emailText;
	View initFooter;
	AnimationDrawable Animationprogressbar;
	String serverAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_data);
		serverAddress = MainActivity.getPreference(this, "ServerAddress", getString(R.string.defaultServerAddress));
		userId = new UserInfoHelper(getApplicationContext()).getUserId();
		// The same placeholder avatar appears while loading, for an empty URL and on failure;
		// loaded images are cached in memory.
		avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.unlogin_avatar)
				.showImageForEmptyUri(R.drawable.unlogin_avatar).showImageOnFail(R.drawable.unlogin_avatar)
				.cacheInMemory(true).build();

		avatarImage = (ImageView) findViewById(R.id.personal_avatar);
		nicknameText = (TextView) findViewById(R.id.personal_nickname);
		genderSpinner = (Spinner) findViewById(R.id.personal_gender);
		birthdayText = (TextView) findViewById(R.id.personal_birthday);
		addressText = (TextView) findViewById(R.id.personal_address);
		phoneText = (TextView) findViewById(R.id.personal_phone);
		emailText = (TextView) findViewById(R.id.personal_email);
		interestListView = (ListView) findViewById(R.id.personal_interests);
		initFooter = findViewById(R.id.loadingProgress);
		// The cast requires the loading image's drawable to be an AnimationDrawable; any other
		// drawable throws ClassCastException here.
		Animationprogressbar = (AnimationDrawable) ((ImageView) findViewById(R.id.loading_image)).getDrawable();
		genderSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				getResources().getStringArray(R.array.genders)));

		// The avatar URL passed by the caller is shown before the profile request returns; without
		// it the image view keeps its layout image.
		avatarUrl = getIntent().getStringExtra("useravatarurl");
		if (avatarUrl != null) {
			ImageLoader.getInstance().displayImage(avatarUrl, avatarImage, avatarOptions);
		}
		if (getIntent().getStringExtra("emailet") != null) {
			emailText.setText(getIntent().getStringExtra("emailet"));
		}
		// Every listed view routes to onClick, which tells them apart by view id.
		for (int id : new int[] { R.id.backBtn, R.id.personal_avatar, R.id.personal_nickname, R.id.personal_birthday,
				R.id.personal_phone, R.id.personal_email, R.id.personal_password, R.id.personal_save }) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also after the nickname, phone and e-mail screens, so their changes show here.
		new PersonalInfoLoadTask(this, this, true).execute(new String[] { serverAddress, userId });
	}

	/** Shows the birthday that the date picker set. */
	void updateBirthday() {
		// The "-" separators must stay, because onClick splits this text on "-" to seed the
		// picker.
		birthdayText.setText(birthYear + "-" + birthMonth + "-" + birthDay);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.personal_avatar:
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_AVATAR);
			break;
		case R.id.personal_nickname:
			startActivity(new Intent(this, ModifyNameActivity.class));
			break;
		case R.id.personal_birthday:
			// Expects three numeric parts; text with fewer parts or non-numbers throws from the
			// array access or parseInt.
			String[] date = birthdayText.getText().toString().split("-");
			new DatePickerDialog(this, new PersonalBirthdayListener(this), Integer.parseInt(date[0]),
					Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])).show();
			break;
		case R.id.personal_phone: // the phone and e-mail screens end by opening the profile anew
			startActivity(new Intent(this, PhonenumberActivity.class).putExtra("user_phonenumber", phoneNumber));
			finish();
			break;
		case R.id.personal_email:
			startActivity(new Intent(this, EmailActivity.class));
			finish();
			break;
		case R.id.personal_password:
			startActivity(new Intent(this, ChangePasswordActivity.class));
			break;
		case R.id.personal_save:
			// Arguments: server, user id, gender, birthday, address, interests. Spinner position 0
			// is sent as "M" and any other as "F"; a null interests string is sent as empty.
			new ProfileUpdateTask(this, this).execute(serverAddress, userId,
					genderSpinner.getSelectedItemPosition() == 0 ? "M" : "F", birthdayText.getText().toString(),
					addressText.getText().toString(), interests == null ? "" : interests);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful gallery pick that returns data goes on; a cancelled pick leaves the
		// avatar unchanged.
		if (requestCode == PICK_AVATAR && resultCode == RESULT_OK && data != null) {
			try {
				// Decodes the picked image; a read or decode failure is caught and nothing is
				// shown or uploaded.
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
				avatarImage.setImageBitmap(bitmap);
				// The image is shown locally before the upload starts, so the view changes even if
				// the upload later fails.
				new AvatarUploadTask(this).execute(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
