/*
 * Sends a signed login request to the server. It first checks that appid and appkey are present,
 * then builds a signature from the trimmed inputs and the device's IPv4 address. It posts the
 * fields with FinalHttp and lets AuthCallback report the parsed reply to the caller's
 * EmptyCallback.
 */
package com.es.tjl.openapi.login;

import com.es.tjl.openapi.callback.EmptyCallback;
import com.es.tjl.openapi.util.NetUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.core.FileNameGenerator;
import net.tsz.afinal.http.AjaxParams;

public class LoginRequest {

    public static void login(final String appid, final String appkey, final String ucGameID, final String acAccount, final String sessionid, EmptyCallback callback) {

        // Missing credentials are reported at once with code -1 and nothing is sent. The other
        // four arguments must be non-null because they are trimmed below.
        if (NetUtils.isEmpty(appid) || NetUtils.isEmpty(appkey)) {
            if (callback != null) {
                callback.onFailure(-1, "appid and appkey are not  setting");
            }
            return;
        }

        String currentLoginIp = NetUtils.getLocalIpAddress();

        // The appkey is mixed into "sing" but is never sent as a field. The order is appid, IP,
        // game id, account, session, appkey, and changing it changes the value.
        String sing = appid.trim() + currentLoginIp.trim() + ucGameID.trim() + acAccount.trim() + sessionid.trim() + appkey.trim();
        sing = FileNameGenerator.generator(sing);


        AjaxParams params = new AjaxParams();
        params.put("appid", appid.trim());
        params.put("CurrentLoginIp", currentLoginIp.trim());
        params.put("UcGameID", ucGameID.trim());
        params.put("acAccount", acAccount.trim());
        params.put("sessionid", sessionid.trim());
        params.put("sing", sing.trim());

        FinalHttp http = new FinalHttp();

        http.post("http://loginapi.example/oauth/oauthtoken.asmx/TelUserLogin", params, new AuthCallback(callback));
    }
}
