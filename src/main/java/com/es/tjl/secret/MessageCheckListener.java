/*
 * Keeps the fragment's selection in step with a row checkbox. After a click, the box's new state
 * decides whether the message is added to or removed from selectedMessages by push ID, and then
 * the edit button is relabelled to match.
 */
package com.es.tjl.secret;

import android.view.View;
import android.widget.CheckBox;

import com.es.tjl.entities.AppPushMsgLogDB;

class MessageCheckListener implements View.OnClickListener {
    final MessageCenterFragment.MessageAdapter adapter;
    final AppPushMsgLogDB message;

    MessageCheckListener(MessageCenterFragment.MessageAdapter a, AppPushMsgLogDB m) {
        message = m;
        adapter = a;
    }

    @Override
    public void onClick(View view) {
        boolean checked = ((CheckBox)view).isChecked();
        if(checked) {
            adapter.fragment.selectedMessages.put(message.getPushId(), message);
        } else {
            adapter.fragment.selectedMessages.remove(message.getPushId());
        }
        adapter.fragment.updateEditButton();
    }
}
