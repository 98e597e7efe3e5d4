/*
 * Acts as RegistrationActivity's message handler and as its next button's listener. The handler
 * sets itself as that listener only after message 1001 has built the adapter, so its onClick runs
 * with imageStore in place.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lannotra.lannotra17dong.adapter.FormItemAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Fills the player form with the loaded fields (message 1001), the player's earlier answers as
 * their values; "下一步" gives the answers back to the sign-up screen.
 */
class RegistrationHandler extends Handler implements View.OnClickListener {
	final RegistrationActivity activity;

	RegistrationHandler(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1001) {
			// Clearing before adding means a repeated 1001 replaces the fields instead of doubling
			// them.
			activity.itemList.clear();
			activity.itemList.addAll((List) msg.obj);
			activity.imageStore = new FormItemAdapter(activity, activity.itemList, activity.paramMap);
			activity.formList.setAdapter(activity.imageStore);
			// The list height is recomputed after the new adapter is set, so the height matches
			// the new rows.
			RegistrationActivity.setListViewHeight(activity.formList);
			activity.nextButton.setOnClickListener(this);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(View v) {
		HashMap answers = activity.imageStore.getAnswers();
		// The two phone fields are put in after the adapter's answers, so they overwrite any
		// answer under the same key.
		answers.put("联系电话", activity.contactEdit.getText().toString().trim());
		answers.put("紧急联系电话", activity.urgentEdit.getText().toString().trim());
		Intent data = new Intent();
		data.putExtra("s_id", activity.sourceId);
		data.putExtra("HashMap", answers);
		activity.setResult(RegistrationActivity.RESULT_OK, data);
		activity.finish();
	}
}
