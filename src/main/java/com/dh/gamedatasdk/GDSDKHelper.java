package com.dh.gamedatasdk;

import android.content.Context;

import com.dh.gamedatasdk.entities.Config;
import com.dh.gamedatasdk.entities.SdkEnvironment;
import com.dh.gamedatasdk.net.tcp.sender.MessageSender;
import com.dh.gamedatasdk.net.tcp.queue.UploadQueue;
import com.dh.gamedatasdk.net.tcp.request.AlGamedataMessenger;
import com.dh.gamedatasdk.net.tcp.request.MessageFactory;
import com.dh.gamedatasdk.net.tcp.request.ResendQueue;
import com.dh.logsdk.log.Log;

import java.util.List;
import java.util.Map;

/**
 * 核心接口工具
 * 
 */
public class GDSDKHelper {
	private Config mConfig;

	private static GDSDKHelper helper;

	/**
	 * 获得单例对象
	 */
	public static GDSDKHelper getInstance() {
		if (helper == null) {
			helper = new GDSDKHelper();
		}

		return helper;
	}

	/**
	 * 获得SDK版本号
	 */
	public static String getVersion() {
		return "0.3";
	}

	/**
	 * 获得配置信息
	 */
	public Config getConfig() {
		return mConfig;
	}

	/**
	 * SDK初始化
	 * 
	 * @param context
	 *            上下文
	 * @param configuration
	 *            配置信息
	 * @return true 成功 false 失败
	 */
	public boolean init(android.content.Context context,
			Config configuration) {
		boolean bInit = false;
		if ((configuration!=null) &&(configuration.checkHasInit())) {
			mConfig = configuration;
			
			SdkEnvironment.init(context);
			// 初始化上传队列
			MessageSender.getInstance().init(context);
			
			// 启动程序
			MessageSender.getInstance().send(context,
					MessageFactory.createGameState(null, AlGamedataMessenger.AlGameStateDef.AGSD_START));
			bInit = true;

		}
		return bInit;
	}

	/**
	 * 记录关卡开始
	 * 
	 * @param context
	 *            上下文
	 * @param level
	 *            关卡
	 */
	public void onStart(Context context, String level) {
		MessageSender.getInstance().send(context,
				MessageFactory.createGameState(level, AlGamedataMessenger.AlGameStateDef.AGSD_BEGIN));
	}

	/**
	 * 记录关卡暂停
	 * 
	 * @param context
	 *            上下文
	 * @param level
	 *            关卡
	 */
	public void onPaush(Context context, String level) {
		MessageSender.getInstance().send(context,
				MessageFactory.createGameState(level, AlGamedataMessenger.AlGameStateDef.AGSD_PAUSE));
	}

	/**
	 * 记录关卡结束
	 * 
	 * @param context
	 *            上下文
	 * @param level
	 *            关卡
	 */
	public void onEnd(Context context, String level) {
		MessageSender.getInstance().send(context,
				MessageFactory.createGameState(level, AlGamedataMessenger.AlGameStateDef.AGSD_END));
	}

	/**
	 * 关闭游戏
	 * 
	 * @param context
	 *            上下文
	 */
	public void onClose(Context context) {
		MessageSender.getInstance().send(context,
				MessageFactory.createGameState(null, AlGamedataMessenger.AlGameStateDef.AGSD_CLOSE));
	}

	/**
	 * 登录成功（游客登录）
	 * 
	 * @param context
	 *            上下文
	 * @param OpenUDID
	 *            用户唯一标识
	 * @param accountType
	 *            登录方式
	 */
	public void onAccountInfo(Context context, String OpenUDID,
			AlGamedataMessenger.AlAccountTypeDef accountType) {
		onAccountInfo(context, OpenUDID, accountType, 0, null, null, 0, null);
	}

	/**
	 * 登录成功详细信息
	 * 
	 * @param context
	 *            上下文
	 * @param OpenUDID
	 *            用户唯一标识
	 * @param accountType
	 *            登录方式
	 * @param level
	 *            账号等级
	 * @param gender
	 *            账号性别
	 * @param birthday
	 *            生日
	 * @param age
	 *            年龄
	 * @param region
	 *            地区/位置
	 */
	public void onAccountInfo(Context context, String OpenUDID,
			AlGamedataMessenger.AlAccountTypeDef accountType, int level,
			AlGamedataMessenger.AlUserGenderDef gender,
			String birthday, int age, String region) {
		MessageSender.getInstance().send(context,
				MessageFactory.createAccountLogin(OpenUDID, accountType, level, gender, birthday, age, region));
	}

	/**
	 * 发起充值
	 * 
	 * @param context
	 *            上下文
	 * @param OpenUDID
	 *            用户唯一标识
	 * @param orderId
	 *            订单id
	 * @param reward
	 *            充值金额
	 * @param money
	 *            金额
	 * @param currencyType
	 *            货币名称
	 * @param channelId
	 *            支付渠道id
	 * @param channelName
	 *            支付渠道名称
	 */
	public void onBeginPay(Context context, String OpenUDID, String orderId,
			double reward, double money, String currencyType, String channelId,
			String channelName) {
		MessageSender.getInstance().send(context,
				MessageFactory.createCharge(OpenUDID, orderId, AlGamedataMessenger.AlChargeStateDef.ACSD_REQUEST,
						reward, money, currencyType, channelId, channelName));
	}

