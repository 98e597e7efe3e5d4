/*
 * Validates the order form when the submit button is clicked, then splits each participant's form
 * into serializable fields and images and starts OrderAddTask. Checks run in a fixed order: each
 * empty participant form gets its own toast, then the contact name is checked, then the phone
 * number, and the empty-form count is acted on only after those pass. Bitmaps move into the
 * activity's imageKeys and imageStore, which are cleared on every click so a retry starts fresh.
 */
package com.lannotra.lannotra17dong.Activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

class SubmitOrderClickListener implements View.OnClickListener{
	final StartinglActivity activity;
	SubmitOrderClickListener(StartinglActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		String contacts = activity.contactNameInput.getText().toString().trim();
		String contactsPhoneNumber = activity.contactPhoneInput.getText()
				.toString().trim();

		int notfillcount = 0;

		// 验证填写参赛者的基本信息
		for (int i = 0; i < activity.formList.size(); i++) {
			// A participant counts as unfilled only when its map has no entries at all; with three
			// participants and the second empty, one toast naming user 2 appears.
			if (activity.formList.get(i).size() < 1) {
				notfillcount++;
				Toast.makeText(activity.context, "用户" + (i + 1) + "的数据没有填写，请填写完整后，再进行下一步。",
						Toast.LENGTH_SHORT).show();
			}
		}

		// The literal text "null" is rejected along with empty input, and the 16-character limit
		// applies after trimming.
		if (contacts == null || contacts.equals("null") || contacts.equals("")
				|| contacts.length() > 16) {
			Toast.makeText(activity.context, "联系人不能为空或大于16位",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (contactsPhoneNumber == null
				|| contactsPhoneNumber.equals("null")
				|| contactsPhoneNumber.equals("")
				|| !activity.phoneValidator
						.isPhoneNumber(contactsPhoneNumber)) {
			Toast.makeText(activity.context, "请输入正确的手机号格式",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (notfillcount > 0) {
			return;
		}

		if (activity.productDetail == null) {
			return;
		}

		activity.imageKeys.clear();
		activity.imageStore.clear();
		activity.formDataList.clear();

		for (int i = 0; i < activity.formList.size(); i++) {
			HashMap<String, Object> itemMap = activity.formList
					.get(i);
			HashMap<String, Object> formDataMap = new HashMap<String, Object>(
					itemMap);
			for (Map.Entry<String, Object> entry : itemMap
					.entrySet()) {
				String key = entry.getKey();
				Object value = entry.getValue();
				// Iterating the original map while removing entries from the copy avoids a
				// ConcurrentModificationException. imageStore is keyed by position in imageKeys,
				// so the first bitmap found is stored under 0 and its field name sits at imageKeys
				// index 0.
				if (value instanceof Bitmap) {
					activity.imageKeys.add(key);
					activity.imageStore.put(activity.imageKeys.size() - 1, (Bitmap) formDataMap
							.get(key));
					formDataMap.remove(key);
				}
			}
			activity.formDataList.add(formDataMap);
		}
		String formData = new Gson()
				.toJson(activity.formDataList);

		String imageKeysJson = new Gson()
				.toJson(activity.imageKeys);


		try {
			String numbers = activity.priceCounter.editText
					.getText().toString().trim();
			double realPrice = Double.valueOf(activity.price);
			// The price is normalized through double parsing, so "12" becomes "12.0".
			activity.fullPrice = String.valueOf(realPrice);

			JSONArray images = activity.productDetail
					.getJSONArray("productavatars");
			
			activity.contactNameInput.getText().toString().trim();
			activity.contactPhoneInput.getText().toString().trim();
			OrderAddTask task = new OrderAddTask(activity, activity.context, false);
			// Positions must match OrderAddTask.doInBackground. Prepaid, used points, payment
			// status and invoice type are fixed at "0"; remarks, delivery address and invoice
			// header are empty; the quantity comes from the price counter's text.
			String[] taskParams = { activity.serverAddress, activity.userId, activity.productId, "0",
					activity.priceCounter.editText
							.getText().toString().trim(),
					activity.fullPrice, activity.sceneId, "0", "0",
					activity.contactNameInput.getText().toString()
							.trim(),
					activity.contactPhoneInput.getText().toString()
							.trim(), "", "0", "", "" };
			task.execute(taskParams);

		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
	}
};
