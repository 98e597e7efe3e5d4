package com.lannotra.lannotra17dong.adapter;

import android.content.Context;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.util.ShooterBean;

import java.util.List;

/**
 * The scorer list (ShooterBean): club logo, player, team and goals, in English when the app's
 * language is 0.
 */
public class EventAdapter extends ItemAdapter {

	public EventAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	void bind(ItemViewHolder holder, Object item) {
		ShooterBean shooter = (ShooterBean) item;
		// Read once per row, so player and team share one language; the goal count goes on the
		// extra line.
		boolean english = LannotraApplication.getLanguage() == 0;
		show(holder, shooter.getClubLogo(), english ? shooter.getPlayerNameEn() : shooter.getPlayerNameCn(),
				english ? shooter.getTeamNameEn() : shooter.getTeamNameCn(), shooter.getGoalCount());
	}
}
