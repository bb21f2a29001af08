package com.dh.friendsdk.entities;

import com.d.a.k;

import java.io.Serializable;

public class BaseEntity implements Serializable {

	/**
	 * gson序列化 base
	 */
	private static final long serialVersionUID = -3651067731785191819L;

	/**
	 * One instance is shared by every entity and by the static fromJson.
	 */
	private static k gson = new k();

	public String toJson() {
		return gson.b(this);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return gson.a(json, clazz);
	}
}
