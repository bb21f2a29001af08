/*
 * UI-thread handler for an unbind reply. It hides progress, parses the bytes as an
 * AccountReturnResponse, and branches on the return code. Code 0 removes the account for
 * activity.userId and saves the account data. It then syncs through ServerApi when no current or
 * default account remains, finishes the activity, shows a success toast and reports status 3 for
 * that user. Codes 1 to 4, 6 and 7 each show their own error toast and leave the activity open.
 * Code 5 and any other code do nothing visible beyond hiding progress.
 */
package com.es.tjl.main;

import android.widget.Toast;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.net.packet.AccountReturnResponse;
import com.es.appstore.util.ServerApi;

class UnbindResultTask implements Runnable {
    final BindingActivity activity;
    final byte[] response;

    UnbindResultTask(BindingActivity activity, byte[] response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.hideProgress();
        AccountReturnResponse parsed = AccountReturnResponse.parse(response);
        int code = parsed.getReturnCode();
        if (Config2.enableLogging) {
            Log.v("BindeActivity----doUnBind()---->", "inside success runnable");
            // Field logging runs only when logging is enabled; parsing happens regardless.
            parsed.logFields();
        }
        switch (code) {
            case 0:
                AccountManager.getInstance().removeAccountById(activity.userId);
                // Saving right after removal persists the account list without the unbound user
                // before anything else reads it.
                AccountManager.getInstance().saveData(activity);
                // Checked after removal, so unbinding the last account leaves no current or
                // default account and triggers syncAccount.
                if (AccountManager.getInstance().getCurrentOrDefaultAccount() == null) {
                    ServerApi.syncAccount(activity);
                }
                activity.finish();
                Toast.makeText(activity, activity.resources.getString(R.string.unbind_success), Toast.LENGTH_SHORT).show();
                // activity.userId is still readable after finish, so the report carries the id of
                // the account just removed.
                ServerApi.reportStatus(activity.userId, 3);
                break;
            case 1:
                Toast.makeText(activity, activity.resources.getString(R.string.format_error), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(activity, activity.resources.getString(R.string.verify_time_out), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(activity, activity.resources.getString(R.string.data_error), Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(activity, activity.resources.getString(R.string.invalid_operation), Toast.LENGTH_SHORT).show();
                break;
            case 6:
                Toast.makeText(activity, activity.resources.getString(R.string.server_busy), Toast.LENGTH_SHORT).show();
                break;
            case 7:
                Toast.makeText(activity, activity.resources.getString(R.string.param_error), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
