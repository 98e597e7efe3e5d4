package com.lannotra.lannotra17dong.adapter;

import android.content.Context;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.util.CityGroup;
import com.lannotra.lannotra17dong.util.CompetitionItem;
import com.lannotra.lannotra17dong.util.WeatherItem;

import java.util.List;

/**
 * The match agenda: for each day (CityGroup) a heading with its label and, once it has come, the
 * weather of the city of its first match (the weather list holds them in arrival order), then the
 * day's matches (CompetitionItem).
 * Names are in English when the app's language is 0.
 */
public class MatchListAdapter extends ItemAdapter {
	private final List weathers;

	public MatchListAdapter(Context context, List sections, List weathers) {
		super(context, sections);
		this.weathers = weathers;
	}

	@Override
	public int getCount() {
		// Each day adds a heading row plus its matches: days of 2 and 3 matches give 7 rows.
		int count = 0;
		for (Object section : items) {
			count += 1 + ((CityGroup) section).getItems().size();
		}
		return count;
	}

	/** The day (CityGroup) of a heading row, or the match (CompetitionItem) of a match row. */
	@Override
	public Object getItem(int position) {
		// Takes off each day's rows in turn: with days of 2 and 3 matches, position 3 is the
		// second day's heading and 5 its second match.
		for (Object section : items) {
			List matches = ((CityGroup) section).getItems();
			if (position == 0) {
				return section;
			}
			if (position <= matches.size()) {
				return matches.get(position - 1);
			}
			position -= 1 + matches.size();
		}
		// Past the last row there is no item.
		return null;
	}

	@Override
	void bind(ItemViewHolder holder, Object item) {
		if (item instanceof CityGroup) {
			// The weather is looked up by the first match's city, so a day must hold at least one
			// match.
			WeatherItem weather = weatherOf((CompetitionItem) ((CityGroup) item).getItems().get(0));
			show(holder, weather == null ? null : weather.getAvatar(), ((CityGroup) item).getGroupLabel(),
					weather == null ? null : weather.getCity() + " " + weather.getTemperature() + " AQI "
							+ weather.getAqi(), null);
			return;
		}
		CompetitionItem match = (CompetitionItem) item;
		boolean english = LannotraApplication.getLanguage() == 0;
		show(holder, null, (english ? match.getMainTeamNameEng() : match.getMainTeamNameChs()) + " - "
				+ (english ? match.getSecondaryTeamNameEng() : match.getSecondaryTeamNameChs()),
				match.getMatchTime() + " " + (english ? match.getCityEng() : match.getCityChs()),
				match.getMainTeamGoal() + " : " + match.getSecondaryTeamGoal());
	}

	/** The weather that came for the match's city (WeatherDetailTask asks for it by that name). */
	private WeatherItem weatherOf(CompetitionItem match) {
		for (Object weather : weathers) {
			String city = ((WeatherItem) weather).getCity();
			// A weather matches by either the Chinese or the English city name; the first match in
			// list order wins.
			if (city.equals(match.getCityChs()) || city.equals(match.getCityEng())) {
				return (WeatherItem) weather;
			}
		}
		return null;
	}
}
