package com.lannotra.lannotra17dong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannotra.lannotra17dong.LannotraApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Turns filter broadcasts into a new query, and language broadcasts into a UI refresh.
 */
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
	        StringBuffer localStringBuffer1 = new StringBuffer();
	        StringBuffer localStringBuffer2 = new StringBuffer();
	        // Each pair of a key (level-1 id) and a set element (level-2 id) adds one entry to
	        // both lists, so the two lists stay aligned by position. Example: {3:[7,9]} gives
	        // "3,3" and "7,9". An empty or null map gives two empty strings.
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
	                    localStringBuffer1.append(j).append(",");
	                    localStringBuffer2.append(localIterator2.next()).append(",");
	                  }
	              }
	            }
	        }
    	  // Removes the trailing comma.
    	  if (localStringBuffer1.length() > 0) {
    		  localStringBuffer1.deleteCharAt(-1 + localStringBuffer1.length());
	      }
		fragment.category1 = localStringBuffer1.toString();
		  // This checks the first buffer's length. That is correct only because both buffers
		  // always grow together.
		  if (localStringBuffer1.length() > 0) {
			  localStringBuffer2.deleteCharAt(-1 + localStringBuffer2.length());
	      }
		fragment.category2 = localStringBuffer2.toString();
	      // Reloads with the new filters, replacing the list and showing the spinner, starting
	      // again from position 0.
	      EventDataTask localHeroTask = new EventDataTask(fragment, fragment.context, true, true, false);
	      localHeroTask.execute(new String[]{fragment.defaultUrl, fragment.category1, fragment.category2, "0", "0"});
	      }
	      if ("update_ui_by_language".equals(intent.getAction())) {
	          // Runs separately from the reload branch. It redraws the rows and the header in the
	          // current language.
	          fragment.adapter.notifyDataSetChanged();
        	  fragment.setSequenceLabel(LannotraApplication.getLanguage());
	      }
	    }
}
