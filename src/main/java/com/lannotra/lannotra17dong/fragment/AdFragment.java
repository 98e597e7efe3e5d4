/*
 * Shows one advertisement image and opens the advertisement detail screen when it is tapped.
 * onCreateView reads the ADBeans object from the arguments and loads its avatar URL through
 * ImageLoader, using the options built in onCreate. onClick forwards the same bean as an extra.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannotra.lannotra17dong.Activity.AdvertisementDeatilActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.bean.ADBeans;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class AdFragment extends Fragment implements View.OnClickListener {

	private ImageView adImage;
	private DisplayImageOptions displayOptions;
	private ADBeans adBean;

	/**
	 * Passes whichever bean onCreateView read, so it depends on onCreateView having run first.
	 */
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(getActivity(), AdvertisementDeatilActivity.class);
		intent.putExtra("advertisement_deatils", adBean);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// While loading, a stub drawable is shown. An empty URI or a failed load shows the
		// no-pictures drawable. Decoded bitmaps use RGB_565, two bytes per pixel instead of four,
		// and fade in over 100 ms.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.plugin_camera_no_pictures).showImageOnFail(R.drawable.plugin_camera_no_pictures)
			.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(false).cacheInMemory(true).displayer(new FadeInBitmapDisplayer(100))
			.cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_fragment_layout, container, false);
		adImage = (ImageView) view.findViewById(R.id.id_imageview);
		// getArguments() must return a bundle. When the bean or its avatar URL is missing, no
		// image is loaded, but the tap listener is still attached.
		adBean = (ADBeans) getArguments().getSerializable("ADBeans");
		if(adBean != null && !TextUtils.isEmpty(adBean.getAds_avatar())){
			ImageLoader.getInstance().displayImage(adBean.getAds_avatar(), adImage, displayOptions);
		}
		adImage.setOnClickListener(this);
		return view;
	}
}
