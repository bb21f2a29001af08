package com.es.tjl.constants;

import android.app.Activity;

import com.es.tjl.dialog.LoadingDialog;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * HTTP callback that shows a loading dialog over the activity from the start of the request until
 * its answer or failure. The body is handed to handleSuccess as text.
 */
public class LoadingAjaxCallBack extends AjaxCallBack<Object> {

	private final Activity activity;
	private final LoadingDialog dialog;

	public LoadingAjaxCallBack(Activity activity) {
		this.activity = activity;
		this.dialog = new LoadingDialog(activity);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}

	@Override
	public void onSuccess(Object t) {
		super.onSuccess(t);
		handleSuccess((String) t);
	}

	/**
	 * Subclasses read the body here and call super to close the dialog.
	 */
	public void handleSuccess(String t) {
		dialog.dismissIfAttached();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		dialog.dismissIfAttached();
	}
}
