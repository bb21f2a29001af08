/*
 * Boot guidance data parsed from JSON through ObjectJson: a jump flag and jump info, a validity
 * flag and the boot image.
 */
package com.es.tjl.main.http.entities;

import net.tsz.afinal.db.sqlite.ObjectJson;

/***
 * 开机引导实体对象
 *
 */
public class LoginAction extends ObjectJson{
    private int jumpflag;
    private String jumpinfo;
    /**
     * Zero makes BootImageCallback blank the stored boot details; any other value makes it store
     * them and cache the image.
     */
    private int validflag;
    private LoginActionPic bootimg;

    public int getJumpflag() {
        return jumpflag;
    }

    public void setJumpflag(int jumpflag) {
        this.jumpflag = jumpflag;
    }

    public String getJumpinfo() {
        return jumpinfo;
    }

    public void setJumpinfo(String jumpinfo) {
        this.jumpinfo = jumpinfo;
    }

    public int getValidflag() {
        return validflag;
    }

    public void setValidflag(int validflag) {
        this.validflag = validflag;
    }

    public LoginActionPic getBootimg() {
        return bootimg;
    }

    public void setBootimg(LoginActionPic bootimg) {
        this.bootimg = bootimg;
    }
}
