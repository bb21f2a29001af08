/*
 * Handles getRecords' reply: parses the shared buffer and, for return flag 0, shows the inverse of
 * the close status and caches that status.
 */
package com.es.tjl.onekeylogin.activity;

import com.dh.logsdk.log.Log;
import com.es.tjl.net.packet.GetBitSwitchInfoReply;

   /**
    * 
    * 获取一键登录开关状态时服务器的回复
    *
    */
class SwitchResponseTask implements Runnable {
    final OneKeyLoginActivity activity;
    final byte[] bytes;

    SwitchResponseTask(OneKeyLoginActivity activity, byte[] bytes) {
        this.activity = activity;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        GetBitSwitchInfoReply reply = GetBitSwitchInfoReply
                .parse(bytes);
        Log.d(reply.toString());
        // Nonzero flags leave the cached value from onCreate; updateView is not called, so the
        // button area follows the checkbox only on the next updateView.
        switch (reply.getReturnFlag()) {
            case 0:
                boolean isuccess = reply.getSwitchStatus();
                activity.checkBox.setChecked(!isuccess);
                activity.prefs.putString("onekey_reject",
                        String.valueOf(isuccess));
                break;
        }
    }
}
