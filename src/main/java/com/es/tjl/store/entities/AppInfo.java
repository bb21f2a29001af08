/*
 * Serializable record of one store app as sent by the service: names, size, tag, corner badge,
 * image and download addresses, update notes, screenshots and gift packs. String fields start as
 * empty strings and ints as 0, so a partly filled instance gives blanks rather than nulls; pics
 * and giftlist are the exception and stay null until set. Image addresses are kept split, with a
 * shared prefix in imgaddr and per-image names in icon and banner, joined by getIconUrl and
 * getBannerUrl.
 */
package com.es.tjl.store.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description: 应用信息
 */
public class AppInfo implements Serializable {
    /**
     * 无推荐角标
     */
    public static final int CORNER_NONE = 0;
    /**
     * 被推荐的角标
     */
    public static final int CORNER_RED = 1;
    /**
     * 内容更新的角标
     */
    public static final int CORNER_GREEN = 2;
    /**
     * 新专题推荐的角标
     */
    public static final int CORNER_ORANGE = 3;

    private String pagename = "";// 包名
    private String gamename = "";// 应用名称
    private String filesize = "";// 应用大小
    private String tag = "";// 应用标签
    /**
     * Holds one of the CORNER_* constants above; the setter does not check the range, so any other
     * int passes through unchanged.
     */
    private int corner = 0;// 0-无推荐;1-被推荐的;2-内容更新的;3-新专题推荐
    private String corname = "";// 角标名:如“被推荐”,“更新”
    private String intro = "";// 应用大简介
    private String icon = "";// 应用图标
    /**
     * Prefix placed in front of icon and banner; the join adds no separator, so any needed slash
     * must already be in one of the parts.
     */
    private String imgaddr = ""; // 图片相对路径
    private int appid = 0;// 应用id
    private String apkname = "";// 用于去重:应用apk文件名称
    private String apkaddr = ""; //应用apk文件下载链接
    private String downpage = ""; // 应用下载栏目
    private int downid = 0; //应用下载唯一id
    private String banner = ""; // 应用轮播图
    private String desp = ""; // 更新描述
    private String ver = ""; // 应用版本
    private String uptime = ""; // 更新时间
    private int initnum = 0; //模拟下载数
    /**
     * Left null by default, unlike the string fields, so readers of pics and giftlist must handle
     * null.
     */
    private ArrayList<Pics> pics; // 应用截屏
    private ArrayList<GiftInfo> giftlist; // 礼包信息

    /**
     * Leaves every field at its default, so an instance can be built empty and filled through the
     * setters.
     */
    public AppInfo() {
    }

    public String getPagename() {
        return pagename;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCorner() {
        return corner;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    public String getCorname() {
        return corname;
    }

    public void setCorname(String corname) {
        this.corname = corname;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImgaddr() {
        return imgaddr;
    }

    public void setImgaddr(String imgaddr) {
        this.imgaddr = imgaddr;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getApkname() {
        return apkname;
    }

    public void setApkname(String apkname) {
        this.apkname = apkname;
    }

    public String getApkaddr() {
        return apkaddr;
    }

    public void setApkaddr(String apkaddr) {
        this.apkaddr = apkaddr;
    }

    public String getDownpage() {
        return downpage;
    }

    public void setDownpage(String downpage) {
        this.downpage = downpage;
    }

    public int getInitnum() {
        return initnum;
    }

    public void setInitnum(int initnum) {
        this.initnum = initnum;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public ArrayList<Pics> getPics() {
        return pics;
    }

    public void setPics(ArrayList<Pics> pics) {
        this.pics = pics;
    }

    public ArrayList<GiftInfo> getGiftlist() {
        return giftlist;
    }

    public void setGiftlist(ArrayList<GiftInfo> giftlist) {
        this.giftlist = giftlist;
    }

    public int getDownid() {
        return downid;
    }

    public void setDownid(int downid) {
        this.downid = downid;
    }

    /**
     * Plain concatenation: imgaddr "img/" and icon "a.png" give "img/a.png"; if either part is
     * empty, the result is just the other part.
     */
    public String getIconUrl() {
        return imgaddr + icon;
    }

    /**
     * Same join as getIconUrl but with banner, so an unset banner returns imgaddr alone.
     */
    public String getBannerUrl() {
        return imgaddr + banner;
    }

    /**
     * Leaves out pics and giftlist, so the lists never appear in this text.
     */
    @Override
    public String toString() {
        return "AppInfo{" +
                "pagename='" + pagename + '\'' +
                ", gamename='" + gamename + '\'' +
                ", filesize='" + filesize + '\'' +
                ", tag='" + tag + '\'' +
                ", corner=" + corner +
                ", corname='" + corname + '\'' +
                ", intro='" + intro + '\'' +
                ", icon='" + icon + '\'' +
                ", imgaddr='" + imgaddr + '\'' +
                ", appid=" + appid +
                ", apkname='" + apkname + '\'' +
                ", apkaddr='" + apkaddr + '\'' +
                ", downpage='" + downpage + '\'' +
                ", downid=" + downid +
                ", banner='" + banner + '\'' +
                ", desp='" + desp + '\'' +
                ", ver='" + ver + '\'' +
                ", uptime='" + uptime + '\'' +
                ", initnum=" + initnum +
                '}';
    }
}
