/*
 * Competition entry screen built from R.layout.fenlei: onCreate binds the tiles and hands each one
 * its own click listener, all constructed with this activity. onResume re-reads the user id, app
 * version and gift code and hides the specialTopics2 tile when the gift code is "0" or empty. Back
 * shows an exit confirmation instead of closing the screen. The share popup is private but
 * reachable from package classes through the static access$2400 forwarder.
 */
package com.lannotra.lannotra17dong;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.toosl.AppUtils;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.GifView;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

public class ProductsActivity extends BaseActivity {

	/**
	 * Created anew on each showSharePopup call; earlier popups are not kept here.
	 */
	private PopupWindow sharePopup;

	private View shareView;

	RelativeLayout discoveryLayout;

	LinearLayout circleFriendsLayout, friendsLayout;

	TextView titleText;

	ImageView shareImage;

	/**
	 * Set to this in onCreate; showSharePopup inflates with it, so the popup cannot be shown
	 * before onCreate has run.
	 */
	private Context context;

	RelativeLayout specialTopicsLayout, specialTopics2Layout, movableLayout, signUpLayout, voteLayout;

	private GifView expiryGif;

	/**
	 * Filled in onResume from UserInfoHelper and AppUtils, so they hold the stored values as of
	 * the latest resume.
	 */
	String appVersion, userId, userState;

	@SuppressWarnings("deprecation")
	private void showSharePopup(int width, int height) {
		shareView = LayoutInflater.from(context).inflate(R.layout.share_it,
				null);

		circleFriendsLayout = (LinearLayout) this.findViewById(R.id.Circle_friends);
		friendsLayout = (LinearLayout) this.findViewById(R.id.Friends);

		// Integer math multiplies first: a height of 1001 gives 3003 / 4 = 750 pixels.
		sharePopup = new PopupWindow(shareView, width, height * 3 / 4, true);
		// A background drawable is set so the popup can be dismissed by a touch outside it.
		sharePopup.setBackgroundDrawable(new BitmapDrawable());
		sharePopup.showAsDropDown(discoveryLayout, 5, 1);

		sharePopup.update();
	}

	/**
	 * Static forwarder to the private showSharePopup for other classes in the package.
	 */
	static void access$2400(ProductsActivity activity, int width, int height) {
		activity.showSharePopup(width, height);
	}

	@SuppressWarnings({"deprecation"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fenlei);;

		context = this;

		movableLayout = (RelativeLayout) this.findViewById(R.id.Movable);
		signUpLayout = (RelativeLayout) this.findViewById(R.id.Sign_up);
		voteLayout = (RelativeLayout) this.findViewById(R.id.Vote);

			specialTopicsLayout = (RelativeLayout) this
					.findViewById(R.id.Specialtopics);
			specialTopics2Layout = (RelativeLayout) this
					.findViewById(R.id.Specialtopics2);

		discoveryLayout = (RelativeLayout) this.findViewById(R.id.Discovery);
		shareImage = (ImageView) this.findViewById(R.id.Share_it);
		expiryGif = (GifView) this.findViewById(R.id.Expiry_gif);
		// The GIF view plays R.drawable.gift.
		expiryGif.setMovieResource(R.drawable.gift);
		titleText = (TextView) this.findViewById(R.id.fen_name);

		titleText.setText("比赛报名");

		//展示 投票界面
		voteLayout.setOnClickListener(new VoteClickListener(this));
		movableLayout.setOnClickListener(new EmptyClickListener(this));

			specialTopicsLayout
					.setOnClickListener(new SpecialTopicsClickListener(this));

			specialTopics2Layout
					.setOnClickListener(new ExpiryDateClickListener(this));


		//参赛
		signUpLayout.setOnClickListener(new VoteCompetitionClickListener(this));

		// The share icon's listener gets this activity and can open the popup through access$2400.
		shareImage.setOnClickListener(new ProductsFilterClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens a dialog that cannot be cancelled by back or an outside touch; returning true
		// stops the default finish. The negative button has a null listener, which just dismisses
		// the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("是否退出一起动？")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setCancelable(false)
					.setPositiveButton("是", new ExitDialogListener(this))
					.setNegativeButton("否", null).show();
			return true;
		}
		// Only back is consumed; other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so a gift code changed elsewhere is picked up when the user comes
		// back to this screen.
		UserInfoHelper userInfoHelper = new UserInfoHelper(
				this.getApplicationContext());
		userId = userInfoHelper.getUserId();
		appVersion = AppUtils.getAppVersion(this);
		userState = userInfoHelper.getGiftCode();
			// equals is called on the literals, so a null gift code leaves the tile visible
			// instead of throwing; no branch here makes a hidden tile visible again.
			if ("0".equals(userState) || "".equals(userState)) {
				specialTopics2Layout.setVisibility(View.GONE);
			}
		super.onResume();
	}

}
