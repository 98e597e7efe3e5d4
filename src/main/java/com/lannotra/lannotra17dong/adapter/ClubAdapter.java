package com.lannotra.lannotra17dong.adapter;

import android.content.Context;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.util.bean.Troop;

import java.util.List;

/**
 * The league clubs (Troop): logo and name, in English when the app's language is 0.
 */
public class ClubAdapter extends ItemAdapter {

	public ClubAdapter(List items, Context context) {
		super(context, items);
	}

	@Override
	void bind(ItemViewHolder holder, Object item) {
		Troop club = (Troop) item;
		// Any language but 0 shows the Chinese name; subtitle and extra are null, so both are
		// hidden.
		show(holder, club.getClub_avatar(), LannotraApplication.getLanguage() == 0 ? club.getClub_name_eng()
				: club.getClub_name_chs(), null, null);
	}
}
