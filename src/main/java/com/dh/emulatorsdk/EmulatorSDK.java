/*
 * Drives the emulator login flow. fetchOnlinePlayer asks the server who is online,
 * PlayerLoginCallback turns that count into a handler message or a session fetch, and
 * SessionCallback signs the fetched session and posts it to the login handler. The static
 * isReserve flag carries which URL set answered the player query over to fetchSession, and each
 * callback outcome shown here either sets it or resets it to false. Results reach the UI only as
 * messages 7 to 10 on the login handler.
 */
package com.dh.emulatorsdk;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.dh.emulatorsdk.callback.OnlinePlayerCallback;
import com.dh.emulatorsdk.callback.PlayerSessionCallback;
import com.dh.emulatorsdk.entities.OnlinePlayer;
import com.dh.emulatorsdk.entities.Player;
import com.dh.emulatorsdk.entities.PlayerSession;
import com.dh.emulatorsdk.http.EmulatorApi;
import com.dh.loginsdk.DHLoginSDKHelper;
import com.dh.friendsdk.util.DeviceInfo;
import com.es.appstore.util.SignUtil;

import java.util.ArrayList;

public final class EmulatorSDK  {
	
	private static EmulatorSDK instance = new EmulatorSDK();
	/**
	 * Picks the reserve URL in EmulatorApi.getSession; it is copied from the player reply and
	 * cleared once a session arrives or a step fails.
	 */
	private static boolean isReserve = false;
	
	public static EmulatorSDK getInstance() {
		return instance;
	}
	
	
	
	/**
	 * Always starts on the primary URL, because EmulatorApi itself retries once on the reserve URL
	 * if that fails.
	 */
	public final void fetchOnlinePlayer(final Context context) {
		EmulatorApi.getOnlinePlayer(context, new PlayerLoginCallback(context), false);
	}
	
	
	public final void fetchSession(final Context context, int playerId) {
		EmulatorApi.getSession(context, playerId, new SessionCallback(context), isReserve);
	}


	final class PlayerLoginCallback extends OnlinePlayerCallback {
		
		private Context context;
		
		public PlayerLoginCallback(Context context) {
			this.context = context;
		}

		@Override
		public final void onOnlinePlayer(OnlinePlayer onlinePlayer) {
			super.onOnlinePlayer(onlinePlayer);			
			Handler handler = DHLoginSDKHelper.getInstance().getLoginHandler();			
			// More than one player sends message 7 with the players converted by Gson. Exactly one
			// fetches that player's session directly. Zero or fewer sends message 8.
			if(onlinePlayer.getOnlineNum() > 1) {
				//显示多用户界面
				isReserve = onlinePlayer.isReserve;
				ArrayList<Player> players = onlinePlayer.getPlayers();
				handler.sendMessage(handler.obtainMessage(7, new Gson().toJson(players)));
			} else if(onlinePlayer.getOnlineNum() == 1) {
				//拉取session
				isReserve = onlinePlayer.isReserve;
				// The flag was just copied, so the session is requested from the same URL set that
				// listed this player.
				fetchSession(context, onlinePlayer.getPlayers().get(0).getId());
			} else if (onlinePlayer.getOnlineNum() <= 0){
				// No session request follows, so the flag is cleared before the login screen is
				// shown.
				isReserve = false;
				//显示登录
				handler.sendMessage(handler.obtainMessage(8));
			}				
		}

		@Override
		public final void OnFailure(int errorno, String strMsg) {
			super.OnFailure(errorno, strMsg);
			// Reached after both URL sets failed, after an unparsable reserve reply, or after a
			// reply that parsed to null; in each case message 8 shows the login screen.
			isReserve = false;
			Handler handler = DHLoginSDKHelper.getInstance().getLoginHandler();
			handler.sendMessage(handler.obtainMessage(8));
		}
	}
	
	
	final class SessionCallback extends PlayerSessionCallback {

		private EmulatorSDK outer;
		private Context context;
		
		public SessionCallback(Context context) {
			
		}
		
		@Override
		public final void onPlayerSession(PlayerSession playerSession) {
			super.onPlayerSession(playerSession);
			// App id and local IP are filled in before signing because both are part of the signed
			// string.
			playerSession.setAppId(DHLoginSDKHelper.getInstance().getLoginSDKConfig().getAppId());
			playerSession.setIP(DeviceInfo.getLocalIpAddress());
			// Signs the player id, session, IP and app id, joined in that order with a fixed
			// suffix; reordering or changing any part changes the signature.
			String sign = SignUtil.sign(String.valueOf(playerSession.getPlayerID()) + playerSession.getSession()
					+ playerSession.getIP() + playerSession.getAppId() + "SIGN_SECRET_PLACEHOLDER");
			playerSession.setSign(sign);
			String s = playerSession.toJson();
			// Reset so that a later fetchSession without a fresh player reply uses the primary
			// URL.
			isReserve = false;
			Handler handler = DHLoginSDKHelper.getInstance().getLoginHandler();
			handler.sendMessage(handler.obtainMessage(9, s));
		}

		@Override
		public final void OnFailure(int errorno, String strMsg) {
			super.OnFailure(errorno, strMsg);
			// A session failure posts message 10, which is separate from the player-query failure
			// message 8.
			isReserve = false;
			Handler handler = DHLoginSDKHelper.getInstance().getLoginHandler();
			handler.sendMessage(handler.obtainMessage(10));
		}
		
	}
	
}
