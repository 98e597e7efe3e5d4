/*
 * Saves the clicked address under "address_itme" and "addressid" in the activity's shared
 * preferences, then closes the activity only when its open mode is "Choice".
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.SharedPreferences;
import android.view.View;

	class AddressSaveListener implements View.OnClickListener
	{
		final AddressItemClickListener holder;

		AddressSaveListener(
				AddressItemClickListener listener)
		{
			this.holder = listener;
		}

		public void onClick(View v)
		{
			SharedPreferences.Editor et = holder.parent.activity.preferences.edit();
			et.putString("address_itme",
					holder.parent.extraD);
			et.putString("addressid", holder.parent.extraA);
			// commit() writes synchronously, so both values are stored before finish() can run.
			et.commit();
			if ((holder.parent.activity.openMode != null)
					&& (!holder.parent.activity.openMode.equals(""))
					&& (!holder.parent.activity.openMode.equals("null")))
			{
				if (holder.parent.activity.openMode.equals("Choice"))
				{
					holder.parent.activity.finish();
				}
			}
		}
	}
