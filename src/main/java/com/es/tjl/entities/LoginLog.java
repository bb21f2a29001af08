package com.es.tjl.entities;

import net.tsz.afinal.db.sqlite.ObjectJson;

import java.util.List;

/**
 * The server's login log list: {"code": 0, "data": [[time, platform, ip, area code], ...]}. A
 * code other than 0 is an error.
 */
public class LoginLog extends ObjectJson {

	private int code;
	private List<List<String>> data;

	public int getCode() {
		return code;
	}
	public List<List<String>> getData() {
		return data;
	}
}
