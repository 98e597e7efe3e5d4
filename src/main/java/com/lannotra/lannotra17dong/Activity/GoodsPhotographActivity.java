/*
 * Shows the image entries passed in the "imagesRes" string-list extra in a grid through
 * PhotoAdapter. GoodsItemClickListener handles item taps and GoodsBackListener handles the back
 * button.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.PhotoAdapter;
import com.lannotra.lannotra17dong.toosl.BaseActivity;

import java.util.ArrayList;

/**
 * 商城图片查看项目界面
 *
 */
public class GoodsPhotographActivity extends BaseActivity {

	GridView photoGrid;

	Button backButton;

	private RelativeLayout titleLayout;

	ArrayList images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_photograph);

		images = new ArrayList();
		// Replaces the empty list created above with the extra's list, which is the list the
		// adapter receives.
		images = getIntent().getStringArrayListExtra("imagesRes");

		backButton = (Button) findViewById(R.id.backBtn);
		photoGrid = (GridView) findViewById(R.id.photograph_gv);
		titleLayout = (RelativeLayout) findViewById(R.id.id_top_title);
		backButton.setOnClickListener(new GoodsBackListener(this));
		// Spacing between grid cells is 10 px in both directions.
		photoGrid.setHorizontalSpacing(10);
		photoGrid.setVerticalSpacing(10);
		photoGrid.setAdapter(new PhotoAdapter(
				GoodsPhotographActivity.this,
				images));
		photoGrid.setOnItemClickListener(new GoodsItemClickListener(this));
	}
}
