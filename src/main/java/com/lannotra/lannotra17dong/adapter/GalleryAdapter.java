package com.lannotra.lannotra17dong.adapter;

import android.content.Context;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.util.bean.ImageBean;

import java.util.List;

/**
 * The league gallery grid (ImageBean): the first picture and the title, in English when the app's
 * language is 0.
 */
public class GalleryAdapter extends ItemAdapter {

	public GalleryAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	void bind(ItemViewHolder holder, Object item) {
		ImageBean image = (ImageBean) item;
		// The picture is the image's display URL; subtitle and extra are null, so only the title
		// shows.
		show(holder, image.getDisplayPicUrl(), LannotraApplication.getLanguage() == 0 ? image.getImage_title_eng()
				: image.getImage_title_chs(), null, null);
	}
}
