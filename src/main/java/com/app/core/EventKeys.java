/*
 * Declares the string IDs of analytics events, grouped by screen or feature with comments naming
 * each. Field names and values mostly match but not always, so anything comparing recorded events
 * must use the value. As compile-time constants the values are inlined into callers, so changing
 * one requires recompiling those callers.
 */
package com.app.core;

public class EventKeys {
	
	// 推荐位进二级页
	public static final String EVENT_ENTER_HONE_POS = "Event_Enter_HOne_Pos";
	/**
	 * Paired with the HOne ID above; the two values differ only in HOne versus HTwo.
	 */
	public static final String EVENT_ENTER_HTWO_POS = "Event_Enter_HTwo_Pos"; 
	
	/**
	 * Entry IDs for the scan and notification-setting screens; PageKeys declares pZbar and
	 * pNotionSet with similar names.
	 */
	public static final String EVENT_ENTER_ZBAR = "Event_Enter_Zbar"; 
	public static final String EVENT_ENTER_NOTIFICATION_SETTING = "Event_Enter_Notification_Setting"; 
	
	/**
	 * Four separate detail-entry IDs, told apart only by their AD_Down, AD, Recommend and
	 * Recommend_Banner parts.
	 */
	public static final String EVENT_AD_DOWN_ENTER_DETAIL = "Event_AD_Down_Enter_Detail"; 
	public static final String EVENT_AD_ENTER_DETAIL = "Event_AD_Enter_Detail"; 
	public static final String EVENT_RECOMMEND_ENTER_DETAIL = "Event_Recommend_Enter_Detail"; 
	public static final String EVENT_RECOMMEND_BANNER_ENTER_DETAIL = "Event_Recommend_Banner_Enter_Detail"; 
	
	public static final String EVENT_ENTER_HOME = "Event_Enter_Home"; 
	
//	--首页进行时间校准
	public static final String EVENT_ADJUST_TIME_VIA_HOME = "Event_Adjust_Time_Via_Home"; // 首页进行时间校准
	
//	--首页进入各功能模块
//	Event_Adjust_Time_Via_Home_Module   校准时间
//	Event_Enter_QR_Via_Home_Module      扫一扫
//	Event_Enter_MSG_Via_Home_Module     消息中心
//	Event_Enter_Change_Phone_Via_Home_Module 	更换绑定手机
//	Event_Enter_Sign_Via_Home_Module  	签到
//	Event_Enter_Pay_Via_Home_Module  	支付
//	Event_Enter_Task_Via_Home_Module  	任务
//	Event_Enter_Small_Game_Via_Home_Module 	 小游戏
//	Event_Enter_One_Key_Via_Home_Module 一键登录
//	Event_Enter_Credit_Store_Via_Home_Module  积分商城
//	Event_Enter_Activity_Via_Home_Module   活动中心
	public static final String EVENT_ADJUST_TIME_VIA_HOME_MODULE = "Event_Adjust_Time_Via_Home_Module"; 
	/**
	 * Each home-module ID follows the pattern Event_<action>_Via_Home_Module and matches the
	 * commented list above, item for item and in the same order.
	 */
	public static final String EVENT_ENTER_QR_VIA_HOME_MODULE = "Event_Enter_QR_Via_Home_Module"; 
	public static final String EVENT_ENTER_MSG_VIA_HOME_MODULE = "Event_Enter_MSG_Via_Home_Module"; 
	public static final String EVENT_ENTER_CHANGE_PHONE_VIA_HOME_MODULE = "Event_Enter_Change_Phone_Via_Home_Module"; 
	public static final String EVENT_ENTER_SIGN_VIA_HOME_MODULE = "Event_Enter_Sign_Via_Home_Module"; 
	public static final String EVENT_ENTER_PAY_VIA_HOME_MODULE = "Event_Enter_Pay_Via_Home_Module"; 
	public static final String EVENT_ENTER_TASK_VIA_HOME_MODULE = "Event_Enter_Task_Via_Home_Module"; 
	public static final String EVENT_ENTER_SMALL_GAME_VIA_HOME_MODULE = "Event_Enter_Small_Game_Via_Home_Module"; 
	public static final String EVENT_ENTER_ONE_KEY_VIA_HOME_MODULE = "Event_Enter_One_Key_Via_Home_Module"; 
	public static final String EVENT_ENTER_CREDIT_STORE_VIA_HOME_MODULE = "Event_Enter_Credit_Store_Via_Home_Module"; 
	public static final String EVENT_ENTER_ACTIVITY_VIA_HOME_MODULE = "Event_Enter_Activity_Via_Home_Module"; 
	
//	--首页进入新闻资讯、小游戏、更多等
	public static final String EVENT_ENTER_NEWS_VIA_HOME_BAR = "Event_Enter_News_Via_Home_Bar"; 
	/**
	 * The home bar entries share the _Via_Home_Bar suffix, which keeps them apart from the
	 * _Via_Home_Module IDs for the same feature; small game has both.
	 */
	public static final String EVENT_ENTER_SMALL_GAME_VIA_HOME_BAR = "Event_Enter_Small_Game_Via_Home_Bar"; 
	public static final String EVENT_ENTER_MORE_VIA_HOME_BAR = "Event_Enter_More_Via_Home_Bar"; 
	
