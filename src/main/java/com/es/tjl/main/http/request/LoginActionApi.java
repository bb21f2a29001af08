/*
 * Fetches the boot guidance data and keeps its image ready for later use. requestLoginAction posts
 * to the boot URL through BootImageApi, and LoginActionResponseCallback parses the JSON into a
 * LoginAction. requestLoginActionCache supplies BootImageCallback, which writes the picture URL,
 * its middle MD5 and the jump data to PreferenceStore. It then starts a DiskCacheWriter to
 * download the picture. When the server marks the data invalid, the three stored keys are set to
 * empty strings instead.
 */
package com.es.tjl.main.http.request;

import android.content.Context;

import com.es.tjl.app.PreferenceStore;
import com.es.tjl.main.http.callback.LoginActionCallback;
import com.es.tjl.main.http.entities.LoginAction;
import com.es.appstore.util.AppUtils;

import net.tsz.afinal.FinalBitmap;

public class LoginActionApi {

	static class BootImageCallback extends LoginActionCallback {

		private Context context;
		FinalBitmap bitmapCache;

		public BootImageCallback(Context context, FinalBitmap cache) {
			super();
			// Keeps the application context, so a pending request does not hold on to an activity.
			this.context = context.getApplicationContext();
			this.bitmapCache = cache;
		}

		/**
		 * result must be non-null; its bootimg is read only when validflag is not 0.
		 */
		@Override
		public void onSuccess(final LoginAction result) {
			super.onSuccess(result);
			// A non-zero validflag stores the image details and the jump data, then starts the
			// download. The jump data is saved as flag, a bar, then info: flag 2 with info "x"
			// gives "2|x". Zero blanks all three keys.
			if (result.getValidflag() != 0) {
				String picUrl = result.getBootimg().getPrefix() + result.getBootimg().getPic_middle();
				PreferenceStore store = PreferenceStore.getInstance(context);
				// The previous URL and MD5 are read before being overwritten below, because the
				// cache-clearing check needs the old values.
				String savedPic = store.getString("login_action_pic");
				String savedMd5 = store.getString("login_action_md5");
				// 图片地址未变而md5变化时，清除旧的图片缓存
				if (!AppUtils.isEmpty(savedPic) && !AppUtils.isEmpty(savedMd5) && savedPic.equals(picUrl)
						&& !savedMd5.equals(result.getBootimg().getMd5_middle()) && bitmapCache != null) {
					bitmapCache.clearCache(picUrl);
				}
				// 保存图片地址
				store.putString("login_action_pic", picUrl);
				// 保存md5
				store.putString("login_action_md5", result.getBootimg().getMd5_middle());
				// 保存跳转code和跳转信息
				store.putString("login_action_jump", result.getJumpflag() + "|" + result.getJumpinfo());
				// 缓存图片
				new DiskCacheWriter(this, picUrl).start();
			} else {
				// 保存图片地址
				PreferenceStore.getInstance(context).putString("login_action_pic", "");
				// 保存md5
				PreferenceStore.getInstance(context).putString("login_action_md5", "");
				// 保存跳转code和跳转信息
				PreferenceStore.getInstance(context).putString("login_action_jump", "");
			}
		}

		/**
		 * Only forwards to the empty parent handler, so a failed request leaves the stored values
		 * as they were.
		 */
		@Override
		public void onFailure(int errno, String message) {
			super.onFailure(errno, message);
		}
	}

	/**
	 * 下载开机提示图片入缓存
	 */
	public static void requestLoginActionCache(Context act, FinalBitmap bitmapCache) {
		// The cache may be null; the callback then skips clearing and DiskCacheWriter skips the
		// download, but the preferences are still written.
		requestLoginAction(act, new BootImageCallback(act, bitmapCache));
	}

	/**
	 * 获取开机提示图片
	 */
	public static void requestLoginAction(Context act, LoginActionCallback callback) {
		// The given callback may be null; the response wrapper checks for null before each call.
		BootImageApi.requestBootImage(act, new LoginActionResponseCallback(callback));
	}

}
