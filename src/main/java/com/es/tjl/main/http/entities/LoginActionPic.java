/*
 * Boot image data: a URL prefix, three picture variants and an MD5 for each. LoginActionApi reads
 * only the prefix, the middle picture and the middle MD5. It builds the URL as prefix plus middle
 * picture, and a new middle MD5 for an unchanged URL clears that URL's cached copy.
 */
package com.es.tjl.main.http.entities;

/**
 * 开机引导页图片对象
 */
public class LoginActionPic {
    /**
     * Joined to a picture name by plain concatenation, so it must carry any trailing separator
     * itself.
     */
    private String prefix;
    private String pic_small;
    private String pic_middle;
    private String pic_big;
    private String md5_small;
    private String md5_middle;
    private String md5_big;

    public String getPic_small() {
        return pic_small;
    }

    public void setPic_small(String pic_small) {
        this.pic_small = pic_small;
    }

    public String getPic_middle() {
        return pic_middle;
    }

    public void setPic_middle(String pic_middle) {
        this.pic_middle = pic_middle;
    }

    public String getPic_big() {
        return pic_big;
    }

    public void setPic_big(String pic_big) {
        this.pic_big = pic_big;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getMd5_small() {
        return md5_small;
    }

    public void setMd5_small(String md5_small) {
        this.md5_small = md5_small;
    }

    public String getMd5_middle() {
        return md5_middle;
    }

    public void setMd5_middle(String md5_middle) {
        this.md5_middle = md5_middle;
    }

    public String getMd5_big() {
        return md5_big;
    }

    public void setMd5_big(String md5_big) {
        this.md5_big = md5_big;
    }
}
