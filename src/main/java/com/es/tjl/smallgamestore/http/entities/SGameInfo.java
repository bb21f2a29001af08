package com.es.tjl.smallgamestore.http.entities;

/**
 * One small game: {gameid, name, desp, pic (after the list prefix), url (the game page), sname,
 * sdesp, spic (what a share carries), supports (like count), suppshow (1 when this device has
 * liked it), newflag (1 shows the "new" badge)}.
 */
public class SGameInfo {

	private String gameid;
	private String name;
	private String desp;
	private String pic;
	private String url;
	private String sname;
	private String sdesp;
	private String spic;
	private int supports;
	private int suppshow;
	private int newflag;

	public String getGameid() {
		return gameid;
	}

	public String getName() {
		return name;
	}

	public String getDesp() {
		return desp;
	}

	public String getPic() {
		return pic;
	}

	public String getUrl() {
		return url;
	}

	public String getSname() {
		return sname;
	}

	public String getSdesp() {
		return sdesp;
	}

	public String getSpic() {
		return spic;
	}

	public int getSupports() {
		return supports;
	}

	public void setSupports(int supports) {
		this.supports = supports;
	}

	public int getSuppshow() {
		return suppshow;
	}

	public void setSuppshow(int suppshow) {
		this.suppshow = suppshow;
	}

	public int getNewflag() {
		return newflag;
	}
}
