/*
 * Plain data holder for one module entry (id, name and icon) read from the module list response,
 * with a toString for logging.
 */
package com.es.tjl.main.safe.entity;

public class SafeModuleInfo
{	
	/**
	 * Gson builds objects through the no-argument constructor, so a JSON field that is absent
	 * leaves these defaults: -1 and empty strings, never null.
	 */
	private int enterid = -1;// 模块ID
	private String modname = "";//模块名称
	private String icon = "";//模块图标
	
	public int getEnterid() {
		return enterid;
	}
	public void setEnterid(int enterid) {
		this.enterid = enterid;
	}
	public String getModname() {
		return modname;
	}
	public void setModname(String modname) {
		this.modname = modname;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}

	@Override
	public String toString() {
		return "SafeBannerInfo{" +
				"enterid=" + enterid +
				", modname='" + modname + '\'' +
				", icon='" + icon + '\'' +
				'}';
	}
}
