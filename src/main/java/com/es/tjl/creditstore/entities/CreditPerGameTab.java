/*
 * Holds a game tab's int type id and name. CreditGameAreaList embeds it, so Gson writes its fields
 * under the names GameTypeId and GameName when area lists are saved.
 */
package com.es.tjl.creditstore.entities;

import java.io.Serializable;

/**
 * 积分商城游戏子导航对象
 */
public class CreditPerGameTab implements Serializable {
	/**
	 * 子导航ID
	 */
	private int GameTypeId;
	/**
	 * 子导航名称
	 */
	private String GameName;

	public int getGameTypeId() {
		return GameTypeId;
	}

	public void setGameTypeId(int gameTypeId) {
		GameTypeId = gameTypeId;
	}

	public String getGameName() {
		return GameName;
	}

	public void setGameName(String gameName) {
		GameName = gameName;
	}

}