	/**
	 * 发起充值
	 * 
	 * @param context
	 *            上下文
	 * @param OpenUDID
	 *            用户唯一标识
	 * @param orderId
	 *            订单id
	 */
	public void onBeginPay(Context context, String OpenUDID, String orderId) {
		onBeginPay(context, OpenUDID, orderId, 0, 0, null, null, null);
	}

	/**
	 * 充值结束
	 * 
	 * @param context
	 *            上下文
	 * @param OpenUDID
	 *            用户唯一标识
	 * @param orderId
	 *            订单id
	 * @param charge
	 *            是否成功
	 */
	public void onFinishPay(Context context, String OpenUDID, String orderId,
			boolean charge) {
		MessageSender.getInstance().send(context,
				MessageFactory.createCharge(OpenUDID, orderId,
						charge ? AlGamedataMessenger.AlChargeStateDef.ACSD_SUCCESS
								: AlGamedataMessenger.AlChargeStateDef.ACSD_FAILED, 0, 0, null, null, null));
	}

	/**
	 * 游戏支出
	 * 
	 * @param context
	 *            上下文
	 * @param OpenUDID
	 *            用户唯一标识
	 * @param value
	 *            支出的游戏币个数
	 * @param item
	 *            购买金额
	 */
	public void onReward(Context context, String OpenUDID, double value,
			String item) {
		MessageSender.getInstance().send(context, MessageFactory.createReward(OpenUDID, value, item));
	}

	/**
	 * 游戏支出
	 * 
	 * @param context
	 *            上下文
	 * @param OpenUDID
	 *            用户唯一标识
	 * @param count
	 *            支出的游戏道具的个数
	 * @param price
	 *            每个支出的游戏道具对应的游戏币个数
	 * @param item
	 *            购买的游戏道具
	 */
	public void onPurchase(Context context, String OpenUDID, int count,
			double price, String item) {
		MessageSender.getInstance().send(context, MessageFactory.createPurchase(OpenUDID, count, price, item));
	}

	/**
	 * 游戏中消耗道具
	 * 
	 * @param context
	 *            上下文
	 * @param OpenUDID
	 *            用户唯一标识
	 * @param value
	 *            使用的道具的个数
	 * @param item
	 *            使用的游戏道具
	 */
	public void onUseProps(Context context, String OpenUDID, int value,
			String item) {
		MessageSender.getInstance().send(context, MessageFactory.createUseProps(OpenUDID, value, item));
	}

	/**
	 * 积累任务开始
	 * 
	 * @param context
	 *            上下文
	 * @param OpenUDID
	 *            用户唯一标识
	 * @param taskId
	 *            任务id
	 */
	public void onTaskBegin(Context context, String OpenUDID, String taskId) {
		MessageSender.getInstance().send(context,
				MessageFactory.createTask(OpenUDID, AlGamedataMessenger.AlGameTaskStateDef.AGTSD_BEGIN, taskId, null));
	}

	/**
	 * 积累任务完成
	 * 
	 * @param context
	 *            上下文
	 * @param OpenUDID
	 *            用户唯一标识
	 * @param taskId
	 *            任务id
	 */
	public void onTaskComplete(Context context, String OpenUDID, String taskId) {
		MessageSender.getInstance().send(context,
				MessageFactory.createTask(OpenUDID, AlGamedataMessenger.AlGameTaskStateDef.AGTSD_OVER, taskId, null));
	}

	/**
	 * 积累任务失败
	 * 
	 * @param context
	 *            上下文
	 * @param OpenUDID
	 *            用户唯一标识
	 * @param taskId
	 *            任务id
	 * @param failcause
	 *            失败原因
	 */
	public void onTaskonFaile(Context context, String OpenUDID, String taskId,
			String failcause) {
		MessageSender.getInstance().send(context,
				MessageFactory.createTask(OpenUDID, AlGamedataMessenger.AlGameTaskStateDef.AGTSD_FALED, taskId,
						failcause));
	}

	public void onDownApp(Context context, int type, String downapp, String time) {
		MessageSender.getInstance().send(context, MessageFactory.createDownApp(type, downapp, time));
	}

	/**
	 * 自定义事件
	 * 
	 * @param context
	 *            上下文
	 * @param eventID
	 *            事件ID
	 * @param type
	 *            增加or退减
	 * @param abMap
	 *            自定义数据
	 */
	public void onEvent(Context context, String eventID, int type,
			Map<String, Object> abMap) {
		MessageSender.getInstance().send(context, MessageFactory.createEvent(eventID, type, abMap));
	}

	/**
	 * 自定义事件
	 * 
	 * @param context
	 *            上下文
	 * @param eventID
	 *            事件ID
	 * @param type
	 *            增加or退减
	 */
	public void onEvent(Context context, String eventID, int type) {
		onEvent(context, eventID, type, null);
	}

	public void onKillProgram(Context context) {
		MessageSender sender = MessageSender.getInstance();
		if (context != null) {

			// 上传队列
			List queues = UploadQueue.getInstance(context).getMessages();
			Log.e(queues.size() + "");
			sender.sendAll(context, queues);

			// 重发队列
			List reSends = ResendQueue.getInstance(context).getMessages();
			Log.e("重发队列数量:" + reSends.size());
			sender.sendAll(context, reSends);

		}

	}

}
