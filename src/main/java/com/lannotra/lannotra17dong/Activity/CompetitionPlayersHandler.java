/*
 * Handles the competition-detail message on the main thread. It stores the upper and lower player
 * limits in static fields of the starting activity, shows the lower limit in the price counter,
 * and builds one participant row per player for the list view.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Handler;
import android.os.Message;

import com.lannotra.lannotra17dong.adapter.ParticipantListAdapter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class CompetitionPlayersHandler extends Handler {
	final StartinglActivity activity;

	CompetitionPlayersHandler(StartinglActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {

		case 1001:
			JSONObject competitionDetail = (JSONObject) msg.obj;
			
			try {
				StartinglActivity.upperPlayers = competitionDetail.getString("competition_registration_players_upper");
				StartinglActivity.lowerPlayers = competitionDetail.getString("competition_registration_players_lower");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			activity.priceCounter.editText.setText(StartinglActivity.lowerPlayers);

			activity.userNames.clear();
			// The count is parsed from the edit text on every pass, and text that is not a number
			// makes Integer.valueOf throw. With a lower limit of "3", this adds 用户1 to 用户3 and
			// three empty maps to formList.
			for(int index = 0;index<Integer.valueOf(activity.priceCounter.editText.getText().toString().trim());index++){
				activity.userNames.add("用户" + (index + 1));
				@SuppressWarnings("rawtypes")
				HashMap<String, Object> item = new HashMap();
				activity.formList.add(item);
			}
			StartinglActivity.listView.setAdapter(new ParticipantListAdapter(
					activity, activity.userNames));

			break;

		default:
			break;
		}
	};
	
};
