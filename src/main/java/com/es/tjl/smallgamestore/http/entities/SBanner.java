package com.es.tjl.smallgamestore.http.entities;

import java.util.List;

import net.tsz.afinal.db.sqlite.ObjectJson;

/**
 * The small-game banners: {"prefix": image address prefix, "gamelist": [SBannerInfo]}.
 */
public class SBanner extends ObjectJson {

	private String prefix;
	private List<SBannerInfo> gamelist;

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public List<SBannerInfo> getGamelist() {
		return gamelist;
	}

	public void setGamelist(List<SBannerInfo> gamelist) {
		this.gamelist = gamelist;
	}
}
