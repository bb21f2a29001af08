/*
 * Integer codes for a two-level protocol: main categories (TYPE_*) and sub-category codes,
 * followed by numbered code groups, field lengths and further sub-category lists. Every constant
 * is a public static final int, so uses compile to the literal value, and changing one means
 * recompiling every class that reads it. Values repeat freely across lists, with 0 appearing in
 * many of them, so a code alone cannot tell which constant it came from, and nothing here looks up
 * or validates a code.
 */
package com.es.tjl.account2;

//协议大类与小类编号
public class ProtocolConstants{
	
	//大类
	public static final int TYPE_AWARD = 31;		//颁发类
	/**
	 * Main category values run from 25 to 58, all distinct, but they are declared out of order,
	 * with 25 and 26 after 39. The range has gaps at 27, 28, 33 to 35, 44, 45 and 54, so check the
	 * whole list before taking a new value.
	 */
	public static final int TYPE_INTERFACE = 32;		//接口类
	public static final int TYPE_ACCOUNT = 36;		//账号
	public static final int TYPE_ROLE_ATTRIBUTE = 37;		//角色属性
	public static final int TYPE_ROLE_DEPARTMENT = 38;		//角色部门
	public static final int TYPE_FRIEND = 39;		//好友
	public static final int TYPE_PASSPORT = 25;		//通行证
	public static final int TYPE_ONLINE_GAME_PASSPORT = 26;		//网游通行证
	public static final int TYPE_COUPON = 29;		//点券
	public static final int TYPE_ACCOUNT_EVENT = 30;		//账户事件类
	public static final int TYPE_SYSTEM = 40;		//系统类
	public static final int TYPE_ACTIVITY = 41;		//活动类
	public static final int TYPE_CLOUD_GAME = 42;		//云游戏业务开通类
	public static final int TYPE_PRIZE = 43;		//奖品类
	public static final int TYPE_SEVEN_DAY_LOGIN = 46;		//七日登陆
	public static final int TYPE_POINTS = 47;		//积分
	public static final int TYPE_INVITE_REGISTER = 48;		//邀请注册
	public static final int TYPE_LIVE_RECHARGE = 49;		//充直播
	public static final int TYPE_ID_USAGE = 50;		//ID使用类
	public static final int TYPE_VIRTUAL_NUMBER_UNBIND = 51;		//虚拟号码解绑
	public static final int TYPE_PROP = 52;		//道具
	public static final int TYPE_WEB_LOGIN = 53;		//网页登陆
	public static final int TYPE_TV_BIND_PHONE = 55;		//TV绑定手机号
	public static final int TYPE_TV_DOWNLOAD_REWARD = 56;		//TV热区下载积分奖励
	public static final int TYPE_PLATFORM_TOKEN = 57;		//平台口令
	public static final int TYPE_CUSTOM_ID = 58;		//自定义ID

