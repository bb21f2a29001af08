/*
 * Holds the endpoint URL that TownAddrRequester posts the town address request to.
 */
package com.dh.friendsdk.net.http.urls;

/**
 * url常量
 * 
 */
public final class UrlConstants {
	private static final String baseUrl = "http://api.platform.example";

	public static final String townAddrUrl = baseUrl + "/Platform/GetTownAddr.json";
}
