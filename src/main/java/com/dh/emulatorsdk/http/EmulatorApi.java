/*
 * Issues the two emulator HTTP GETs and turns their JSON replies into callback calls.
 * getOnlinePlayer tries the primary URL and, on a network failure or an unparsable reply, calls
 * itself once with reserve true; it stamps the parsed object with the flag that produced it.
 * getSession uses the URL set the caller picks and never retries. Parse failures and null results
 * use the codes -2000 to -2003, and a null callback drops every outcome.
 */
package com.dh.emulatorsdk.http;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.dh.emulatorsdk.callback.OnlinePlayerCallback;
import com.dh.emulatorsdk.callback.PlayerSessionCallback;
import com.dh.emulatorsdk.entities.OnlinePlayer;
import com.dh.emulatorsdk.entities.PlayerSession;
import com.dh.http.HttpHelper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 
 * @describe <b>Api</b>
 * <p>
 * 		模拟器特用Http Api
 * 
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class EmulatorApi extends HttpHelper{	
	
	
	public static void getOnlinePlayer(final Context context, final OnlinePlayerCallback finalCallback, final boolean reserve) {
		String URL = reserve == false ? "http://10.0.2.2:30014/OnlinePlayer" : "http://10.0.2.2:40014/OnlinePlayer";
		AjaxCallBack ajaxCallBack = new AjaxCallBack<String>() {
			@Override
			public final void onSuccess(String t) {
				parseResponse(t);
			}
			
			public void parseResponse(String s) {
				// Runs the base-class success handling before parsing.
				super.onSuccess(s);
				OnlinePlayer onlinePlayer;
				try {
					onlinePlayer = OnlinePlayer.fromJson(s, OnlinePlayer.class);
				}catch(JsonSyntaxException ex) {
					if(reserve == false) {
						// Only a non-reserve call retries, so the recursion stops after one extra
						// request.
						getOnlinePlayer(context, finalCallback, true);
					}else {
						if(finalCallback != null) {
							finalCallback.OnFailure(-2000, "parse json error");
						}
					}
					return;
				}
				
				if(finalCallback != null) {
					if(onlinePlayer != null) {
						// Records which URL answered so that EmulatorSDK can request the session
						// from the same set.
						onlinePlayer.isReserve = reserve;
						// Calls onOnlinePlayer directly and bypasses the final OnSuccess wrapper.
						finalCallback.onOnlinePlayer(onlinePlayer);
					}else {
						finalCallback.OnFailure(-2001, "player num is 0");
					}
				}				
			}
			
			@Override
			public final void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if(reserve == false) {
					// Example with no network: HttpHelper fails at once with -1102, the retry with
					// reserve true fails with -1102 again, and that code reaches the callback.
					getOnlinePlayer(context, finalCallback, true);
				}else {
					if(finalCallback != null) {
						finalCallback.OnFailure(errorNo, strMsg);
					}
				}
			}			
		};
		
		httpGet(context, URL, null, ajaxCallBack);		
	}
	
	
	public static void getSession(final Context context, int playerId, final PlayerSessionCallback finalCallback, boolean reserve) {
		String URL = reserve == false ? "http://10.0.2.2:30014/Session" : "http://10.0.2.2:40014/Session";
		AjaxCallBack ajaxCallBack = new AjaxCallBack<String>() {
			@Override
			public final void onSuccess(String t) {				
				parseResponse(t);
			}
			
			public void parseResponse(String s) {
				super.onSuccess(s);
				PlayerSession playerSession;
				try {
					playerSession = PlayerSession.fromJson(s, PlayerSession.class);
				}catch(JsonSyntaxException ex) {
					// There is no reserve retry here, because the caller already chose the URL
					// through reserve.
					if(finalCallback != null) {
						finalCallback.OnFailure(-2002, "parse json error");
					}
					return;
				}
				
				
				if(finalCallback != null) {
					if(playerSession != null) {
						finalCallback.onPlayerSession(playerSession);
					}else {
						finalCallback.OnFailure(-2003, "session is null");
					}
				}
			}
			
			@Override
			public final void onFailure(Throwable t, int errorNo, String strMsg) {				
				super.onFailure(t, errorNo, strMsg);
				if(finalCallback != null) {
					finalCallback.OnFailure(errorNo, strMsg);
				}
			}			
		};
		
		AjaxParams params = new AjaxParams();
		// The player id is sent as the PlayerID query parameter.
		params.put("PlayerID", String.valueOf(playerId));
		httpGet(context, URL, params, ajaxCallBack);
	}	
}
