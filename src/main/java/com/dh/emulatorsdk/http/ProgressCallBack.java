/*
 * HTTP callback that shows a loading dialog when a request starts and dismisses it on success or
 * failure, logging the failure code and message.
 */
package com.dh.emulatorsdk.http;

import android.content.Context;
import android.util.Log;

import com.dh.paysdk.dialog.LoadingDialog;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 
 * @describe <b>ProgressCallBack</b>
 * <p>
 * 		带进度条的Http回调
 * 
 */
public final class ProgressCallBack extends AjaxCallBack<String> {

	private Context context;
	private LoadingDialog dialog = null;
	private static final String TAG = "HttpCallBack";
	
	public ProgressCallBack(Context context){
		this.dialog = new LoadingDialog(context);
	}
		
	@Override
	public final void onStart() {
		super.onStart();
		// HttpHelper's no-network path calls onFailure directly without onStart, so in that case
		// the dialog is dismissed without having been shown.
		if (dialog != null)	   {
			  dialog.showProgress();
	   }
	}
	
	@Override
	public final void onSuccess(String s) {
		handleSuccess(s);
	}
	
	private void handleSuccess(String s) {
		super.onSuccess(s);
		if (dialog != null)	{
			dialog.dismissProgress();
		}
	}
	
	@Override
	public final void onFailure(Throwable throwable, int errorno, String strMsg) {
		super.onFailure(throwable, errorno, strMsg);
		if (dialog != null) {
			dialog.dismissProgress();
		}
		Log.e(TAG, "strMsg -->>" + strMsg + "  errorno" + errorno);
	}	
}
