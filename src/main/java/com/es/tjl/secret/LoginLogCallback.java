/*
 * Handles the server reply for an account's login history and merges it into LoginLogActivity's
 * remoteLogs. The body is parsed as a LoginLog, and each row of its data becomes a LoginDataLog.
 * The list is kept sorted by the given comparator and capped at maxSize, every entry's address is
 * passed through AppUtils.getIpLocation, and refreshLogs redraws the screen. Parse failures and
 * transport failures show the same error toast, and they switch to the empty-state text when
 * nothing is displayed yet.
 */
package com.es.tjl.secret;

import android.app.Activity;
import android.view.View;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.comparator.LoginLogComparator;
import com.es.tjl.constants.LoadingAjaxCallBack;
import com.es.tjl.entities.LoginDataLog;
import com.es.tjl.entities.LoginLog;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.UiUtils;

import java.util.Collections;
import java.util.List;

class LoginLogCallback extends LoadingAjaxCallBack {

    /**
     * activity and act are kept apart: act goes to the LoadingAjaxCallBack base, while activity is
     * where results and error views are written.
     */
    LoginLogCallback(LoginLogActivity activity, Activity act, AccountInfo account, int maxSize, LoginLogComparator c) {
        super(act);
        this.activity = activity;
        this.account = account;
        this.maxSize = maxSize;

        this.c = c;
    }

    final AccountInfo account;
    final LoginLogActivity activity;
    final int maxSize;
    final LoginLogComparator c;
    @Override
    public void handleSuccess(String t) {
        super.handleSuccess(t);
        LoginLog loginLog;
        try {
            loginLog = LoginLog.fromJson(t, LoginLog.class);
        } catch (Exception e) {
            // An unparsable body is logged and reported; the empty state is shown only when nothing is displayed.
            Log.e("initLoginLogRecord -->>" + e.toString());
            UiUtils.showToast(activity, R.string._get_login_log_err);
            if(activity.displayedLogs.size()==0) {
                activity.noDataText.setVisibility(View.VISIBLE);
                activity.logListView.setVisibility(View.GONE);
            }
            return;
        }

        // A non-zero code is logged only when nothing has been fetched yet; when earlier results
        // are present it is ignored and the current list stays.
        if ((loginLog.getCode() != 0) && (activity.remoteLogs.size() == 0)) {
            Log.e("平台错误：" + t);
        } else if(loginLog.getCode() == 0){
            Log.e("获取log日>> " + t);
            // Each row is read by position as time, platform name, IP and address at indexes 0 to
            // 3. A null cell leaves that field unset, and every server row is marked as not an
            // exception.
            for (List data: (List<List>) (List) loginLog.getData()) {
                LoginDataLog loginDataLog = new LoginDataLog();
                loginDataLog.setAccount(account.accountName);
                if(data.get(0)!=null) {
                    loginDataLog.setTime(data.get(0).toString());
                }
                if(data.get(1)!=null){
                    loginDataLog.setPlatformName(data.get(1).toString());
                }
                if(data.get(2)!=null) {
                    loginDataLog.setIp(data.get(2).toString());
                }
                if(data.get(3)!=null) {
                    loginDataLog.setAddr(data.get(3).toString());
                }
                loginDataLog.setException(false);

                if(activity.remoteLogs.size()<maxSize) {
                    activity.remoteLogs.add(loginDataLog);
                    Collections.sort(activity.remoteLogs, c);
                }else{
                    // When full, the new one is added, the list re-sorted, and the entry sorted last
                    // is dropped. For example, with maxSize 3, [a,b,c] plus d is sorted as four
                    // entries and then loses its last one.
                    activity.remoteLogs.add(loginDataLog);
                    Collections.sort(activity.remoteLogs, c);
                    activity.remoteLogs.remove(activity.remoteLogs.size() - 1);
                }
            }

            // This runs over the whole list, not just the new rows, so entries kept from earlier
            // responses have their address passed through getIpLocation again.
            for(LoginDataLog log : activity.remoteLogs){
                log.setAddr(AppUtils.getIpLocation(activity, log.getAddr()));
            }

            activity.refreshLogs();

        }
    }

    @Override
    public void onSuccess(Object obj) {
        // The response object is cast to String and routed through handleSuccess.
        handleSuccess((String)obj);
    }

    @Override
    public void onFailure(Throwable t, int statusCode, String strMsg) {
        super.onFailure(t, statusCode, strMsg);
        UiUtils.showToast(activity, R.string._get_login_log_err);
        if(activity.displayedLogs.size()==0) {
            activity.noDataText.setVisibility(View.VISIBLE);
            activity.logListView.setVisibility(View.GONE);
        }
    }
}
