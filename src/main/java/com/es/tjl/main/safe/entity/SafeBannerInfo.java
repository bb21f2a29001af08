/*
 * Plain data holder for one banner image entry read from the banner list response.
 */
package com.es.tjl.main.safe.entity;

public class SafeBannerInfo
{
	private String banner = "";//	广告图
		
	public String getBanner() {
		return banner;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
}
