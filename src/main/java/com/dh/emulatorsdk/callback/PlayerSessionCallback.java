/*
 * The same adapter for session results: the final OnSuccess forwards to onPlayerSession, and both
 * overridable hooks do nothing by default.
 */
package com.dh.emulatorsdk.callback;

import com.dh.emulatorsdk.entities.PlayerSession;

public class PlayerSessionCallback implements ResultCallback<PlayerSession> {

	@Override
	public final void OnSuccess(PlayerSession playerSession) {
		onPlayerSession(playerSession);
	}

	@Override
	public void OnFailure(int errorno, String strMsg) {

	}
	
	public void onPlayerSession(PlayerSession playerSession) {
		
	}

}
