/*
 * Serializable description of one gift pack tied to an app: names, images, usage text, claim limit
 * and links to the app through appid and downid. Fields are filled through one all-fields
 * constructor; there is no no-argument constructor and no field defaults, so a string passed as
 * null stays null. Image fields hold names that the three URL getters join onto imgaddr.
 */
package com.es.tjl.store.entities;

import java.io.Serializable;

public class GiftInfo implements Serializable {
    private int giftid; // 礼包id
    private String giftname; // 礼包名称
    private String icon; // 礼包图标
    private String giftinfo; // 礼包简介
    private String gifturl; // 礼包内容详情
    private String apkname; // 用于去重:应用apk文件名称
    private String banner; //礼包轮播图
    private String downbtn; // 礼包下载按钮
    private int appid; // 应用id
    private int downid; // 关联应用下载id
    private String giftuse; // 礼包使用方法
    /**
     * Kept as text rather than a number, so a reader needing the count must parse it.
     */
    private String exlimit; // 礼包个人领取上限
    private String downurl;
    private int initnum; //模拟下载数
    private String imgaddr; //图片相对路径

    /**
     * Arguments follow field order by position; many neighbours share a type, String or int, so
     * swapping two of them still compiles.
     */
    public GiftInfo(int giftid, String giftname, String icon, String giftinfo, String gifturl, String apkname, String banner, String downbtn, int appid, int downid, String giftuse, String exlimit, String downurl, int initnum, String imgaddr) {
        this.giftid = giftid;
        this.giftname = giftname;
        this.icon = icon;
        this.giftinfo = giftinfo;
        this.gifturl = gifturl;
        this.apkname = apkname;
        this.banner = banner;
        this.downbtn = downbtn;
        this.appid = appid;
        this.downid = downid;
        this.giftuse = giftuse;
        this.exlimit = exlimit;
        this.downurl = downurl;
        this.initnum = initnum;
        this.imgaddr = imgaddr;
    }

    public int getGiftid() {
        return giftid;
    }

    public void setGiftid(int giftid) {
        this.giftid = giftid;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGiftinfo() {
        return giftinfo;
    }

    public void setGiftinfo(String giftinfo) {
        this.giftinfo = giftinfo;
    }

    public String getGifturl() {
        return gifturl;
    }

    public void setGifturl(String gifturl) {
        this.gifturl = gifturl;
    }

    public String getApkname() {
        return apkname;
    }

    public void setApkname(String apkname) {
        this.apkname = apkname;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getDownbtn() {
        return downbtn;
    }

    public void setDownbtn(String downbtn) {
        this.downbtn = downbtn;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public int getDownid() {
        return downid;
    }

    public void setDownid(int downid) {
        this.downid = downid;
    }

    public String getGiftuse() {
        return giftuse;
    }

    public void setGiftuse(String giftuse) {
        this.giftuse = giftuse;
    }

    public String getExlimit() {
        return exlimit;
    }

    public void setExlimit(String exlimit) {
        this.exlimit = exlimit;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public int getInitnum() {
        return initnum;
    }

    public void setInitnum(int initnum) {
        this.initnum = initnum;
    }

    public String getImgaddr() {
        return imgaddr;
    }

    public void setImgaddr(String imgaddr) {
        this.imgaddr = imgaddr;
    }


    /**
     * Joins imgaddr and downbtn with no separator; if imgaddr is null, string concatenation yields
     * "null" followed by downbtn instead of throwing.
     */
    public String getDownBtnUrl() {

        return imgaddr + downbtn;
    }

    /**
     * Same join for banner: imgaddr "img/" and banner "b.png" give "img/b.png".
     */
    public String getBannerUrl() {
        return imgaddr + banner;
    }

    /**
     * Same join for icon, with the same handling of null.
     */
    public String getIconUrl() {
        return imgaddr + icon;
    }
}
