/*
 * Opens the article detail screen for a tapped row of the topics list. It passes the article's
 * title, content, publisher and publish time as intent extras.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	private final SpecialtopicsActivity activity;

	ArticleItemClickListener(SpecialtopicsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity,
				SpecialitmeActivity.class);
		// List positions are offset by one from articleList, so tapping position 1 reads element
		// 0. All four extras come from that same element.
		intent.putExtra("articles_title",
				activity.articleList.get(position - 1).getTitle());
		intent.putExtra("articles_content",
				activity.articleList.get(position - 1).getContent());
		intent.putExtra("articles_publisher",
				activity.articleList.get(position - 1).getPublisher());
		intent.putExtra("articles_publishtime",
				activity.articleList.get(position - 1).getPublishTime());

		activity.startActivity(intent);

	}

}
