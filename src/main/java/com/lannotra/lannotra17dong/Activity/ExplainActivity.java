/*
 * Fills a fixed question-and-answer screen chosen by the "title_tv" extra: "优惠券说明" fills four
 * question and answer pairs and reveals explainLayout, while "积分说明" fills three. Any other value,
 * including a missing extra, leaves the title and texts as the layout defines them. onCreate wires
 * the back button after initViews has found it.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;

public class ExplainActivity extends BaseActivity {

	private TextView titleView;
	private TextView question1;
	private TextView answer1;
	private TextView question2;
	private TextView answer2;
	private TextView question3;
	private TextView answer3;
	private TextView question4;
	private TextView answer4;
	private String title = "";
	private Button backButton;
	private LinearLayout explainLayout;

	private void initViews() {
		backButton = (Button) findViewById(R.id.backBtn);
		titleView = (TextView) findViewById(R.id.project_title);
		explainLayout = (LinearLayout) findViewById(R.id.explain_lin);
		question1 = (TextView) findViewById(R.id.q1);
		answer1 = (TextView) findViewById(R.id.q1_tv);
		question2 = (TextView) findViewById(R.id.q2);
		answer2 = (TextView) findViewById(R.id.q2_tv);
		question3 = (TextView) findViewById(R.id.q3);
		answer3 = (TextView) findViewById(R.id.q3_tv);
		question4 = (TextView) findViewById(R.id.q4);
		answer4 = (TextView) findViewById(R.id.q4_tv);

		// Each branch below compares this through equals on a string literal, so a null extra
		// simply matches neither branch.
		title = getIntent().getStringExtra("title_tv");
		if ("优惠券说明".equals(title)) {
			titleView.setText("优惠券说明");
			question1.setText("Q1:如何获得优惠券?");
			answer1.setText("1.所有带“券”标识的商品均可领取(领取的优惠券仅限该商品使用)."
					+ "\n2.关注一起动的平台活动，会发放大量高价值的优惠券.");
			question2.setText("Q2:优惠券可以做什么?");
			answer2.setText("1.优惠券可以在购买商品时直接抵扣支付金额.");
			question3.setText("Q3:优惠券使用注意事项?");
			answer3.setText("1.\uf06c\t每个订单只可使用一张优惠券，不可叠加使用."
					+ "\n2.优惠券只能够一次性使用，不可分开使用."
					+ "\n3.部分优惠券存在有效期和适用范围，使用时请看清规则.");
			// explainLayout is made visible only in this branch, which is also the only one that
			// sets question4 and answer4; the points branch leaves its visibility as the layout
			// sets it.
			explainLayout.setVisibility(View.VISIBLE);
			question4.setText("Q4:在哪里能看到优惠券?");
			answer4.setText("1.你可以在“个人中心>我的优惠”中查看.");
		} else if ("积分说明".equals(title)) {
			titleView.setText("积分说明");
			question1.setText("Q1:如何获得积分?");
			answer1.setText("1.购买商品可以获得积分(1元钱=1积分)."
					+ "\n2.购买商品后进行评论可以获得50积分.");
			question2.setText("Q2:积分可以做什么?");
			answer2.setText("1.积分可以在购买商品时直接抵扣支付金额."
					+ "\n(后面我们将开启积分商城，兑换各种好礼，敬请期待!)");
			question3.setText("Q3:积分使用注意事项?");
			answer3.setText("1.如购买时使用了积分,进行退款操作的话,积分不予退还."
					+ "\n2.积分不可转移账户,积分永久有效.");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.explain_view);
		initViews();
		// Must follow initViews, which assigns backButton.
		backButton.setOnClickListener(new ExplainBackListener(this));

	}

}
