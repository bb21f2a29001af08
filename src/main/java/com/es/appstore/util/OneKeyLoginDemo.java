/*
 * Shows the one-key login dialog on whichever activity ActivityTracker reports as current. The
 * dialog is filled with fixed account, platform, time-limit, verify-code and token values and
 * given its header text before showing.
 */
package com.es.appstore.util;

import com.es.tjl.app.ActivityTracker;
import com.es.tjl.dialog.OnekeyLoginDialog;
import com.es.tjl.entities.AppOnekeyLogin;

public class OneKeyLoginDemo {
	
   public static void showOneKeyLoginDemo(){
	   AppOnekeyLogin onekeyLogin = new AppOnekeyLogin();
	   onekeyLogin.setAccountId(1107530);				
	   onekeyLogin.setPlatformName("梦三国");
	   onekeyLogin.setLimitTime("50");
	   onekeyLogin.setVerifyCode("82537");
	   onekeyLogin.setToken(1245);
	   
	   
	   OnekeyLoginDialog mOneKeyLoginDialog = OnekeyLoginDialog.create(ActivityTracker.getInstance().getCurrentActivity(),onekeyLogin);
	   mOneKeyLoginDialog.setHeaderText("统军令一键登录");		
	   mOneKeyLoginDialog.showDialog();
   }
}
