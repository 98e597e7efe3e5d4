/*
 * Opens TwoActivity2 for the tapped gallery cell, passing its picture list and a title in the
 * app's current language.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.Activity.TwoActivity2;
import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.util.bean.ImageBean;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	final GalleryFragment fragment;

	GalleryItemClickListener(GalleryFragment paramHuaLiYiDao) {
		this.fragment = paramHuaLiYiDao;
	}
	
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.getActivity(), TwoActivity2.class);
		// The grid has no header row, so position indexes items directly.
		ImageBean localGallery = (ImageBean) fragment.items.get(position);      // 获取图片
		intent.putExtra("imagesRes", localGallery.getImage_avatar());
		// The cell shows the album's first picture, so the viewer opens there.
		intent.putExtra("Indexes", "0");

		// 传入以后描述值
		int language = LannotraApplication.getLanguage();
		// Any language value other than 0 falls back to the Chinese title under the same mark key.
		if (language == 0) {//英文
			intent.putExtra("mark", localGallery.getImage_title_eng());
		} else {
			intent.putExtra("mark",localGallery.getImage_title_chs());
		}

		fragment.startActivity(intent);// 启动activity
	}
}
