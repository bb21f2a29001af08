package com.es.tjl.main.home.entity;

import java.util.ArrayList;

/**
 * One item of the news list. infotype 0 is a news item (title, cont, showpic, url, addtime); 1 is a game
 * (icon, gamename, intro, apkname, pics).
 */
public class NewsInfo {

	private int infotype;
	private String title;
	private String cont;
	private String showpic;
	private String url;
	private String addtime;
	private String icon;
	private String gamename;
	private String intro;
	private String apkname;
	private ArrayList<Pics> pics;

	public int getInfotype() {
		return infotype;
	}

	public String getTitle() {
		return title;
	}

	public String getCont() {
		return cont;
	}

	public String getShowpic() {
		return showpic;
	}

	public String getUrl() {
		return url;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getIcon() {
		return icon;
	}

	public String getGameName() {
		return gamename;
	}

	public String getIntro() {
		return intro;
	}

	public String getApkName() {
		return apkname;
	}

	public ArrayList<Pics> getPics() {
		return pics;
	}
}