	//小类
	public static final int AWARD_LOGIN_REWARD = 1;		//登陆奖励
	/**
	 * This block and the next hold distinct values: here 1 to 21, 23, 24 and 33 to 35, and below
	 * 59 to 76. They are declared out of order, and 22 and 25 to 32 are not taken.
	 */
	public static final int AWARD_RECEIVE_REWARD = 2;		//领取奖励
	public static final int AWARD_FIRST_LOGIN = 3;		//首次登陆
	/**
	 * Passport code 13 sits among the award codes, so the order of declaration follows neither the
	 * value nor the prefix.
	 */
	public static final int PASSPORT_DIAMOND_LIST = 13;		//取得钻石列表接口
	public static final int AWARD_ACHIEVEMENT = 4;		//成就
	public static final int AWARD_BIND = 5;		//绑定
	/**
	 * Same description as AWARD_BIND but value 6, not 5; the two are separate codes.
	 */
	public static final int AWARD_BIND_EXTRA = 6;		//绑定
	public static final int AWARD_EXCEL_STATISTICS = 7;		//Excel表重点统计项
	public static final int AWARD_GOLD_BOX_ITEM_POOL = 8;		//生成黄金宝箱随机物品池
	public static final int AWARD_READ_VERSION = 9;		//读取版本信息
	public static final int AWARD_DAILY_SIGN = 10;		//每日一签
	public static final int AWARD_MACHINE_INFO = 11;		//获取机器相关信息
	public static final int AWARD_ACCOUNT_NIM_INFO = 12;		//获取账号关联的NIM信息
	public static final int AWARD_BIRTHDAY_INFO = 35;		//获取生日信息
	/**
	 * PASSPORT_TRADE_RECORD 17 and GAME_PASSPORT_TRADE_RECORD 15 share a description, as do the
	 * gateway ID list codes 18, 16 and 23. Only the prefix tells which value to use.
	 */
	public static final int PASSPORT_TRADE_DETAIL = 19;		//取得交易流水详情接口
	public static final int PASSPORT_COUPON_LIST = 14;		//取得点券列标接口
	public static final int PASSPORT_TRADE_RECORD = 17;		//取得交易记录接口
	public static final int PASSPORT_GATEWAY_ID_LIST = 18;		//取得网关ID列表接口
	public static final int GAME_PASSPORT_TRADE_RECORD = 15;		//取得交易记录接口
	public static final int GAME_PASSPORT_GATEWAY_ID_LIST = 16;		//取得网关ID列表接口
	public static final int PASSPORT_CHAMPION_ID_LIST = 20;		//取得竞技冠军ID列表
	public static final int PASSPORT_ACTIVATION_CODE_LIST = 21;		//上报用户激活码列表
	public static final int COUPON_GATEWAY_ID_LIST = 23;		//取得网关ID列表接口
	public static final int COUPON_EXCHANGE_DETAIL = 24;		//取得兑换详情接口
	public static final int MEMBER_PLATFORM = 33;		//获取会员对应的平台
	public static final int MEMBER_ACCOUNT_EVENT = 34;		//插入帐号的账户事件

	/**
	 * From here to INTERFACE_BIND the values run 59 to 76 with no gaps; the next value above the
	 * run is 77.
	 */
	public static final int AWARD_EMULATOR_SIGN = 59;		//模拟器签到
	public static final int INTERFACE_IMAGE_RECORD = 60;		//获取图片记录
	public static final int INTERFACE_TABLET_APP_LIST = 61;		//平板应用列表
	public static final int INTERFACE_GOLD_BOX_GIFT_RADAR = 62;		//黄金宝箱赠送雷达
	public static final int INTERFACE_UPLOAD_INSTALL_LIST = 63;		//上传安装列表
	public static final int INTERFACE_APP_LIST = 64;		//获取应用列表
	public static final int INTERFACE_CLIENT_TRACKING = 65;		//客户端打点
	public static final int INTERFACE_GAME_CONFIG = 66;		//获取公共游戏配置（弹窗广告/侧边栏）
	public static final int INTERFACE_REGISTER_AND_LAUNCH = 67;		//注册+启动游戏
	public static final int INTERFACE_ROAD_CONDITION = 68;		//路况客户端判断
	public static final int INTERFACE_DAILY_HOT = 69;		//每日热点
	public static final int INTERFACE_CLIENT_PANEL = 70;		//客户端面板
	/**
	 * Same description as INTERFACE_CLIENT_PANEL, but the value is 71 rather than 70.
	 */
	public static final int INTERFACE_CLIENT_PANEL_EXTRA = 71;		//客户端面板
	public static final int INTERFACE_ACTIVATION_CODE = 72;		//激活码
	public static final int INTERFACE_SERVER_RESPONSE = 73;		//服务器协议响应
	public static final int INTERFACE_ACCOUNT_REGISTER_LOGIN = 74;		//账号注册登录(新)
	public static final int INTERFACE_DEPARTMENT_ROLE = 75;		//获取部门角色接口
	public static final int INTERFACE_BIND = 76;		//绑定接口

