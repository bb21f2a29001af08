package com.es.tjl.smallgamestore.http.entities;

/**
 * One banner: {"gameid": the game it opens, "pic": image path after the banner prefix}.
 */
public class SBannerInfo {

	private String gameid;
	private String pic;

	public String getGameid() {
		return gameid;
	}

	public String getPic() {
		return pic;
	}
}
