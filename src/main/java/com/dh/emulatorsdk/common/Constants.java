/*
 * Holds the emulator server host, a primary and a test port, the online-player and session URLs
 * for each port, and a login page URL.
 */
package com.dh.emulatorsdk.common;

public final class Constants {
		
	private static String HOST = "10.0.2.2";
	private static String PORT = "30014";
	private static String TEST_PORT = "40014";

	private static String ONLINE_PLAYER_URL = "http://10.0.2.2:30014/OnlinePlayer";
	private static String TEST_ONLINE_PLAYER_URL = "http://10.0.2.2:40014/OnlinePlayer";
	
	private static String SESSION_URL = "http://10.0.2.2:30014/Session";
	private static String TEST_SESSION_URL = "http://10.0.2.2:40014/Session";
	
	private static String LOGIN_PAGE_URL = "https://sdk2.login.example/sdk3/index.html";
	
}
