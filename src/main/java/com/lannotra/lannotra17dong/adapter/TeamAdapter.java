package com.lannotra.lannotra17dong.adapter;

import android.content.Context;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.util.bean.Team;

import java.util.List;

/**
 * A club's teams (Team): name and division, in English when the app's language is 0.
 */
public class TeamAdapter extends ItemAdapter {

	public TeamAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	void bind(ItemViewHolder holder, Object item) {
		Team team = (Team) item;
		// Any language value other than 0 shows the Chinese name and division.
		if (LannotraApplication.getLanguage() == 0) {
			// Texts only: no picture and no fourth text.
			show(holder, null, team.getTeam_name_eng(), team.getTeam_secondcategory_name_eng(), null);
		} else {
			show(holder, null, team.getTeam_name_chs(), team.getTeam_secondcategory_name_chs(), null);
		}
	}
}
