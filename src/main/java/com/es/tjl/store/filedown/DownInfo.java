/*
 * Holds one download entry: where it comes from and where it goes, descriptive strings, byte
 * counters and a DownState, plus the HTTP handler and callback of a running transfer. DownService
 * changes the state, keeps the handler returned at start so that a pause can stop it, and its
 * callback fills in current, total, state and file as data arrives. Identity rests on id alone, so
 * equals and hashCode treat two instances with the same id as the same entry in queues and lists.
 */
package com.es.tjl.store.filedown;

import java.io.File;

import net.tsz.afinal.http.HttpHandler;

/**
 * 该类保存下载文件相关信息
 *
 */
public class DownInfo {
	/**
	 * DownService sets DOWNING on start or resume, PAUSED on pause or failure, and SUCCESS on
	 * completion; DEFAULT is the starting value.
	 */
	public enum DownState {			// 下载状态
		DEFAULT, DOWNING, PAUSED, SUCCESS, INSTALLED
	};

	private long		id			= 0;					// 记录编号
	private int			keyId		= 0;
	private String		remark		= "";					// 内部备注
	private String		url			= "";					// 文件网址
	private String		name		= "";					// 文件名称
	private String		dir			= "";					// 下载目录
	private DownState	state		= DownState.DEFAULT;	// 下载状态
	private String		intro		= "";					// 简介
	private String		type		= "";					// 文件信息类别
	private String		tag			= "";					// 内部标记
	private String		thumbnail	= "";					// 缩略图
	/**
	 * Overwritten on each progress callback with the reported sizes and set to the file length on
	 * success, so current equals total once the download is done.
	 */
	private long		total		= 0;					// 文件总容量
	private long		current		= 0;					// 当前下载大小
	private File		file;										// 下载完成的文件

	/**
	 * Returned when a transfer starts and handed to ApiResponseParser.stopDownload on pause.
	 */
	private HttpHandler<File> handler;			// 用于停止下载
	/**
	 * Kept so that a pause can give the running callback a new listener.
	 */
	private DownService.DownCallBack callback;			// 下载回调，暂停时可重新设定监听

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public DownState getState() {
		return state;
	}

	public void setState(DownState state) {
		this.state = state;
	}

	public HttpHandler<File> getHandler() {
		return handler;
	}

	public void setHandler(HttpHandler<File> handler) {
		this.handler = handler;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public long getCurrent() {
		return current;
	}

	public void setCurrent(long current) {
		this.current = current;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public DownService.DownCallBack getCallback() {
		return callback;
	}

	public void setCallback(DownService.DownCallBack callback) {
		this.callback = callback;
	}

	public int getKeyId() {
		return keyId;
	}

	public void setKeyId(int keyId) {
		this.keyId = keyId;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	@Override
	public String toString() {
		return "DownInfo{" + "id=" + id + ", keyId=" + keyId + ", remark='" + remark + '\'' + ", url='" + url + '\''
				+ ", name='" + name + '\'' + ", dir='" + dir + '\'' + ", state=" + state + ", intro='" + intro + '\''
				+ ", type='" + type + '\'' + ", tag='" + tag + '\'' + ", thumbnail='" + thumbnail + '\'' + ", total="
				+ total + ", current=" + current + ", file=" + file + '}';
	}

	@Override
	public boolean equals(Object o) {
		return this == o || o instanceof DownInfo && id == ((DownInfo) o).id;

	}

	@Override
	public int hashCode() {
		// XORs the high 32 bits of id into the low 32, which keeps it consistent with equals; for
		// id 0x100000001 the low word 1 is XORed with the high word 1, giving 0.
		return (int) (id ^ (id >>> 32));
	}
}
