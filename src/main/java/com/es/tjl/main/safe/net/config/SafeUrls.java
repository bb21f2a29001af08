/*
 * Constants for the module entry and banner list endpoints that SafeHttp requests; both send
 * ostype=1 in the query string.
 */
package com.es.tjl.main.safe.net.config;

public class SafeUrls
{
	public static final String enterUrl = "http://api.example/advstat/tjlapi/enter.php?ostype=1";
	public static final String secBannerUrl = "http://api.example/advstat/tjlapi/secbanner.php?ostype=1";
}
