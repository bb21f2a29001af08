/*
 * Downloads one URL into the owner's bitmap disk cache on its own thread, keeping the fetch off
 * the caller's thread; it does nothing when the cache is null.
 */
package com.es.tjl.main.http.request;

class DiskCacheWriter extends Thread {

	final LoginActionApi.BootImageCallback owner;
	final String url;

	DiskCacheWriter(LoginActionApi.BootImageCallback own, String u) {

		super();

		owner = own;
		url = u;
	}

	@Override
	public void run() {
		super.run();
		if (owner.bitmapCache != null) {
			owner.bitmapCache.downBitmapToDiskCache(url);
		}
	}

}
