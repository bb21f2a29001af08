/*
 * Runnable for the upload-info failure path: it reports error code -1 to the optional callback,
 * logs the failure, then calls ServerApi.finishUploadInfo.
 */
package com.es.appstore.util;

import com.dh.logsdk.log.Log;

final class UploadInfoFailHandler implements Runnable {
	
	/** application upload result callback */
	final AppResultCallback callback;
	
	/**
	 * constructor
	 * @param callback
	 */
	UploadInfoFailHandler(AppResultCallback callback) {
		this.callback = callback;
	}

    /**
     * run logic
     */
	@Override
	public void run() {
		// A null callback is allowed; logging and finishUploadInfo still run.
		if (callback != null) {
			callback.onError(-1, "upLoadInfo -->> fail");
		}
		
		Log.e("upLoadInfo -->> fail");
		
		ServerApi.finishUploadInfo();
	}
}
