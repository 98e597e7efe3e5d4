package com.lannotra.lannotra17dong.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Base of the list and detail tasks: while showProgress is set, a progress dialog with the given
 * message shows from onPreExecute until onPostExecute or onCancelled.
 */
public abstract class BaseHttpTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	private final String message;
	private final boolean showProgress;
	/**
	 * Must be a context that can host a dialog, such as an Activity, whenever showProgress is
	 * true.
	 */
	private final Context context;
	private ProgressDialog dialog;

	public BaseHttpTask(String message, boolean showProgress, Context context) {
		this.message = message;
		this.showProgress = showProgress;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			// The dialog is indeterminate and not cancelable, so Back can't close it; only
			// onPostExecute or onCancelled removes it.
			dialog = ProgressDialog.show(context, null, message, true, false);
		}
	}

	/**
	 * Subclasses that override this or onCancelled must call super, or the dialog stays on screen.
	 */
	@Override
	protected void onPostExecute(Result result) {
		dismissDialog();
	}

	@Override
	protected void onCancelled() {
		dismissDialog();
	}

	/**
	 * Checking isShowing and then clearing the field makes a second call do nothing.
	 */
	private void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
