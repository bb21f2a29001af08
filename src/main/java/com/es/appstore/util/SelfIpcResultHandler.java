/*
 * Dismisses the loading dialog, parses a status reply from raw bytes and maps its status to a
 * toast. Statuses 0, 1 and 2 each have their own string resource; any other status is formatted
 * into the failure string.
 */
package com.es.appstore.util;

import android.content.Context;

import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.net.packet.StatusReply;

final class SelfIpcResultHandler implements Runnable {
	
	/** display dialog */
	final LoadingDialog dialog;
	
	final byte[] data;
	final Context context;
	
	SelfIpcResultHandler(LoadingDialog dialog, byte[] data, Context context) {
		this.dialog = dialog;
		this.data = data;
		this.context = context;
	}
	
    /**
     * run logic
     */
	@Override
	public void run() {
		// Dismissed before parsing, so the dialog is already closed if parsing fails.
		dialog.dismissIfAttached();
		StatusReply sr = StatusReply.parse(data);
		if (sr.getStatus() == 0) {
			UiUtils.showToast(context, R.string._up_self_ipc_success_);
		}else if (sr.getStatus() == 1) {
			UiUtils.showToast(context, R.string._ret_ipc_id_err_);
		}else if (sr.getStatus() == 2) {
			UiUtils.showToast(context, R.string._net_exp_ipc_err_);
		}
		else {
			// Example: status 7 is inserted into the failure string's placeholder.
			UiUtils.showToast(context, String.format(
					context.getResources().getString(
							R.string._up_self_ipc_failure_),
					sr.getStatus()));
		}
	}
}
