/*
 * Fetches the review list over HTTP on a background thread, and onPostExecute hands the response
 * to showComments on the main thread, which builds two-line rows from it. The request URL joins
 * the stored server address (or the default string when none is saved) with the product and vendor
 * ids from the intent.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A product's reviews (extras "product_id", "product_vendorid"): who wrote each, its grade and its
 * text, or a note when there are none.
 */
public class AllCommentActivity extends BaseActivity {
	/**
	 * Indexed by comment_type: 1 gives 好评, 2 中评, 3 差评, and 0 gives an empty grade; any other
	 * number throws and ends the parse.
	 */
	private static final String[] GRADES = { "", "好评", "中评", "差评" };
	ListView commentList;
	TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_comment);
		commentList = (ListView) findViewById(R.id.comment_list);
		emptyText = (TextView) findViewById(R.id.comment_empty);
		new AsyncTask<String, Integer, String>() {
			@Override
			protected String doInBackground(String... params) {
				return HttpUtils.doGet(params[0]);
			}

			@Override
			protected void onPostExecute(String result) {
				showComments(result);
			}
		}.execute(MainActivity.getPreference(this, "ServerAddress", getString(R.string.defaultServerAddress)) + "/api/v2.0/comment/list?pid="
				+ getIntent().getStringExtra("product_id") + "&vendorid=" + getIntent().getStringExtra("product_vendorid"));
	}

	void showComments(String result) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		try {
			// Any failure here (no usable response, bad JSON, a missing key, a grade out of range)
			// is caught below, and the rows built before it are still shown.
			JSONArray comments = new JSONObject(result).getJSONArray("CommentList");
			for (int i = 0; i < comments.length(); i++) {
				JSONObject comment = comments.getJSONObject(i);
				Map<String, String> row = new HashMap<String, String>();
				// For user "u1", type 2 and time "t", the first line is "u1  中评  t", with two
				// spaces between the parts.
				row.put("name", comment.getString("comment_username") + "  " + GRADES[comment.getInt("comment_type")]
						+ "  " + comment.getString("comment_time"));
				row.put("content", comment.getString("comment_content"));
				rows.add(row);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		commentList.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "content" }, new int[] { android.R.id.text1, android.R.id.text2 }));
		// The empty note shows only when no row was built, which includes a failure on the very
		// first comment.
		emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
