package com.es.tjl.entities;

import net.tsz.afinal.db.sqlite.ObjectJson;

/**
 * The JSON describing a new version of this app: {"versionName", "updateContext"}.
 */
public class AppTjlInfo extends ObjectJson {

	private String versionName;
	private String updateContext;

	public String getVersionName() {
		return versionName;
	}
	public String getUpdateContext() {
		return updateContext;
	}
}
