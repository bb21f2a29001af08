/*
 * Turns a raw version-check response into feedback on VersionActivity. The loading dialog is
 * closed first, and then the bytes are parsed. A null parse shows a data-error toast, and status 0
 * reports that the app is already current. Status 1 records the new version in AppContent,
 * refreshes the update button and opens a two-button prompt whose listeners either close it or
 * start the update. Any other status only closes the loading dialog.
 */
package com.es.tjl.settings;

import com.es.app.R;
import com.es.tjl.app.AppContent;
import com.es.tjl.appstore.model.AppInfo2;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.entities.AppTjlInfo;
import com.es.tjl.net.packet.VersionResponse;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.MessageDialog;

class UpdateCheckTask implements Runnable {
    final VersionActivity activity;

    final LoadingDialog dialog;

    final byte[] responseBytes;

    UpdateCheckTask(final VersionActivity activity, final LoadingDialog dialog, final byte[] responseBytes) {
        this.activity = activity;
        this.dialog = dialog;
        this.responseBytes = responseBytes;
    }

    @Override
    public void run() {

        // Dismissed before parsing so the spinner goes away on every path, including a failed
        // parse.
        dialog.dismissIfAttached();

        VersionResponse resp = VersionResponse.parse(responseBytes);
        if (resp != null) {

            if (resp.getStatus() == 0) {

                activity.versionNameView
                        .setText(R.string._alrealy_is_newest_);
                UiUtils.showToast(activity,
                        R.string._alrealy_is_newest_);

            } else if (resp.getStatus() == 1) {

                UiUtils.showToast(activity, "有新版本需要更新");

                activity.updateButton.setTag(11);
                AppInfo2 appInfo2 = new AppInfo2();
                appInfo2.setAppName(activity.getString(R.string.app_name));
                appInfo2.setPackageName(activity.getApplicationContext()
                        .getPackageName());
                appInfo2.setMd5(resp.getMd5());
                appInfo2.setDescription(resp.getDescription());

                // Stored before updateButtonState, which receives this same object read back from
                // AppContent.
                AppContent.getInstance().setAppStoreData(appInfo2);
                activity.updateButtonState(activity.updateButton, activity.progressBar,
                        activity.progressText, AppContent.getInstance().getAppStoreData());
                MessageDialog dialog = new MessageDialog(activity,
                        MessageDialog.DialogButtonStyle.TwoBtn, false);
                // The response description is also the JSON source for the prompt's version name
                // and update notes.
                AppTjlInfo tjlInfo = AppTjlInfo.fromJson(appInfo2.getDescription(), AppTjlInfo.class);
                dialog.setTitle(tjlInfo.getVersionName() + "版本更新提示");
                dialog.setMessage(tjlInfo.getUpdateContext());
                dialog.getCancelButton().setText("稍后再说");
                dialog.getConfirmButton().setText("立即下载");
                // Cancel only closes the prompt; confirm closes it and passes the activity's
                // button, progress bar and text to handleUpdateAction.
                dialog.getCancelButton().setOnClickListener(
                        new UpdateCancelListener(this, dialog));
                dialog.getConfirmButton().setOnClickListener(
                        new UpdateConfirmListener(this, dialog));
                dialog.show();
            }
        } else {
            UiUtils.showToast(activity, R.string.data_error);
        }
    }
}
