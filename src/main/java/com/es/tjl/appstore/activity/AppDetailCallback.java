/*
 * Handles the app-detail HTTP response for AppDetailActivity. The body is parsed as a string list,
 * the first string as a JSON array, and that array's first element is converted to a CategoryInfo.
 * Its title and items are copied into the activity's existing detail object, after which the
 * screenshot adapter refreshes. Any parse error is logged and leaves the screen unchanged.
 */
package com.es.tjl.appstore.activity;

import com.dh.logsdk.log.Log;
import com.es.tjl.appstore.model.CategoryInfo;
import com.es.appstore.util.AppUtils;
import com.es.tjl.openapi.util.NetUtils;
import com.es.tjl.openapi.xml.StringListParser;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;

class AppDetailCallback extends AjaxCallBack {

	final AppDetailActivity activity;

	AppDetailCallback(AppDetailActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onSuccess(Object t) {
		// The cast assumes the response body is a String.
		this.handleResponse((String) t);
	}

	public void handleResponse(String t) {
		super.onSuccess(t);
		StringListParser parser = new StringListParser();
		try {
			List<String> list = parser.parse(NetUtils.toInputStream(t));
			// An empty list leaves the screen unchanged; otherwise only element 0 of the first
			// string's JSON array is used.
			if (list.size() > 0) {
				
				Object o = new JSONArray(list.get(0)).get(0);
				if (o == null) {
					return;
				}

				CategoryInfo detail = CategoryInfo.fromJson(o.toString(), CategoryInfo.class);
				if (detail != null) {
					activity.detail.setTitle(detail.getTitle());
					// The description is set only when the copied title is non-empty, so an empty
					// title keeps the current text.
					if (!AppUtils.isEmpty(activity.detail.getTitle())) {
						activity.descriptionView.setText(activity.detail.getTitle());
					}
					// Items replace the contents of the existing list when there is one, so every
					// holder of that list sees the new entries.
					if (activity.detail .getItems() == null) {
						activity.detail.setItems(detail.getItems());
					} else {
						activity.detail.getItems().clear();
						activity.detail.getItems().addAll(detail.getItems());
					}
					// notifyDataSetChanged makes the pager call getCount again and build pages for
					// the new items.
					if (activity.screenshotAdapter != null) {
						activity.screenshotAdapter.notifyDataSetChanged();
					}
				}

			}
		}catch(Exception e) { 
			Log.e("getAppDetailByHttp: "+ e.getMessage());
		}
	}


	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Log.e(strMsg);
	}
	
}
