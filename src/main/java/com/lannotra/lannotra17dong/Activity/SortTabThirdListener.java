/*
 * Handles a click on the item tab. It highlights that tab with an up arrow and resets the other
 * three to black with down arrows. Unless the click is a fast double click, it then starts a
 * ProductFilterTask that asks for the options of one filter field. The field is chosen from the
 * activity's category name, with search mode as the fallback. Each field name is one of the query
 * parameters that ProductListTask sends.
 */
package com.lannotra.lannotra17dong.Activity;

import android.graphics.Color;
import android.view.View;

import com.lannotra.lannotra17dong.R;

class SortTabThirdListener
		implements
			View.OnClickListener {

	final ClassifyActivity activity;

	SortTabThirdListener(ClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// #d63231 marks the selected tab and #000000 the others; this styling is applied even when
		// the fetch below is skipped.
		activity.locationTab.setTextColor(Color.parseColor("#000000"));
		activity.ageTab.setTextColor(Color.parseColor("#000000"));
		activity.itemTab.setTextColor(Color.parseColor("#d63231"));
		activity.sortTab.setTextColor(Color.parseColor("#000000"));

		activity.locationArrow.setImageResource(R.drawable.arrow_down);
		activity.ageArrow.setImageResource(R.drawable.arrow_down);
		activity.itemArrow.setImageResource(R.drawable.arrow_up);
		activity.sortArrow.setImageResource(R.drawable.arrow_down);

		// When isFastDoubleClick returns true, only the styling above takes effect.
		if (!com.lannotra.lannotra17dong.toosl.ClickGuard.isFastDoubleClick()) {

			// The category is checked before the page mode, so search mode with a matching
			// category still uses that category's field. tiyan, huodong and lyou ask for pitem.
			// Summer_Camp, peixuen, jiaolian and search mode ask for item. Any other category
			// outside search mode starts no task. The task receives host, productType and the
			// field name.
			if (activity.categoryName.equals(activity.context
					.getString(R.string.tiyan)))
				new ProductFilterTask(activity, activity.context)
						.execute(new String[]{activity.host,
								activity.productType, "pitem"});
			else if (activity.categoryName
					.equals(activity.context.getString(R.string.huodong)))
				new ProductFilterTask(activity, activity.context)
						.execute(new String[]{activity.host,
								activity.productType, "pitem"});
			else if (activity.categoryName.equals(activity.context
					.getString(R.string.lyou)))
				new ProductFilterTask(activity, activity.context)
						.execute(new String[]{activity.host,
								activity.productType, "pitem"});
			else if (activity.categoryName.equals(activity.context
					.getString(R.string.Summer_Camp)))
				new ProductFilterTask(activity, activity.context)
						.execute(new String[]{activity.host,
								activity.productType, "item"});
			else if (activity.categoryName.equals(activity.context
					.getString(R.string.peixuen)))
				new ProductFilterTask(activity, activity.context)
						.execute(new String[]{activity.host,
								activity.productType, "item"});
			else if (activity.categoryName.equals(activity.context
					.getString(R.string.jiaolian)))
				new ProductFilterTask(activity, activity.context)
						.execute(new String[]{activity.host,
								activity.productType, "item"});
			else if (activity.pageMode.equals("search"))
				new ProductFilterTask(activity, activity.context)
						.execute(new String[]{activity.host,
								activity.productType, "item"});
		}
	}
}
