package com.lannotra.lannotra17dong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannotra.lannotra17dong.LannotraApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Mirrors EventDataReceiver, but reloads through fetchMatches with the current tab and device id.
 */
class MatchAgendaReceiver extends BroadcastReceiver{
	final MatchAgendaFragment fragment;

	MatchAgendaReceiver(MatchAgendaFragment paramMatchAgendaFragment){
		this.fragment = paramMatchAgendaFragment;
	}
	  public void onReceive(Context context, Intent intent) { if
      
      ("com.lannotra.lannotra17dong.Fragment.update_receiver"
      .equals(intent.getAction())) { HashMap localHashMap =
      LannotraApplication.getDataMap(); StringBuffer localStringBuffer1 = new
      StringBuffer(); StringBuffer localStringBuffer2 = new StringBuffer(); if
      ((localHashMap != null) && (!localHashMap.isEmpty())) { Iterator
      localIterator1 = localHashMap.keySet().iterator(); if (localIterator1 !=
      null) { while (localIterator1.hasNext()) { int j = ((Integer)
      localIterator1.next()).intValue(); HashSet localHashSet = (HashSet)
      localHashMap.get(Integer.valueOf(j)); if ((localHashSet != null) &&
      (!localHashSet.isEmpty())) { Iterator localIterator2 =
      localHashSet.iterator(); if (localIterator2 != null) { while
      (localIterator2.hasNext()) { localStringBuffer1.append(j).append(",");
      // Keys and values are appended in pairs, so category1 and category2 stay aligned by
      // position.
      localStringBuffer2.append(localIterator2.next()).append(","); } } } } } } if
      (localStringBuffer1.length() > 0) {
      localStringBuffer1.deleteCharAt(-1 +
      localStringBuffer1.length()); }
      this.fragment.category1 = localStringBuffer1.toString();
      
      if (localStringBuffer2.length() > 0) {
      localStringBuffer2.deleteCharAt(-1 +
      localStringBuffer2.length()); }
      this.fragment.category2 = localStringBuffer2.toString();
      // Reloads the current tab with the new filters, replacing the existing data.
      this.fragment.fetchMatches(this.fragment.baseUrl,
      this.fragment.category1, this.fragment.category2,
      this.fragment.deviceId, this.fragment.tabParam, true, true); }
      
      
      if ("update_ui_by_language".equals(intent.getAction()))
      { 
       fragment.adapter.notifyDataSetChanged();
       // Goes through the static helper because setTabTitles is private.
       MatchAgendaFragment.updateTabTitles(fragment, LannotraApplication.getLanguage());
       }
   }

}
