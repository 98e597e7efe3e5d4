/*
 * Runs the delete when the user confirms the dialog shown by MessageLongClickListener.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.DialogInterface;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener{
	
	
	final MessageLongClickListener listener;
	
	DeleteConfirmListener2(MessageLongClickListener paramMessageLongClickListener){
	   super();
	   this.listener=paramMessageLongClickListener;
	  }
	 
	 public void onClick(DialogInterface paramDialogInterface,int paramInt){
		 
		  // Arguments follow DeleteMessageTask's order: URL, user id, message id. The id is the
		  // one the long-click stored in unusedText just before it showed the dialog.
		  new DeleteMessageTask(listener.fragment, "loading...", true, listener.fragment.getActivity()).execute(new String[]{
			  listener.fragment.deleteUrl,listener.fragment.userId,listener.fragment.unusedText});
		 }

}
