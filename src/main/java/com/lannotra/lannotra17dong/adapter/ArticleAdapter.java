/*
 * Binds each Article into ItemAdapter's shared row of a picture and three text lines.
 */
package com.lannotra.lannotra17dong.adapter;

import android.content.Context;

import com.lannotra.lannotra17dong.util.Article;

import java.util.List;

/**
 * The topic articles (Article): picture, title, publish time and publisher.
 */
public class ArticleAdapter extends ItemAdapter {

	public ArticleAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	void bind(ItemViewHolder holder, Object item) {
		Article article = (Article) item;
		// Title, publish time and publisher fill the three lines, and show hides any that is null.
		show(holder, article.getAvatar(), article.getTitle(), article.getPublishTime(), article.getPublisher());
	}
}
