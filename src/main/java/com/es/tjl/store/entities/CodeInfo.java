/*
 * Result of a gift-code request: resultCode is compared against the constants here, cdkey holds
 * the code obtained and resultInfo the error text. Unlike the other entities it is not
 * Serializable, and a fresh instance has resultCode 0, which equals NOT_GET.
 */
package com.es.tjl.store.entities;

public class CodeInfo {
    public static final int NOT_LOGIN = 88; // 未登录账号
    public static final int SUCCESS = 1; // 成功
    public static final int GOT = -1; // 已领取
    public static final int NOT_START = -2; // 礼包未开始
    public static final int EXPIRED = -3; // 礼包已过期

    public static final int EMPTY = -4; // 礼包已被抢光
    public static final int AUTH_FAILED = -5; // 授权失败
    public static final int NOT_GET = 0;// 未领取

    private int resultCode;
    private String cdkey; // 服务端获取的激活码
    private String resultInfo; // 错误信息

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getCdkey() {
        return cdkey;
    }

    public void setCdkey(String cdkey) {
        this.cdkey = cdkey;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }
}
