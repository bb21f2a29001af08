/*
 * Image entry for news content: two strings, info and big, set together in the constructor and
 * replaceable one at a time through the setters.
 */
package com.es.tjl.main.home.entity;

/**
 * 新闻内容的图片对象
 */
public class Pics {

	private String info;
	private String big;

	public Pics(final String info, final String big) {
		this.info = info;
		this.big = big;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(final String info) {
		this.info = info;
	}

	public String getBig() {
		return big;
	}

	public void setBig(final String big) {
		this.big = big;
	}
}
