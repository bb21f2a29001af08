/*
 * Adapts ResultCallback for online-player results: the final OnSuccess forwards to onOnlinePlayer,
 * and both overridable hooks do nothing by default.
 */
package com.dh.emulatorsdk.callback;

import com.dh.emulatorsdk.entities.OnlinePlayer;

public class OnlinePlayerCallback implements ResultCallback<OnlinePlayer> {

	@Override
	public final void OnSuccess(OnlinePlayer onlinePlayer) {
		onOnlinePlayer(onlinePlayer);		
	}
	
	@Override
	public void OnFailure(int errorno, String strMsg) {
		
	}
	
	
	public void onOnlinePlayer(OnlinePlayer onlinePlayer) {
		
	}

}
