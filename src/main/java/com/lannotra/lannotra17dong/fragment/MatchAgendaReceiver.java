/*
 * Updates MatchAgendaFragment on two local broadcasts. A filter change rebuilds its category
 * strings from the application-wide selection map and reloads the current tab from the first page.
 * A language change redraws the rows and renames the tabs.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannotra.lannotra17dong.LannotraApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

class MatchAgendaReceiver extends BroadcastReceiver{
	final MatchAgendaFragment fragment;

	MatchAgendaReceiver(MatchAgendaFragment paramMatchAgendaFragment){
		this.fragment = paramMatchAgendaFragment;
	}
	  /**
	   * Builds the same paired strings as EventDataReceiver: each key is written once for each id
	   * in its set, so {3 → {7, 9}} gives "3,3" and "7,9".
	   */
	  public void onReceive(Context context, Intent intent) { if
      
      ("com.lannotra.lannotra17dong.Fragment.update_receiver"
      .equals(intent.getAction())) { HashMap localHashMap =
      LannotraApplication.getDataMap(); StringBuffer level1Ids = new
      StringBuffer(); StringBuffer level2Ids = new StringBuffer(); if
      ((localHashMap != null) && (!localHashMap.isEmpty())) { Iterator
      localIterator1 = localHashMap.keySet().iterator(); if (localIterator1 !=
      null) { while (localIterator1.hasNext()) { int j = ((Integer)
      localIterator1.next()).intValue(); HashSet localHashSet = (HashSet)
      localHashMap.get(Integer.valueOf(j)); if ((localHashSet != null) &&
      (!localHashSet.isEmpty())) { Iterator localIterator2 =
      localHashSet.iterator(); if (localIterator2 != null) { while
      (localIterator2.hasNext()) { level1Ids.append(j).append(",");
      level2Ids.append(localIterator2.next()).append(","); } } } } } } if
      (level1Ids.length() > 0) {
      // Removes the trailing comma; a null or empty map leaves both strings empty.
      level1Ids.deleteCharAt(-1 +
      level1Ids.length()); }
      this.fragment.category1 = level1Ids.toString();
      
      if (level2Ids.length() > 0) {
      level2Ids.deleteCharAt(-1 +
      level2Ids.length()); }
      this.fragment.category2 = level2Ids.toString();
      // Reloads with the fragment's current tabParam, so the selected tab stays in place, and the
      // reload flag resets the page to 0.
      this.fragment.fetchMatches(this.fragment.baseUrl,
      this.fragment.category1, this.fragment.category2,
      this.fragment.deviceId, this.fragment.tabParam, true, true); }
      
      
      if ("update_ui_by_language".equals(intent.getAction()))
      { 
       fragment.adapter.notifyDataSetChanged();
       MatchAgendaFragment.updateTabTitles(fragment, LannotraApplication.getLanguage());
       }
   }

}