	/// ================= 账号类 ====================
	public static final int ACCOUNT_REGISTER_LOGIN = 0;		//账号注册登录
	/**
	 * Account codes take 0, 1, 3, 4, 6, 7 and 10; 2, 5, 8 and 9 are skipped.
	 */
	public static final int ACCOUNT_REGISTER_LOGIN_SWITCH = 1;		//账号注册登录(账号内外网切换)
	public static final int ACCOUNT_LOGOUT = 3;		//注销用户
	public static final int ACCOUNT_EXIT_GAME = 4;		//退出游戏
	public static final int ACCOUNT_CLIENT_COOPERATION = 6;		//客户端合作
	public static final int ACCOUNT_EMULATOR = 7;		//模拟器功能
	public static final int ACCOUNT_VERIFY_CODE = 10;		//验证码接口

	/**
	 * In each GROUPn_CODE_k constant in this class the value equals k. GROUP1 holds the account
	 * code values above plus 2.
	 */
	public static final int GROUP1_CODE_0 = 0;
	public static final int GROUP1_CODE_1 = 1;
	public static final int GROUP1_CODE_2 = 2;
	public static final int GROUP1_CODE_3 = 3;
	public static final int GROUP1_CODE_4 = 4;
	public static final int GROUP1_CODE_6 = 6;
	public static final int GROUP1_CODE_7 = 7;
	public static final int GROUP1_CODE_10 = 10;

	/**
	 * 0 to 12, then a jump to 32.
	 */
	public static final int GROUP2_CODE_0 = 0;
	public static final int GROUP2_CODE_1 = 1;
	public static final int GROUP2_CODE_2 = 2;
	public static final int GROUP2_CODE_3 = 3;
	public static final int GROUP2_CODE_4 = 4;
	public static final int GROUP2_CODE_5 = 5;
	public static final int GROUP2_CODE_6 = 6;
	public static final int GROUP2_CODE_7 = 7;
	public static final int GROUP2_CODE_8 = 8;
	public static final int GROUP2_CODE_9 = 9;
	public static final int GROUP2_CODE_10 = 10;
	public static final int GROUP2_CODE_11 = 11;
	public static final int GROUP2_CODE_12 = 12;
	public static final int GROUP2_CODE_32 = 32;

	/**
	 * 0 to 7 and 10, the same values as GROUP14.
	 */
	public static final int GROUP3_CODE_0 = 0;
	public static final int GROUP3_CODE_1 = 1;
	public static final int GROUP3_CODE_2 = 2;
	public static final int GROUP3_CODE_3 = 3;
	public static final int GROUP3_CODE_4 = 4;
	public static final int GROUP3_CODE_5 = 5;
	public static final int GROUP3_CODE_6 = 6;
	public static final int GROUP3_CODE_7 = 7;
	public static final int GROUP3_CODE_10 = 10;

	/**
	 * Restarts at 0, so values collide with the account codes above: ACCOUNT_HOOK_USER_INFO and
	 * ACCOUNT_REGISTER_LOGIN are both 0, and a value alone cannot tell the two lists apart.
	 */
	public static final int ACCOUNT_HOOK_USER_INFO = 0;		//Hook用户信息
	public static final int ACCOUNT_UPDATE_EMULATOR_HARDWARE = 1;		//解绑/更新模拟器绑定硬件
	public static final int ACCOUNT_CREATE_MARK = 2;		//标识创建
	public static final int ACCOUNT_ACTIVATE_MARK = 3;		//标识生效
	public static final int ACCOUNT_NEWBIE_REGISTER = 4;		//新手注册
	public static final int ACCOUNT_CLOUD_LOGIN = 5;		//云端登录
	public static final int ACCOUNT_PARTIAL_SWITCH_SETTING = 6;		//部分类型开关设置 保护密码 一键换账号
	public static final int ACCOUNT_ALL_SWITCH_SETTING = 7;		//全部类型开关设置
	public static final int ACCOUNT_ONEKEY_LOGIN = 8;		//一键登录
	/**
	 * After 8 the values jump to 30, 31 and 32, then to 99 and 100.
	 */
	public static final int ACCOUNT_GET_PERMISSION = 30;		//获取现有权限
	public static final int ACCOUNT_BAG_QUERY = 31;		//背包查询
	public static final int ACCOUNT_ONEKEY_LOGIN_PLUS = 32;		//一键登录(加强版)
	public static final int ACCOUNT_TEST = 99;		//账号类测试接口
	public static final int ACCOUNT_HOOK_SWITCH_PLUS = 100;		//hook切换_加强版

