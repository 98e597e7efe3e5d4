/*
 * Opens ShooterGameDetailsAvtivity for the tapped scorer, passing the player's name in the current
 * language and the player id.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.Activity.ShooterGameDetailsAvtivity;
import com.lannotra.lannotra17dong.util.ShooterBean;

class ShooterItemClickListener implements AdapterView.OnItemClickListener {
	final EventListFragment fragment;

	ShooterItemClickListener(EventListFragment eventListFragment) {
		this.fragment=eventListFragment;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		Intent intent = new Intent(fragment.getActivity(),
				ShooterGameDetailsAvtivity.class);
		// Row arg2 maps to events index arg2 - 1, so row 1 is the first scorer. A languageType of
		// 0 sends the English name, and any other value the Chinese name.
		if (fragment.languageType == 0) {
			intent.putExtra("name",
					((ShooterBean) fragment.events.get(arg2 - 1)).getPlayerNameEn());
		} else {
			intent.putExtra("name",
					((ShooterBean) fragment.events.get(arg2 - 1)).getPlayerNameCn());
		}
		intent.putExtra("id",
				((ShooterBean) fragment.events.get(arg2 - 1)).getPlayerId());
		fragment.startActivity(intent);
	}

}
