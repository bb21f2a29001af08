/*
 * Opens a message from the fragment's list in ShowMessageActivity. An unread message is first
 * marked read in the database, in memory and on the server. The list is then redrawn so its unread
 * dot hides, and its notification is cancelled. The message object is passed as the "message"
 * extra, which ShowMessageActivity reads back.
 */
package com.es.tjl.secret;

import android.content.Intent;
import android.view.View;

import com.es.tjl.entities.AppPushMsgLogDB;
import com.es.appstore.util.ExpLogDb;
import com.es.appstore.util.NotificationHelper;
import com.es.appstore.util.ServerApi;

class MessageItemClickListener implements View.OnClickListener {
    final MessageCenterFragment.MessageAdapter adapter;
    final AppPushMsgLogDB message;

    MessageItemClickListener(MessageCenterFragment.MessageAdapter a, AppPushMsgLogDB m) {
        message = m;
        adapter = a;
    }

    @Override
    public void onClick(View view) {
        if(message.getIsRead() == 0) {
            ExpLogDb.setPushMsgIsReadById(adapter.context, message.getPushId());
            message.setIsRead(1);
            ServerApi.reportPushRead(adapter.context, message.getPushType(), message.getPushId(),1);
        }
        adapter.fragment.adapter.notifyDataSetChanged();
        NotificationHelper.getInstance(adapter.context).cancelNotification(message.getPushId());
        Intent intent = new Intent(adapter.context, ShowMessageActivity.class);
        intent.putExtra("message", message);
        adapter.context.startActivity(intent);
    }
}
