/*
 * Plain holder for a game role: an int user id and a user name, set and read through accessors
 * with no checks.
 */
package com.es.tjl.creditstore.entities;

/**
 * 积分商城游戏角色实体对象
 */
public class CreditGameRole {
    private int GameUserId;
    private String GameUserName;

    public int getGameUserId() {
        return GameUserId;
    }

    public void setGameUserId(int gameUserId) {
        GameUserId = gameUserId;
    }

    public String getGameUserName() {
        return GameUserName;
    }

    public void setGameUserName(String gameUserName) {
        GameUserName = gameUserName;
    }
}
