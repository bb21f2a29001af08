/*
 * Deletes one push message from a MessageCenterActivity row. The stored log and any posted
 * notification are removed by push ID, then the same object is taken out of the activity's list,
 * and both the adapter and the list view are refreshed.
 */
package com.es.tjl.secret;

import android.view.View;

import com.es.tjl.entities.AppPushMsgLogDB;
import com.es.appstore.util.ExpLogDb;
import com.es.appstore.util.NotificationHelper;

class DeleteMessageListener implements View.OnClickListener {
    final MessageCenterActivity.MessageAdapter adapter;
    final AppPushMsgLogDB message;


    DeleteMessageListener(MessageCenterActivity.MessageAdapter a, AppPushMsgLogDB m) {
        message = m;
        adapter = a;
    }

    @Override
    public void onClick(View view) {
        ExpLogDb.deletePushMsgLogByPushId(adapter.activity, message.getPushId());
        NotificationHelper.getInstance(adapter.activity).cancelNotification(message.getPushId());
        adapter.activity.messages.remove(message);
        adapter.activity.messageAdapter.notifyDataSetChanged();
        adapter.activity.messageListView.refresh();
    }

}
