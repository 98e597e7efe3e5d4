package com.lannotra.lannotra17dong.adapter;

import android.content.Context;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.util.EventItem;

import java.util.List;

/**
 * The league table (EventItem): club logo, team, won/drawn/lost and points, in English when the
 * app's language is 0.
 */
public class EventListAdapter extends ItemAdapter {

	public EventListAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	void bind(ItemViewHolder holder, Object item) {
		EventItem team = (EventItem) item;
		// The subtitle is won/drawn/lost, so 5/2/1 means five wins, two draws and one loss; points
		// fill the extra line.
		show(holder, team.getTeamClubLogo(), LannotraApplication.getLanguage() == 0 ? team.getTeamNameEng()
				: team.getTeamNameChs(), team.getTeamWinCount() + "/" + team.getTeamEqualCount() + "/"
				+ team.getTeamLoseCount(), team.getTeamIntegrationCount());
	}
}