	/**
	 * Restarts at 0 again; HOOK_SWITCH and ACCOUNT_HOOK_USER_INFO are both 0.
	 */
	public static final int HOOK_SWITCH = 0;		//hook切换
	public static final int OCX_PROTOCOL_1 = 1;		//OCX协议1
	public static final int OCX_PROTOCOL_2 = 2;		//OCX协议2
	public static final int HOOK_SWITCH_OLD = 3;		//hook切换(老)
	/**
	 * These hold 5 and 6, so the digit in the name is not the value.
	 */
	public static final int DISK_TRANSITION_6 = 5;		//硬盘过度6接口
	public static final int DISK_TRANSITION_7 = 6;		//硬盘过度7接口
	/**
	 * Shares 7 with ACCOUNT_EMULATOR and ACCOUNT_ALL_SWITCH_SETTING, so the ACCOUNT prefix does
	 * not mark a single list.
	 */
	public static final int ACCOUNT_PENDANT = 7;		//账号挂件

	//长度
	public static final int FIELD_LENGTH_1 = 56;
	/**
	 * These are lengths rather than codes, and the values repeat: 56 for 1 and 12, 12 for 3 and 5,
	 * 18 for 6, 7 and 13, 16 for 10 and 11, and 34 for 14 and 15.
	 */
	public static final int FIELD_LENGTH_2 = 36;
	/**
	 * 56, 12 and 18 equal the widths AccountInfo uses for the name, telephone and sessions.
	 * AccountInfo allocates those sizes itself, so changing these constants does not change its
	 * layout.
	 */
	public static final int FIELD_LENGTH_3 = 12;
	public static final int FIELD_LENGTH_4 = 10;
	public static final int FIELD_LENGTH_5 = 12;
	public static final int FIELD_LENGTH_6 = 18;
	public static final int FIELD_LENGTH_7 = 18;
	public static final int FIELD_LENGTH_8 = 24;
	public static final int FIELD_LENGTH_9 = 64;
	public static final int FIELD_LENGTH_10 = 16;
	public static final int FIELD_LENGTH_11 = 16;
	public static final int FIELD_LENGTH_12 = 56;
	public static final int FIELD_LENGTH_13 = 18;
	public static final int FIELD_LENGTH_14 = 34;
	public static final int FIELD_LENGTH_15 = 34;

	/**
	 * Restarts at 0: 0 to 4, then 12 and 13.
	 */
	public static final int MASTER_REPORT_GAME_INFO = 0;		//母盘上报游戏信息
	public static final int MASTER_REPORT_DEVICE_INFO = 1;		//母盘上报游戏设备信息
	public static final int MASTER_DOWNLOAD_GAME_INFO = 2;		//母盘下载游戏信息
	public static final int MASTER_DOWNLOAD_DEVICE_INFO = 3;		//母盘下载游戏设备信息
	public static final int UPLOAD_BIND_ROLE_INFO = 4;		//上传游戏绑定账号角色信息
	public static final int AUDIT_WHITELIST_CHECK = 12;		//审计白名单检查
	public static final int UNBIND_IDLE_HARDWARE = 13;		//解绑超过24小时未绑定角色的硬件

	public static final int GROUP4_CODE_0 = 0;
	public static final int GROUP4_CODE_1 = 1;

	/**
	 * 0 to 4, then 6 and 7.
	 */
	public static final int GROUP5_CODE_0 = 0;
	public static final int GROUP5_CODE_1 = 1;
	public static final int GROUP5_CODE_2 = 2;
	public static final int GROUP5_CODE_3 = 3;
	public static final int GROUP5_CODE_4 = 4;
	public static final int GROUP5_CODE_6 = 6;
	public static final int GROUP5_CODE_7 = 7;

	public static final int GROUP6_CODE_0 = 0;
	public static final int GROUP6_CODE_1 = 1;
	public static final int GROUP6_CODE_2 = 2;

	/**
	 * 0, 3, 4, 7 and 10, all drawn from the account code values.
	 */
	public static final int GROUP7_CODE_0 = 0;
	public static final int GROUP7_CODE_3 = 3;
	public static final int GROUP7_CODE_4 = 4;
	public static final int GROUP7_CODE_7 = 7;
	public static final int GROUP7_CODE_10 = 10;

