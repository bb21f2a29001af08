/*
 * Holds one credit history entry: id, int type flag, mode, title, amount and time, with the id and
 * time kept as strings.
 */
package com.es.tjl.creditstore.entities;

/**
 * 积分详情信息
 */
public class CreditRecord {
    /**
     * 每条积分记录ID
     */
    private String creditId;

    /**
     * 每条积分记录标识
     */
    private int creditType;

    /**
     * 每条积分记录方式
     */
    private String creditMode;

    /**
     * 每条积分记录标题
     */
    private String creditTitle;

    /**
     * 每条积分记录积分
     */
    private int credit;

    /**
     * 每条积分记录时间
     */
    private String creditTime;

    /**
     * An int flag of the kind formatWithSign takes: -1 gives a minus sign, 1 a plus sign, and any
     * other value no sign.
     */
    public int getCreditType() {
        return creditType;
    }

    public void setCreditType(int creditType) {
        this.creditType = creditType;
    }

    public String getCreditId() {
        return creditId;
    }

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }

    public String getCreditMode() {
        return creditMode;
    }

    public void setCreditMode(String creditMode) {
        this.creditMode = creditMode;
    }

    public String getCreditTitle() {
        return creditTitle;
    }

    public void setCreditTitle(String creditTitle) {
        this.creditTitle = creditTitle;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    /**
     * A string; normalizeDate rewrites a leading yyyy/MM/dd date in zero-padded form and returns
     * anything else unchanged.
     */
    public String getCreditTime() {
        return creditTime;
    }

    public void setCreditTime(String creditTime) {
        this.creditTime = creditTime;
    }
}
