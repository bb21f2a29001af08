/*
 * Gives subclasses JSON conversion through one shared Gson instance: toJson serializes the runtime
 * object's fields, and fromJson builds the given class from text.
 */
package com.dh.friendsdk.entities;

import com.google.gson.Gson;

import java.io.Serializable;

public class BaseEntity implements Serializable {

	/**
	 * gson序列化 base
	 */
	private static final long serialVersionUID = -3651067731785191819L;

	private static Gson gson = new Gson();

	public String toJson() {
		return gson.toJson(this);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}
}
