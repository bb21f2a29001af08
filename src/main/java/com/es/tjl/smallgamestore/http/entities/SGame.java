package com.es.tjl.smallgamestore.http.entities;

import java.util.List;

import net.tsz.afinal.db.sqlite.ObjectJson;

/**
 * The small-game list: {"prefix": image address prefix, "gamelist": [SGameInfo]}.
 */
public class SGame extends ObjectJson {

	private String prefix;
	private List<SGameInfo> gamelist;

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public List<SGameInfo> getGamelist() {
		return gamelist;
	}

	public void setGamelist(List<SGameInfo> gamelist) {
		this.gamelist = gamelist;
	}
}
