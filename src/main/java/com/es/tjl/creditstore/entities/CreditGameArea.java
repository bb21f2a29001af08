/*
 * Value object for one game area: an int id plus a display name, with equality and hashing over
 * both so a list can find an area by value.
 */
package com.es.tjl.creditstore.entities;

/**
 * 积分商城游戏大区实体对象
 */
public class CreditGameArea {
    private int gameAeraId;
    private String gameAeraName;

    public int getGameAeraId() {
        return gameAeraId;
    }

    public void setGameAeraId(int gameAeraId) {
        this.gameAeraId = gameAeraId;
    }

    public String getGameAeraName() {
        return gameAeraName;
    }

    public void setGameAeraName(String gameAeraName) {
        this.gameAeraName = gameAeraName;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null || getClass() != that.getClass()) {
            return false;
        }
        CreditGameArea gameArea = (CreditGameArea) that;
        // Calls equals on this object's name, so the name must be set; the same id with a
        // different name is unequal.
        return gameAeraId == gameArea.gameAeraId && gameAeraName.equals(gameArea.gameAeraName);
    }

    @Override
    public int hashCode() {
        // Example: id 3 gives 93 plus the name's hash.
        return gameAeraId * 31 + gameAeraName.hashCode();
    }
}
