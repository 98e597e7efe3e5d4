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

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.lannotra.lannotra17dong.Activity.AdvertisementDeatilActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.bean.ADBeans;

/**
 * One page showing an advertisement image; a tap opens its detail screen.
 */
public class AdFragment extends Fragment implements View.OnClickListener {

	private ImageView adImage;
	private d_2 displayOptions;
	private ADBeans adBean;

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(getActivity(), AdvertisementDeatilActivity.class);
		// adBean may be null if the arguments had none, and the detail screen then receives a null
		// extra.
		intent.putExtra("advertisement_deatils", adBean);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		displayOptions = new f_2().a(R.drawable.ic_stub)
			.b(R.drawable.plugin_camera_no_pictures).c(R.drawable.plugin_camera_no_pictures)
			.a(com.a.a.b.a.e.EXACTLY).b(false).a(true).a(new com.a.a.b.c.b(100))
			.c(true).d(true).a(Bitmap.Config.RGB_565).a();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_fragment_layout, container, false);
		adImage = (ImageView) view.findViewById(R.id.id_imageview);
		// getArguments() must be set with an "ADBeans" entry, or this throws.
		adBean = (ADBeans) getArguments().getSerializable("ADBeans");
		// The image load is skipped when there is no bean or no image address, and the ImageView
		// keeps its default.
		if(adBean != null && !TextUtils.isEmpty(adBean.getAds_avatar())){
			g_2.a().a(adBean.getAds_avatar(), adImage, displayOptions);
		}
		adImage.setOnClickListener(this);
		return view;
	}
}
