/*
 * When a participant row is tapped, opens RegistrationActivity for that row and waits for a
 * result. It passes the displayed name, the row index, the product id and the row's form map.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;

import java.io.Serializable;

class RegistrationItemClickListener implements AdapterView.OnItemClickListener {
	final StartinglActivity activity;
	RegistrationItemClickListener(StartinglActivity activity){
		this.activity = activity;
	}
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		TextView user_choice = (TextView) view
				.findViewById(R.id.related_name);

		Intent i = new Intent(activity,
				RegistrationActivity.class);
		Bundle b = new Bundle();
		b.putString("staName", user_choice.getText().toString());
		// The position is sent as text, so row 0 becomes "0". formList must hold an entry at the
		// same index, or get throws.
		b.putString("s_id", position + "");
		b.putString("products_id", activity.productId);
		b.putSerializable("HashMap", (Serializable) activity.formList.get(position));
		i.putExtras(b);

		// Request code 2001 marks this result when it comes back to the activity.
		activity.startActivityForResult(i, 2001);
	}
};