	public static final String EVENT_ENTER_HOME_BANNER = "Event_Enter_Home_Banner"; // 首页banner 点击
	public static final String EVENT_ENTER_NEWS = "Event_Enter_News"; // 新闻集锦首页
	
	
	public static final String EVENT_KEY_ENTER_SAFE = "Event_Key_Enter_Safe"; // 账户安全中心
	public static final String EVENT_CHANGE_PHONE_OK = "Event_Change_Phone_OK";//邦定手机OK
	
	/**
	 * IDs that name a source screen end in _Via_ plus that screen, as here and in the sign-in and
	 * task entries further down.
	 */
	public static final String EVENT_ENTER_TASK_VIA_CREDIT_STORE = "Event_Enter_Task_Via_Credit_Store"; // 积分商城任务中心
	public static final String EVENT_ENTER_BIND_GAME_AREA = "Event_Enter_Bind_Game_Area"; // 邦定游戏-选择区服
	public static final String EVENT_ENTER_CREDIT_DETAIL = "Event_Enter_Credit_Detail"; // 积分明细
	public static final String EVENT_CLICK_ACTION_PIC = "Event_Click_Action_Pic"; // 活动列表
	public static final String EVENT_ENTER_LOGIN_QR = "Event_Enter_Login_QR"; // 扫一扫
	public static final String EVENT_ENTER_LOGIN_PROTECT = "Event_Enter_Login_Protect"; // 个人中心登入保护
	public static final String EVENT_ENTER_LOGIN_EXCEPTION = "Event_Enter_Login_Exception"; // 个人中心登入异常
	public static final String EVENT_ENTER_SAFE_BANNER = "Event_Enter_Safe_Banner"; // 个人中心安全中心浮层引导
	
	public static final String EVENT_ENTER_AVATAR = "Event_Enter_Avatar";//个人中心设置头像
	public static final String EVENT_ENTER_SMART_SERVICE = "Event_Enter_Smart_Service";//智能客服
	public static final String EVENT_ENTER_FEEDBACK = "Event_Enter_Feedback";//问题反馈
	public static final String EVENT_ENTER_SETTING = "Event_Enter_Setting";//个人中心  系统设置
	
	public static final String EVENT_PICK_DATE = "Event_Pick_Date";//个人中心 补签选择的日期
	
	
	public static final String EVENT_ENTER_TASK_VIA_SIGNIN = "Event_Enter_Task_Via_Signin"; // 	签到页面进入任务中心
	public static final String EVENT_ENTER_CREDIT_STORE_VIA_SIGNIN = "Event_Enter_Credit_Store_Via_Signin"; //	签到页面进入积分商城
	public static final String EVENT_ENTER_CREDIT_STORE_VIA_TASK = "Event_Enter_Credit_Store_Via_Task"; //	任务中心进入积分商城
	
	public static final String EVENT_ENTER_SERIAL = "Event_Enter_Serial";   // 添加-输入序列号
	public static final String EVENT_BIND_VIA_SERIAL = "Event_Bind_Via_Serial";  //	-输入序列号-绑定
	
	
	/**
	 * Gesture and fingerprint each come as an Enter and a Set pair of separate IDs.
	 */
	public static final String EVENT_ENTER_GESTURE = "Event_Enter_Gesture";
	public static final String EVENT_SET_GESTURE = "Event_Set_Gesture";
	public static final String EVENT_ENTER_FINGERPRINT = "Event_Enter_Fingerprint";
	public static final String EVENT_SET_FINGERPRINT = "Event_Set_Fingerprint";
	
	public static final String EVENT_ENTER_MSG_SETTING = "Event_Enter_Msg_Setting"; // 消息设置
	
	public static final String EVENT_ENTER_VERSION = "Event_Enter_Version"; // 关于
	public static final String EVENT_CHECK_VERSION = "Event_Check_Version"; // 	关于-检测更新
	public static final String EVENT_ENTER_HELP = "Event_Enter_Help"; // 	帮助
	public static final String EVENT_ENTER_ABOUT = "Event_Enter_About"; // 	关于我们
	
	
	
	/**
	 * These three steps share the Event_Change_Phone_ prefix with EVENT_CHANGE_PHONE_OK above,
	 * while entry IDs such as Event_Enter_Change_Phone put Enter first.
	 */
	public static final String EVENT_CHANGE_PHONE_SURE = "Event_Change_Phone_Sure"; // 	更换绑定手机-确定
	public static final String EVENT_CHANGE_PHONE_PWD = "Event_Change_Phone_Pwd"; // 	更换绑定手机-立即验证
	public static final String EVENT_CHANGE_PHONE_CAPTCHA = "Event_Change_Phone_Captcha"; // 	更换绑定手机-获取验证码
	
	
	
