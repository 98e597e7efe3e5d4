package com.lannotra.lannotra17dong.adapter;

import android.content.Context;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.util.GoalRecord;

import java.util.List;

/**
 * A player's goals (GoalRecord), a match a row: date and teams, score and division, the player's
 * goals; in English when the app's language is 0.
 */
public class GoalAdapter extends ItemAdapter {

	public GoalAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	void bind(ItemViewHolder holder, Object item) {
		GoalRecord goal = (GoalRecord) item;
		// Score is field5 : field6 and two spaces, the same in both languages, with the division
		// after it.
		String score = goal.getField5() + " : " + goal.getField6() + "  ";
		// Language 0 takes fields 2, 4 and 9 for teams and division; any other takes 1, 3 and 8.
		if (LannotraApplication.getLanguage() == 0) {
			show(holder, null, goal.getDate() + "  " + goal.getField2() + " - " + goal.getField4(),
					score + goal.getField9(), "Goals: " + goal.getField7());
		} else {
			show(holder, null, goal.getDate() + "  " + goal.getField1() + " - " + goal.getField3(),
					score + goal.getField8(), "进球：" + goal.getField7());
		}
	}
}
