/*
 * Reacts to two local broadcasts for EventDataFragment. A filter update turns the application-wide
 * selection map into two position-aligned comma-separated id strings, stores them on the fragment
 * and reloads the list with the spinner shown. A language change redraws the rows and relabels the
 * header text.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannotra.lannotra17dong.LannotraApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

class EventDataReceiver extends BroadcastReceiver{

	final EventDataFragment fragment;
	
	EventDataReceiver(EventDataFragment paramEventDataFragment){
		this.fragment = paramEventDataFragment;
	}
	
	 public void onReceive(Context context, Intent intent)
	    {
	      if (EventDataFragment.updateAction.equals(intent.getAction()))
	      {
	        HashMap localHashMap = LannotraApplication.getDataMap();
	        // level1Ids repeats a map key once for each id in its set, so the two strings stay
	        // aligned by position; for example {3 → {7, 9}} gives "3,3," and "7,9," before
	        // trimming, in the order the HashSet iterates.
	        StringBuffer level1Ids = new StringBuffer();
	        StringBuffer level2Ids = new StringBuffer();
	        if ((localHashMap != null) && (!localHashMap.isEmpty()))
	        {
	          Iterator localIterator1 = localHashMap.keySet().iterator();
	          if (localIterator1 != null)
	            while (localIterator1.hasNext())
	            {
	              int j = ((Integer)localIterator1.next()).intValue();
	              HashSet localHashSet = (HashSet)localHashMap.get(Integer.valueOf(j));
	              if ((localHashSet != null) && (!localHashSet.isEmpty()))
	              {
	                Iterator localIterator2 = localHashSet.iterator();
	                if (localIterator2 != null)
	                  while (localIterator2.hasNext())
	                  {
	                    level1Ids.append(j).append(",");
	                    level2Ids.append(localIterator2.next()).append(",");
	                  }
	              }
	            }
	        }
    	  // Drops the trailing comma, so "3,3," becomes "3,3"; with a null or empty map both
    	  // strings stay empty and the request carries no category filter.
    	  if (level1Ids.length() > 0) {
    		  level1Ids.deleteCharAt(-1 + level1Ids.length());
	      }
		fragment.category1 = level1Ids.toString();
		  // Both buffers gain text in the same step, so level1Ids being non-empty means level2Ids
		  // is non-empty too.
		  if (level1Ids.length() > 0) {
			  level2Ids.deleteCharAt(-1 + level2Ids.length());
	      }
		fragment.category2 = level2Ids.toString();
	      // Uses the same flags as the first load: replace the list and show the spinner, starting
	      // from position 0.
	      EventDataTask eventDataTask = new EventDataTask(fragment, fragment.context, true, true, false);
	      eventDataTask.execute(new String[]{fragment.defaultUrl, fragment.category1, fragment.category2, "0", "0"});
	      }
	      if ("update_ui_by_language".equals(intent.getAction())) {
	          fragment.adapter.notifyDataSetChanged();
        	  fragment.setSequenceLabel(LannotraApplication.getLanguage());
	      }
	    }
}
