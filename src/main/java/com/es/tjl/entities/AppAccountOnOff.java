/*
 * Keeps four account switch values and converts them to and from a bit mask: protection password
 * is bit 1, lock-all is 2, and the two Meng switches are 4 and 8. getAccountOnOff unpacks a mask,
 * getAccountOnOffNum packs the fields back, and getOnOffFlag flips one switch inside a mask.
 */
package com.es.tjl.entities;

/**
 * 
 * 账号开关
 *
 */
public class AppAccountOnOff {
	/**保护账号密码 */
	private int protectionPw;
	/**一键锁定 */
	private int lockAll;
	/**锁定账号(一键换孟) */
	private int lockMengSanguo;
	/**换孟塔防 */
	private int lockMengTaFang;
	
	public enum OnOffType {
		Type_ProtectionPw, Type_LockAll, Type_LockMengSanguo,Type_LockMengTaFang
	}
	
	/**
	 * Each flag is a distinct power of two, so ORing them never collides and a full mask fits in 0
	 * to 15.
	 */
	private final static int ST_1 = 1;//保护密码
	private final static int ST_2 = 2;//以键换账号
	private final static int ST_3 = 4;//一键换孟三国
	private final static int ST_4 = 8;//一键换孟塔防
	
	public int getProtectionPw() {
		return protectionPw;
	}
	public void setProtectionPw(int protectionPw) {
		this.protectionPw = protectionPw;
	}
	public int getLockAll() {
		return lockAll;
	}
	public void setLockAll(int lockAll) {
		this.lockAll = lockAll;
	}
	public int getLockMengSanguo() {
		return lockMengSanguo;
	}
	public void setLockMengSanguo(int lockMengSanguo) {
		this.lockMengSanguo = lockMengSanguo;
	}
	public int getLockMengTaFang() {
		return lockMengTaFang;
	}
	public void setLockMengTaFang(int lockMengTaFang) {
		this.lockMengTaFang = lockMengTaFang;
	}
	
	/**
	 * Any field at or above 1 sets its bit, while 0 or a negative value leaves it clear. For
	 * example, protectionPw 1 and lockMengTaFang 3 give 1 | 8 = 9.
	 */
	public int getAccountOnOffNum() {
		int retNum = 0;
		
		if (protectionPw >= 1) {
			retNum |= ST_1;
		}
		
		if (lockAll >= 1) {
			retNum |= ST_2;
		}
		
		if (lockMengSanguo >= 1) {
			retNum |= ST_3;
		}
		
		if (lockMengTaFang >= 1) {
			retNum |= ST_4;
		}
		
		return retNum;
	}
	
	/**
	 * Fields receive the masked bit value, not 0 or 1: lockStatus 13 gives protectionPw 1, lockAll
	 * 0, lockMengSanguo 4 and lockMengTaFang 8. getAccountOnOffNum still returns 13 because it
	 * only tests for at least 1. Bits above 8 are dropped.
	 */
	public static AppAccountOnOff getAccountOnOff(int lockStatus) {
		AppAccountOnOff on = new AppAccountOnOff();
		on.setProtectionPw(lockStatus & ST_1);
		on.setLockAll(lockStatus & ST_2);
		on.setLockMengSanguo(lockStatus & ST_3);
		on.setLockMengTaFang(lockStatus & ST_4);
		return on;
	}
	
	//切换指定开关位
	public static int getOnOffFlag(OnOffType onOffType, int onOffState) {

		int retNum = 0;
		// Toggles one bit and keeps the rest: state 5 gives 7 with Type_LockAll and 4 with
		// Type_ProtectionPw. A null onOffType throws NullPointerException at the switch.
		switch (onOffType) {
		case Type_ProtectionPw:
			if ((onOffState & ST_1) == 0) {
				retNum = (onOffState | ST_1);
			} else {
				retNum = (onOffState & ~ST_1);
			}
			break;
		case Type_LockAll:
			if ((onOffState & ST_2) == 0) {
				retNum = (onOffState | ST_2);
			} else {
				retNum = (onOffState & ~ST_2);
			}
			break;

		case Type_LockMengSanguo:
			if ((onOffState & ST_3) == 0) {
				retNum = (onOffState | ST_3);
			} else {
				retNum = (onOffState & ~ST_3);
			}
			break;
			
		case Type_LockMengTaFang:
			if ((onOffState & ST_4) == 0) {
				retNum = (onOffState | ST_4);
			} else {
				retNum = (onOffState & ~ST_4);
			}
			break;
		default:
			retNum = 0;
			break;
		}

		return retNum;
	}
	
	
	
}
