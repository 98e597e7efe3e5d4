package com.lannotra.lannotra17dong.adapter;

import android.content.Context;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.util.bean.NewsModel;

import java.util.List;

/**
 * The league news (NewsModel): picture, title and date, in English when the app's language is 0,
 * else in Chinese.
 */
public class NewsAdapter extends ItemAdapter {

	public NewsAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	void bind(ItemViewHolder holder, Object item) {
		NewsModel news = (NewsModel) item;
		// Picture and title both switch language; the create time is shared, and the extra line is
		// hidden.
		if (LannotraApplication.getLanguage() == 0) {
			show(holder, news.getArticle_avatar_eng(), news.getArticle_title_eng(), news.getArticle_createtime(), null);
		} else {
			show(holder, news.getArticle_avatar_chs(), news.getArticle_title_chs(), news.getArticle_createtime(), null);
		}
	}
}
