package com.dh.paysdk.entities;

/**
 * Stand-in for the pay SDK's PayInfo (com.dh.paysdk, a billing service no registry serves): who
 * pays and from where.
 */
public class PayInfo {

    private String userId;

    private int sourcetype;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSourcetype() {
        return sourcetype;
    }

    public void setSourcetype(int sourcetype) {
        this.sourcetype = sourcetype;
    }
}
