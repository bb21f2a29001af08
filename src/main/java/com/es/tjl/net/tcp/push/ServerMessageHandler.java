/*
 * Acts on the server's own packets: registration results, heartbeat replies and pushes.
 * handleRegisterResult and handleHeartbeat log and swallow their errors, while handlePush lets
 * them reach its caller. A push is first reported to the server. For handled types it is then
 * stored in a local log that also filters repeats, checked against account settings, used to
 * advance the stored last push ID, and finally either saved to the notice table or dispatched as a
 * notification. The type sets filled in the constructor decide which of these steps each push type
 * goes through.
 */
package com.es.tjl.net.tcp.push;

import android.content.Context;

import com.app.core.AnalyticsManager;
import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.app.AppContent;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.db.DatabaseFactory;
import com.es.tjl.entities.AppPushMsgDB;
import com.es.tjl.entities.AppPushMsgLogDB;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.tcp.message.PushMessage;
import com.es.tjl.net.tcp.message.ServerTimeMessage;
import com.es.tjl.net.tcp.message.TokenMessage;
import com.es.tjl.net.tcp.retry.RetryManager;
import com.es.tjl.net.tcp.thread.LongConnectionGuard;
import com.es.tjl.net.tcp.thread.LongConnectionService;
import com.es.tjl.push.PushDispatcher;
import com.es.appstore.util.AppResultCallback;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.ExpLogDb;
import com.es.appstore.util.PushLogUtils;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.Util;

