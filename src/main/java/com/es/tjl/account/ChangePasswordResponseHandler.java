/*
 * Handles the change-password reply. The body is parsed as a list of strings, the first string is
 * read as JSON, and its result field picks the success or failure toast. A network failure shows
 * its own toast, and every path closes the activity afterwards.
 */
package com.es.tjl.account;

import android.app.Activity;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.constants.LoadingAjaxCallBack;
import com.es.tjl.openapi.util.NetUtils;
import com.es.tjl.openapi.xml.StringListParser;
import com.es.appstore.util.UiUtils;

import java.util.List;

import org.json.JSONObject;

class ChangePasswordResponseHandler extends LoadingAjaxCallBack {

	final ChagePasswdActivity activity;
	
	ChangePasswordResponseHandler(ChagePasswdActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object t) {
		// Casts the raw reply to String, so a payload of any other type throws ClassCastException
		// here.
		handleSuccess((String)t);
	}
	
	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);
		StringListParser parser = new StringListParser();
		try {
			List<String> objs = parser.parse(NetUtils.toInputStream(result));
			// An empty list shows no toast at all but still reaches finish().
			if (objs.size() > 0) {
				String obj = objs.get(0);
				if (new JSONObject(obj).getInt("result") == 1) {
					UiUtils.showToast(activity, R.string._change_user_pw_success_);
				} else {
					UiUtils.showToast(activity, R.string._change_user_pw_failure_);
				}
			}
		} catch (Exception e) {
			Log.e("parser err " + e.getMessage());
			UiUtils.showToast(activity, R.string._change_user_pw_failure_);
		}
        activity.finish();		
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		UiUtils.showToast(activity, R.string.network_failure);
        activity.finish();		
	}
	
}
