/*
 * Lists votes from vote/list: VoteListTask fetches the reply, copies each item's id and title into
 * a map in votes, and refreshes the SimpleAdapter, which shows only the title. A tap sends that
 * row's "vote_id" as the "VID" extra to VoteoPtionActivity, so the map's id links the two screens.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.BaseHttpTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投票: the votes of the competitions (vote/list). A tap opens the vote's options (VoteoPtionActivity).
 */
public class VoteActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	List<Map<String, String>> votes = new ArrayList<Map<String, String>>();
	SimpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vote);
		findViewById(R.id.backBtn).setOnClickListener(this);
		// The adapter reads votes directly; the task changes this same list and then calls
		// notifyDataSetChanged.
		adapter = new SimpleAdapter(this, votes, R.layout.related_list, new String[] { "vote_title" },
				new int[] { R.id.related_name });
		ListView listView = (ListView) findViewById(R.id.vote_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		new VoteListTask().execute(MainActivity.getPreference(this, "ServerAddress",
				getString(R.string.defaultServerAddress)) + "/api/v2.0/vote/list");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, VoteoPtionActivity.class);
		// Position indexes votes directly, as this plain ListView has no header row.
		intent.putExtra("VID", votes.get(position).get("vote_id"));
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	/** Loads the votes (vote/list) into the list. */
	class VoteListTask extends BaseHttpTask<String, Integer, String> {
		VoteListTask() {
			super("loading...", true, VoteActivity.this);
		}

		@Override
		protected String doInBackground(String... params) {
			return HttpUtils.doGet(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject json = new JSONObject(result);
				// Only a result of 1 replaces the list; any other code shows a toast and keeps the
				// old rows.
				if (json.getInt("result") == 1) {
					JSONArray array = json.getJSONArray("VoteList");
					// Clearing before the loop makes a reload replace the rows rather than append
					// to them.
					votes.clear();
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						Map<String, String> vote = new HashMap<String, String>();
						vote.put("vote_id", item.getString("vote_id"));
						vote.put("vote_title", item.getString("vote_title"));
						votes.add(vote);
					}
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(VoteActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// A null or malformed reply throws inside the try and is only logged, with no
				// toast.
				e.printStackTrace();
			}
			// Called after the try, so it runs on success and failure alike.
			super.onPostExecute(result);
		}
	}
}