	/**
	 * 0, 1, 3, 4 and 6, also a subset of the account code values.
	 */
	public static final int GROUP8_CODE_0 = 0;
	public static final int GROUP8_CODE_1 = 1;
	public static final int GROUP8_CODE_3 = 3;
	public static final int GROUP8_CODE_4 = 4;
	public static final int GROUP8_CODE_6 = 6;

	/**
	 * 0 to 21 with no gaps, then 25; this is the longest group.
	 */
	public static final int GROUP9_CODE_0 = 0;
	public static final int GROUP9_CODE_1 = 1;
	public static final int GROUP9_CODE_2 = 2;
	public static final int GROUP9_CODE_3 = 3;
	public static final int GROUP9_CODE_4 = 4;
	public static final int GROUP9_CODE_5 = 5;
	public static final int GROUP9_CODE_6 = 6;
	public static final int GROUP9_CODE_7 = 7;
	public static final int GROUP9_CODE_8 = 8;
	public static final int GROUP9_CODE_9 = 9;
	public static final int GROUP9_CODE_10 = 10;
	public static final int GROUP9_CODE_11 = 11;
	public static final int GROUP9_CODE_12 = 12;
	public static final int GROUP9_CODE_13 = 13;
	public static final int GROUP9_CODE_14 = 14;
	public static final int GROUP9_CODE_15 = 15;
	public static final int GROUP9_CODE_16 = 16;
	public static final int GROUP9_CODE_17 = 17;
	public static final int GROUP9_CODE_18 = 18;
	public static final int GROUP9_CODE_19 = 19;
	public static final int GROUP9_CODE_20 = 20;
	public static final int GROUP9_CODE_21 = 21;
	public static final int GROUP9_CODE_25 = 25;

	public static final int GROUP10_CODE_0 = 0;
	public static final int GROUP10_CODE_1 = 1;

	public static final int GROUP11_CODE_0 = 0;
	public static final int GROUP11_CODE_1 = 1;
	public static final int GROUP11_CODE_2 = 2;
	public static final int GROUP11_CODE_3 = 3;
	public static final int GROUP11_CODE_4 = 4;
	public static final int GROUP11_CODE_5 = 5;
	public static final int GROUP11_CODE_6 = 6;
	public static final int GROUP11_CODE_7 = 7;

	/**
	 * The account code values plus 11 and 12.
	 */
	public static final int GROUP12_CODE_0 = 0;
	public static final int GROUP12_CODE_1 = 1;
	public static final int GROUP12_CODE_3 = 3;
	public static final int GROUP12_CODE_4 = 4;
	public static final int GROUP12_CODE_6 = 6;
	public static final int GROUP12_CODE_7 = 7;
	public static final int GROUP12_CODE_10 = 10;
	public static final int GROUP12_CODE_11 = 11;
	public static final int GROUP12_CODE_12 = 12;

	/**
	 * The account code values plus 11 and 99, the value ACCOUNT_TEST also holds.
	 */
	public static final int GROUP13_CODE_0 = 0;
	public static final int GROUP13_CODE_1 = 1;
	public static final int GROUP13_CODE_3 = 3;
	public static final int GROUP13_CODE_4 = 4;
	public static final int GROUP13_CODE_6 = 6;
	public static final int GROUP13_CODE_7 = 7;
	public static final int GROUP13_CODE_10 = 10;
	public static final int GROUP13_CODE_11 = 11;
	public static final int GROUP13_CODE_99 = 99;

	public static final int GROUP14_CODE_0 = 0;
	public static final int GROUP14_CODE_1 = 1;
	public static final int GROUP14_CODE_2 = 2;
	public static final int GROUP14_CODE_3 = 3;
	public static final int GROUP14_CODE_4 = 4;
	public static final int GROUP14_CODE_5 = 5;
	public static final int GROUP14_CODE_6 = 6;
	public static final int GROUP14_CODE_7 = 7;
	public static final int GROUP14_CODE_10 = 10;
}
