package com.es.tjl.store.format;

import java.net.URI;

/**
 * URL and text checks for the store. isUrl comes from the QR scanner's UrlUtils; this adds the
 * checks the store pages and the download service need.
 */
public class UrlUtils extends com.es.tjl.qr.UrlUtils {

	/**
	 * True for an http or https address with a host, e.g. "http://host/a.png".
	 */
	public static boolean isValidUrl(String url) {
		if (!isNotEmpty(url)) {
			return false;
		}
		try {
			URI uri = new URI(url.trim());
			String scheme = uri.getScheme();
			return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && uri.getHost() != null;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * True when the text holds something other than blanks.
	 */
	public static boolean isNotEmpty(String text) {
		return text != null && text.trim().length() > 0;
	}

	/**
	 * The package name in a package broadcast's data, e.g. "package:com.example.game1" gives
	 * "com.example.game1". Text without the prefix is returned as it is.
	 */
	public static String parsePackageName(String data) {
		if (data == null) {
			return "";
		}
		return data.startsWith(DownConstants.packagePrefix) ? data.substring(DownConstants.packagePrefix.length()) : data;
	}
}
