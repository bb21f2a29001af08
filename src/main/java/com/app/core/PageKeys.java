/*
 * Defines string constants naming app pages, each value a short camel-case key starting with "p".
 * As compile-time constants they are copied into every class that uses them, so a changed value
 * requires recompiling those classes.
 */
package com.app.core;

public class PageKeys {

	public static final String PAGE_CREDIT_STORE = "pCreditStore"; // 积分商城
	public static final String PAGE_TASK = "pTask"; // 任务
	public static final String PAGE_MESSAGE_CENTRE = "pMessageCentre"; // 消息中心
	public static final String PAGE_ACTIVITY_CENTRE = "pActivityCentre"; // 活动中心

	public static final String PAGE_APP_STORE = "pAppStore"; // 离线游戏
	public static final String PAGE_SIGN_EVERYDAY = "pSignEveryday"; // 每日签到
	public static final String PAGE_PAY = "pDhPay"; // 支付
	public static final String PAGE_CHANGE_PHONE = "pChangePhone"; //更换绑定手机
	public static final String PAGE_ONE_KEY_LOGIN= "pOneKeyLogin"; // 一键登录
	public static final String PAGE_H5_SMALL_GAME= "pH5SmallGame";	//H5小游戏
	public static final String PAGE_ZBAR= "pZbar";	//扫一扫页面
	public static final String PAGE_NOTION_SET= "pNotionSet";	//通知设置页
	
}
