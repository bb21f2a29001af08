/*
 * Holds one line of an order's details: good name, count, game name, area and an int prop state,
 * all set and read through accessors.
 */
package com.es.tjl.creditstore.entities;

/**
 * 积分商城订单详情
 */
public class CreditOrderDetailSub {
    private String goodName;
    private int goodCount;
    private String goodGameName;
    /**
     * The area is kept as a plain string, not as a CreditGameArea, so no area id travels with it.
     */
    private String goodGameAera;
    private int propState;

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public String getGoodGameName() {
        return goodGameName;
    }

    public void setGoodGameName(String goodGameName) {
        this.goodGameName = goodGameName;
    }

    public String getGoodGameAera() {
        return goodGameAera;
    }

    public void setGoodGameAera(String goodGameAera) {
        this.goodGameAera = goodGameAera;
    }

    public int getPropState() {
        return propState;
    }

    public void setPropState(int propState) {
        this.propState = propState;
    }
}
