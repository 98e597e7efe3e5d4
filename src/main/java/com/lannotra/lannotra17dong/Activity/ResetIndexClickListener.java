/*
 * On click, resets the stored list position to "0" and starts a task that deletes the activity's
 * current traveller.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.SharedPreferences;
import android.view.View;

class ResetIndexClickListener implements View.OnClickListener{
	final ActivityHolder holder;
	
	ResetIndexClickListener(ActivityHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// reset position to 0  
		
		SharedPreferences.Editor editor = holder.holder.activity.preferences.edit();
		editor.putString("indexes", "0");
		// commit writes synchronously, so the reset is saved before the delete task starts.
		editor.commit();
		// delete traveller
		DeleteTravellerTask mDeleteTravellerTask = new DeleteTravellerTask(holder.holder.activity, holder.holder.context, true);
		// Arguments go in the order server address, user id, traveller id.
		mDeleteTravellerTask.execute(new String[] {holder.holder.activity.serverAddress, holder.holder.activity.userId, holder.holder.activity.travellerId});
	}
}
