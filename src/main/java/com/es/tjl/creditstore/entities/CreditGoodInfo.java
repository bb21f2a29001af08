/*
 * Data holder for one credit store good, filled through setters and read by CreditStoreUtils. Its
 * int fields start at 0 and its strings at null until set. isPurchaseLimited treats a zero limit
 * count or a zero activity price as no limit. Implementing Serializable lets instances go wherever
 * Java serialization is used.
 */
package com.es.tjl.creditstore.entities;

import java.io.Serializable;

/**
 * 积分商品信息
 */
public class CreditGoodInfo implements Serializable {

    /**
     * 商品ID
     */
    private String goodId;

    /**
     * 商品名称
     */
    private String goodName;

    /**
     * 商品图标
     */
    private String goodIconUrl;

    /**
     * 商品标识图
     */
    private String goodMarkUrl;

    /**
     * 商品剩余数量
     */
    private int goodRemainCount;

    /**
     * 商品限购数量
     */
    private int goodLimitBuyCount;

    /**
     * 已兑换限时限购数量
     */
    private int goodLimitHadBuyCount;

    /**
     * 商品价格(积分)
     */
    private int goodPrice;

    /**
     * 一次兑换最大数量
     */
    private int goodBuyMaxCount;

    /**
     * 是否限时限购
     */
    private boolean goodLimitBuyIsTime;

    /**
     * 限时限制关闭时间
     */
    private String goodLimitBuyCloseTime;

    /**
     * 限时优惠后兑换积分
     */
    private int goodActivityPrice;

    /**
     * 限时优惠结束时间
     */
    private String goodActivityPriceCloseTime;

    /**
     * 商品详细描述
     */
    private String goodTips;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodIconUrl() {
        return goodIconUrl;
    }

    public void setGoodIconUrl(String goodIconUrl) {
        this.goodIconUrl = goodIconUrl;
    }

    public String getGoodMarkUrl() {
        return goodMarkUrl;
    }

    public void setGoodMarkUrl(String goodMarkUrl) {
        this.goodMarkUrl = goodMarkUrl;
    }

    /**
     * Held apart from the limit counts; no setter keeps the two consistent.
     */
    public int getGoodRemainCount() {
        return goodRemainCount;
    }

    public void setGoodRemainCount(int goodRemainCount) {
        this.goodRemainCount = goodRemainCount;
    }

    /**
     * isPurchaseLimited reports a limit whenever this count is above 0.
     */
    public int getGoodLimitBuyCount() {
        return goodLimitBuyCount;
    }

    public void setGoodLimitBuyCount(int goodLimitBuyCount) {
        this.goodLimitBuyCount = goodLimitBuyCount;
    }

    /**
     * Paired with goodLimitBuyCount; this class never compares the two.
     */
    public int getGoodLimitHadBuyCount() {
        return goodLimitHadBuyCount;
    }

    public void setGoodLimitHadBuyCount(int goodLimitHadBuyCount) {
        this.goodLimitHadBuyCount = goodLimitHadBuyCount;
    }

    /**
     * The regular price; the activity price is a separate field, and neither overrides the other
     * here.
     */
    public int getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(int goodPrice) {
        this.goodPrice = goodPrice;
    }

    public int getGoodBuyMaxCount() {
        return goodBuyMaxCount;
    }

    public void setGoodBuyMaxCount(int goodBuyMaxCount) {
        this.goodBuyMaxCount = goodBuyMaxCount;
    }

    /**
     * When true, isPurchaseLimited reports a limit whatever the other fields hold.
     */
    public boolean isGoodLimitBuyIsTime() {
        return goodLimitBuyIsTime;
    }

    public void setGoodLimitBuyIsTime(boolean goodLimitBuyIsTime) {
        this.goodLimitBuyIsTime = goodLimitBuyIsTime;
    }

    /**
     * Kept as a string; nothing in this class parses or checks it.
     */
    public String getGoodLimitBuyCloseTime() {
        return goodLimitBuyCloseTime;
    }

    public void setGoodLimitBuyCloseTime(String goodLimitBuyCloseTime) {
        this.goodLimitBuyCloseTime = goodLimitBuyCloseTime;
    }

    /**
     * A value above 0 counts as a limit in isPurchaseLimited only while the activity close time
     * has not passed.
     */
    public int getGoodActivityPrice() {
        return goodActivityPrice;
    }

    public void setGoodActivityPrice(int goodActivityPrice) {
        this.goodActivityPrice = goodActivityPrice;
    }

    /**
     * isActivityPriceClosed compares this with the current time written as yyyy-MM-dd HH:mm:ss, so
     * the value is expected in that pattern.
     */
    public String getGoodActivityPriceCloseTime() {
        return goodActivityPriceCloseTime;
    }

    public void setGoodActivityPriceCloseTime(String goodActivityPriceCloseTime) {
        this.goodActivityPriceCloseTime = goodActivityPriceCloseTime;
    }

    public String getGoodTips() {
        return goodTips;
    }

    public void setGoodTips(String goodTips) {
        this.goodTips = goodTips;
    }
}
