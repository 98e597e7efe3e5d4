package com.lannotra.lannotra17dong.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies a page of matches (CompetitionItem) on the main thread: 1003 replaces the matches, 1002
 * adds them. The days are then grouped anew (each group asks for its weather again) and the
 * no-data view shows while there are no matches.
 */
class MatchAgendaHandler extends Handler {
	final MatchAgendaFragment fragment;

	MatchAgendaHandler(MatchAgendaFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * msg.obj comes as a raw List of matches.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1003:
			fragment.matches.clear();
			// falls through: the new page is then added
		case 1002:
			fragment.matches.addAll((List) msg.obj);
			// Sections and pending matches are rebuilt from all matches, not just the new page.
			fragment.sections.clear();
			fragment.pendingMatches.clear();
			// groupMatches empties the list it is given, so it gets a copy.
			fragment.groupMatches(new ArrayList(fragment.matches), String.valueOf(msg.what));
			fragment.adapter.notifyDataSetChanged();
			// Checked on the full list, so an empty extra page keeps the earlier matches shown.
			fragment.noDataView.setVisibility(fragment.matches.isEmpty() ? View.VISIBLE : View.GONE);
			break;
		default:
			break;
		}
	}
}
