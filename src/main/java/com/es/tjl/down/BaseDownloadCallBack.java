/*
 * Gives the queue notifications empty default bodies, so subclasses override only the ones they
 * need.
 */
package com.es.tjl.down;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

public class BaseDownloadCallBack extends AjaxCallBack<File> implements
		com.es.tjl.callback2.DownloadListener2 {

	@Override
	public void onQueued() {
	}
	
	@Override
	public void onQueueFailed() {
	}

}
