package com.es.tjl.smallgamestore.http.api;

public class ApiUrls {
	private static String baseUrl = "http://action.gamestore.example/advstat/tjlapi/";

	public static String gameUrl = baseUrl + "game.php";
	public static String bannerUrl = baseUrl + "banner.php";
	public static String supportsUrl = "http://action.gamestore.example/advstat/index.php";
}
