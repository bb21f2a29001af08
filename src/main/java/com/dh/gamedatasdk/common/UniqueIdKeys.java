package com.dh.gamedatasdk.common;

/** 
 * 保存于SharedPreferences中的Key值  
 */
public final class UniqueIdKeys {
	/** 移动设备唯一id保持生成唯一性 */
	public static final String MOBILE_UNIQUE_KEY = "dh_mobileunique";
}