import net.tsz.afinal.FinalDb;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ServerMessageHandler extends AbstractPushHandler {

    private Set<Integer> handledTypes = new HashSet<Integer>();
    private Set<Integer> unstoredTypes = new HashSet<Integer>();
    private Set<Integer> noPushIdUpdateTypes = new HashSet<Integer>();

    public ServerMessageHandler() {
        // 37, 39 and 25 are the packet types TcpMessageDispatcher sends to this class; the three
        // sets below are checked against the push type that handlePush parses out of a packet.
        getAcceptedTypes().add(37);
        getAcceptedTypes().add(39);
        getAcceptedTypes().add(25);
        
        // Only push types 0 to 7 get past the report step in handlePush; any other type is
        // reported to the server and then dropped.
        handledTypes.add(0);
        handledTypes.add(2);
        handledTypes.add(1);
        handledTypes.add(3);
        handledTypes.add(4);
        handledTypes.add(5);
        handledTypes.add(6);
        handledTypes.add(7);
        
        //以下推送类型的消息，不保存在本地notification表
        unstoredTypes.add(2);
        // Of the handled types, only 0, 1 and 3 are written to the log table and so checked for
        // repeats.
        unstoredTypes.add(4);
        unstoredTypes.add(5);
        unstoredTypes.add(6);
        unstoredTypes.add(7);
        
        // Types 1, 2, 3 and 5 advance APP_PUSH_ID; types 0, 4, 6 and 7 leave it alone.
        noPushIdUpdateTypes.add(0);
        noPushIdUpdateTypes.add(4);
        noPushIdUpdateTypes.add(6);
        noPushIdUpdateTypes.add(7);
    }

    /**
     * Static, so shared by all instances; a success or the fourth failure resets it.
     */
    private static int retryCount = 0;

    /**
     * 处理长链返回
     * 
     * @param data
     *            接收自服务器回应报文
     */
    public void handleRegisterResult(Context context, byte[] data) {
        try {
            TokenMessage tokenMsg = TokenMessage.parse(data);
            // Id 0 is success; ids 2 and 4 re-upload device info without touching retryCount;
            // every other id counts as a failure.
            switch (tokenMsg.getId()) {
                case 0: {
                    // 长链验证成功
                    Log.d("long socket 验证  success");
                    // Reset on success so a later run of failures starts counting again from one.
                    retryCount = 0;
                    byte[] token = tokenMsg.getToken();
                    // 保存seesionID
                    AppContent.getInstance().setLongSessionId(token);
                    // Heartbeats start only once registration succeeds.
                    LongConnectionService.getInstance(context).startHeartbeat();

                    AnalyticsManager.getInstance(context).trackEvent(context, "Event_Key_Reg_Success");

                    break;
                }
                case 2:
                case 4: {
                    // 注册失败，重新上传验证
                    Log.d("上传设备信息");
                    ServerApi.uploadInfo(context, new AppResultCallback());
                    AnalyticsManager.getInstance(context).trackEventWithLabel(context, "Event_Key_Reg_Fail", "re upLoadInfo");
                    break;
                }
                default: // 注册服务端失败3次以上停止服务端新链请求
                {
                    Log.d("loocket 验证 fail");
                    // Trace: failures one to three call reRegister. The fourth takes the else
                    // branch, stops the guard and the TCP server and sets the count back to 0, so
                    // a fifth failure would retry again.
                    retryCount++;
                    if (retryCount <= 3) {
                        // 服务端长链注册失败，重新验证
                        Log.d("disposentLongConnect" + " long socket 验证  重启" + " 次数：" + retryCount);
                        ServerApi.reRegister(context); // 重试新链验证
                        AnalyticsManager.getInstance(context).trackEventWithLabel(context, "Event_Key_Reg_Fail", "re count :" + retryCount);

                    } else {
                        Log.d("disposeCliongConnect" + " long socket connect 关闭守护线程");
                        retryCount = 0;
                        // 注册失败3次以上，不在继续重试
                        LongConnectionGuard.getInstance(context).stopGuard();
                        AppContent.getInstance().stopTcpServer();
                        AnalyticsManager.getInstance(context).trackEventWithLabel(context, "Event_Key_Reg_Fail", "stop push service");
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Parse or handling errors are logged and tracked, never rethrown.
            Log.e("--->>>  disposentLongConnect  --->>>" + e.toString());
            AnalyticsManager.getInstance(context).trackEventWithLabel(context, "Event_Key_Exception", "disposeClientLongConnect -->> " + e.getMessage());
        }
    }

    /**
     * 处理长链心跳服务响应
     * 
     * @param data
     *            接收自服务器回应报文
     */
    public void handleHeartbeat(Context context, byte[] data) {
        try {
            long svrDate = 0;
            svrDate = ServerTimeMessage.parse(data).getTime();
            // Both times are formatted with this pattern in the device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            String dateTime = format.format(new Date(System.currentTimeMillis()));
            String svrDateTime = format.format(new Date(svrDate));
            AccountManager.getInstance().setLocalDate(dateTime);
            AccountManager.getInstance().setServerDate(svrDateTime);
            // Both strings are saved together with the account data.
            AccountManager.getInstance().saveData(context);

            Log.d("Server time:" + svrDateTime);
            Log.d("Syn time :" + dateTime);
            // Entry 38 is removed from RetryManager only when the packet's type reads as 39.
            if (Util.readShortValue(data) == 39) {
                RetryManager.getInstance(context).remove(38);
            }
        } catch (Exception e) {
            Log.e("disposeHeartPackage" + " -->> " + e.toString());
        }
    }

    public void handlePush(Context context, byte[] data) {
        // Unlike the other handlers there is no try here, so a parse or database error propagates
        // to TcpMessageDispatcher.handleMessage.
        PushMessage msg = PushMessage.parse(data);
        msg.logFields();
        
        // Every push is reported with status 0 before any filtering, including types that go no
        // further.
        ServerApi.reportPush(context, msg.getPushType(), msg.getPushId(), 0);
        
        if (handledTypes.contains((int) msg.getPushType())) {
            //首先保存到本地Notification表
            AppPushMsgLogDB appPushMsgLog = PushLogUtils.toPushLog(msg, 0);
            // A null log or an unstored type skips both the duplicate check and the insert.
            if (appPushMsgLog != null && !unstoredTypes.contains(appPushMsgLog.getPushType())) {
                FinalDb db = DatabaseFactory.createNewsLogDb(context);
                AppPushMsgLogDB findLog = (AppPushMsgLogDB) db.findByEntity(appPushMsgLog);
                // A log that is already present means this push was seen before, so the method
                // returns before updating the push ID or notifying.
                if (findLog != null) {
                    //若收到已经存在log，不再发送通知
                    return;
                }
                db.addOrUpdate(appPushMsgLog);
            }
            
            // Type 0 text is always kept in the exception log, but the push goes on only when the
            // account exists and its exceptionEnable is not 0.
            if (msg.getPushType() == 0) {
                ExpLogDb.saveLogExpLog(context, msg.getContextText());

                //是否开通了上报日志功能
                int id = msg.getAccount();
                AccountInfo info = AccountManager.getInstance().findAccountById(id);
                if (info == null || (info != null && info.exceptionEnable == 0)) {
                    return;
                }
            }

            //若为app推送，包括记录最后一次推送ID
            if (!noPushIdUpdateTypes.contains((int)msg.getPushType())) {
                PreferenceStore prefs = PreferenceStore.getInstance(context);
                int appPushId = prefs.getInt("APP_PUSH_ID");
                // Keeps the largest ID seen: with 10 stored, an incoming 12 stores 12, while an
                // incoming 8 leaves 10.
                if (msg.getPushId() > appPushId) {
                    prefs.putInt("APP_PUSH_ID", msg.getPushId());
                }
            }
            
            //记录真正接收到的消息推送
            
            if(Config2.getPushSwitch(context) == 1 && AppUtils.isNightTime()){
            	//新建消息
            	AppPushMsgDB rt=	new AppPushMsgDB();
            	// With the push switch at 1 during night time, the push is kept as an unread
            	// notice and no notification is dispatched.
            	rt.setAccount(msg.getAccount());
            	rt.setIsRead(0);
            	rt.setPushId(msg.getPushId());
            	rt.setPushText(msg.getContextText());
            	rt.setPushType(msg.getPushType());
            	rt.setUrl(msg.getUrl());
            	rt.setVersion(msg.getVersion());
            	DatabaseFactory.createNoticeMsgDb(context).addOrUpdate(rt);
            	
            }else{
            //发送通知
            PushDispatcher.create().dispatch(context,
                    msg.getAccount(),
                    msg.getPushId(),
                    msg.getPushType(),
                    msg.getContextText(),
                    msg.getUrl());
            }
        }
    }

}
