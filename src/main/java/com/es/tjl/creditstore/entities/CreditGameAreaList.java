/*
 * Holds the selectable areas for one game and good, plus a chosen default area. A placeholder area
 * with id 0 sits at index 0, put there by the constructor and again by every setGameAreaList call.
 * getDefaultAreaPosition finds the default by value equality.
 */
package com.es.tjl.creditstore.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城游戏大区列表
 */
public class CreditGameAreaList {
    private CreditPerGameTab game;
    private String goodId = "";
    private CreditGameArea defaultGameArea;
    private ArrayList<CreditGameArea> gameAreaList = new ArrayList<CreditGameArea>();

    public CreditGameAreaList() {
        // Until setDefaultGameArea is called, the default is the placeholder, so its position is
        // 0.
        defaultGameArea = getVoidGameArea();
        gameAreaList.clear();
        gameAreaList.add(defaultGameArea);
    }

    /**
     * Builds a new object on each call; these copies are equal to each other because equality
     * compares id and name.
     */
    public CreditGameArea getVoidGameArea() {
        CreditGameArea area = new CreditGameArea();
        area.setGameAeraId(0);
        area.setGameAeraName("请选择大区");
        return area;
    }

    public CreditPerGameTab getGame() {
        return game;
    }

    public void setGame(CreditPerGameTab game) {
        this.game = game;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public CreditGameArea getDefaultGameArea() {
        return defaultGameArea;
    }

    public void setDefaultGameArea(CreditGameArea defaultGameArea) {
        this.defaultGameArea = defaultGameArea;
    }

    public ArrayList<CreditGameArea> getGameAreaList() {
        return gameAreaList;
    }

    /**
     * Clears first, so the given list replaces the old entries rather than adding to them; a
     * placeholder already in the given list would appear twice.
     */
    public void setGameAreaList(List<CreditGameArea> list) {
        gameAreaList.clear();
        gameAreaList.add(getVoidGameArea());
        gameAreaList.addAll(list);
    }

    // 在列表中，默认游戏大区的位置
    public int getDefaultAreaPosition() {
        // Example: with [placeholder, area 5, area 7] and default area 7 the result is 2; a
        // default not in the list also gives 0, the placeholder's index.
        int pos = 0;
        CreditGameArea area;
        for (int i = 0; i < gameAreaList.size(); i++) {
            area = gameAreaList.get(i);
            if (area.equals(defaultGameArea)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    @Override
    public String toString() {
        return "CreditGameAreaList{" +
                "game=" + game +
                ", goodId='" + goodId + '\'' +
                ", defaultGameArea=" + defaultGameArea +
                ", gameAreaList=" + gameAreaList +
                '}';
    }
}