	/**
	 * Message-center events carry a Key part in both field and value, as EVENT_KEY_ENTER_SAFE
	 * does. Connection, registration and heartbeat outcomes are separate IDs rather than labels.
	 */
	public static final String EVENT_KEY_ENTER_CENTER = "Event_Key_Enter_Center"; // 进入消息中心的key
	public static final String EVENT_KEY_CONNECT_SUCCESS = "Event_Key_Connect_Success"; // 消息中心建立连接成功的key
	public static final String EVENT_KEY_CONNECT_FAIL = "Event_Key_Connect_Fail"; // 消息中心建立连接失败的key
	public static final String EVENT_KEY_REG_SUCCESS = "Event_Key_Reg_Success"; // 消息中心注册成功的key
	public static final String EVENT_KEY_REG_FAIL = "Event_Key_Reg_Fail"; // 消息中心注册失败的key
	public static final String EVENT_KEY_EXCEPTION = "Event_Key_Exception"; // 消息中心发生异常的key
	/**
	 * The value spells HeardThread, and the stop event below matches it; matching on recorded IDs
	 * needs this exact spelling.
	 */
	public static final String EVENT_KEY_START_HEART_THREAD = "Event_Key_Start_HeardThread"; // 开始心跳线程
	public static final String EVENT_KEY_STOP_HEART_THREAD = "Event_Key_Stop_HeardThread"; // 停止心跳线程
	/**
	 * The value writes NetWorkBroadcast in camel case, unlike the underscore-separated field name.
	 */
	public static final String EVENT_KEY_NETWORK_BROADCAST_CHANGE = "Event_Key_NetWorkBroadcast_Change"; // 网络广播状态改变

	/**
	 * Centre is used here and in EVENT_ENTER_MESSAGE_CENTRE, while EVENT_ENTER_TASK_CENTER uses
	 * Center; each value keeps the spelling of its field.
	 */
	public static final String EVENT_ENTER_ACTIVITY_CENTRE = "Event_Enter_Activity_Centre"; // 活动中心

	/**
	 * The value is Event_Enter_AppStore, with no underscore between App and Store.
	 */
	public static final String EVENT_ENTER_APP_STORE = "Event_Enter_AppStore"; // 离线游戏
	public static final String EVENT_ENTER_CHANGE_PHONE= "Event_Enter_Change_Phone"; //更换绑定手机
	public static final String EVENT_ENTER_CREDIT_STORE = "Event_Enter_Credit_Store"; // 积分商城
	public static final String EVENT_ENTER_TASK_CENTER = "Event_Enter_Task_Center"; // 任务中心 (弹框标题-任务中心)
	public static final String EVENT_HOME_ENTER_TASK_CENTER = "Event_Home_Enter_Task_Center"; // 任务中心 (弹框标题-签到)
	/**
	 * The value carries Dh between Enter and Pay, which the field name leaves out; PageKeys does
	 * the same with pDhPay for PAGE_PAY.
	 */
	public static final String EVENT_ENTER_PAY = "Event_Enter_Dh_Pay"; // 支付
	public static final String EVENT_ENTER_LOGIN_LOG = "Event_Enter_Login_Log"; // 登录日志
	public static final String EVENT_ENTER_MESSAGE_CENTRE = "Event_Enter_Message_Centre"; // 消息中心
	public static final String EVENT_ENTER_ONE_KEY_LOGIN = "Event_Enter_One_Key_Login"; // 一键登录
	public static final String EVENT_ENTER_SIGN_EVERYDAY = "Event_Enter_Sign_Everyday"; // 每日签到
	/**
	 * The overview page and its three sub-items share the Event_Enter_Account_ prefix; the
	 * password ID's value writes PassWord.
	 */
	public static final String EVENT_ENTER_ACCOUNT_MANAGE = "Event_Enter_Account_Manage"; // 账户管理
	public static final String EVENT_ENTER_ACCOUNT_LOCK = "Event_Enter_Account_Lock"; // 账户管理-账户锁
	public static final String EVENT_ENTER_ACCOUNT_CHANGE_PHONE = "Event_Enter_Account_Change_Phone"; // 账户管理-修改绑定手机
	public static final String EVENT_ENTER_ACCOUNT_CHANGE_PASSWORD = "Event_Enter_Account_Change_PassWord"; // 账户管理-通行证修改
	/**
	 * Kept apart from the small-game IDs that add a _Via_Home_Module or _Via_Home_Bar suffix.
	 */
	public static final String EVENT_ENTER_SMALL_GAME ="Event_Enter_Small_Game";	//进入小游戏
}
