/*
 * Keeps in-memory caches of store apps and their download tasks, both keyed by app id and backed
 * by two database stores. It routes download actions to a bound DownService binder. On creation it
 * reloads apps from storage and reconciles stored tasks with what is installed on the device, and
 * addApps and onPackageChanged continue that reconciliation as lists and packages change. Binder
 * calls are skipped while mBinder is null. BindConnection sets mBinder on connect and clears it on
 * disconnect, so bindDownService must connect before downloads actually start.
 */
package com.es.tjl.store.manager;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.store.api.StoreApi;
import com.es.tjl.store.callback.DownloadListener2;
import com.es.tjl.store.db.AppInfoStore;
import com.es.tjl.store.db.DownInfoDao;
import com.es.tjl.store.entities.AppInfo;
import com.es.tjl.store.filedown.DownInfo;
import com.es.tjl.store.filedown.DownInfo.DownState;
import com.es.tjl.store.filedown.DownService;
import com.es.appstore.util.DeviceUtil;
import com.es.appstore.util.FileBitmapUtils;
import com.es.appstore.util.UiUtils;
import com.stat.ReportSender;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用/游戏下载管理，处理下载相关的数据缓存，持久化，状态修改
 */
public class AppManager {
	/**
	 * Single shared instance; the Context from the first getInstance call is kept for all later
	 * work.
	 */
	private static AppManager instance;
	private Context context;

// 已加载的软件信息列表
	private SparseArray<AppInfo> appInfos = new SparseArray<AppInfo>();// <appid,AppInfo>
	// 下载任务
	private SparseArray<DownInfo> tasks = new SparseArray<DownInfo>(); // <appid,DownInfo>
	/**
	 * This list keeps display order, while appInfos gives lookup by app id; clearCache empties
	 * both together.
	 */
	private ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
	private ArrayList<DownInfo> pendingTasks = new ArrayList<DownInfo>();
	DownService.DownBinder mBinder;
	private DownInfoDao taskDao = null;
	private AppInfoStore appDao = null;
	private ServiceConnection connection = new BindConnection(this);

	/**
	 * Private constructor to ensure singleton implementation
	 */
	private AppManager(Context context) {
		Log.d("new app manager singleton");
		this.context = context;
		taskDao = DownInfoDao.getInstance(context);
		appDao = AppInfoStore.getInstance(context);
		// 加载数据库中的数据到缓存中
		loadData();
	}

	public void bindDownService(Context context) {
		Log.d("context:" + context);
		final Intent bindIntent = new Intent(context, DownService.class);
		// 服务未运行时先启动服务
		if (!DeviceUtil.isServiceRunning(context, DownService.class)) {
			Log.d("new service");
			context.startService(bindIntent);
		}
		// Flag 0 means binding does not create the service by itself, hence the explicit
		// startService when it is not running.
		context.bindService(bindIntent, this.connection, 0);
	}

	public void unbindDownService(Context context) {
		Log.d("context:" + context);
		// Unbinds only after a connection has delivered a binder.
		if (mBinder != null && context != null) {
			context.unbindService(this.connection);
		}
	}

	private void loadData() {
		// clearCache leaves tasks untouched; syncTasks clears them itself, but only when there are
		// apps to match.
		clearCache();
		ArrayList<AppInfo> newApps = appDao.queryAll();
		this.apps.addAll(newApps);
		syncTasks(newApps);
	}

	/**
	 * 同步适配下载任务与已安装应用
	 */
	private void syncTasks(ArrayList<AppInfo> newApps) {
		// 校正数据与任务列表
		{
			// 拼接查询条件
			int newAppCount = newApps.size();
			// With no stored apps, nothing is queried and the task cache keeps whatever it held.
			if (newAppCount > 0) {
				StringBuilder whereBuilder = new StringBuilder();
				whereBuilder.append("keyId in (");
				String[] whereArgs = new String[newAppCount];
				SparseArray<AppInfo> installedApps = new SparseArray<AppInfo>();// 本地已安装
				for (int i = 0; i < newAppCount; i++) {
					final AppInfo info = newApps.get(i);
					// Example: apps with ids 7 and 9 build "keyId in (?,?)" with args {"7","9"},
					// one placeholder per app.
					whereArgs[i] = "" + info.getAppid();
					if (i + 1 != newAppCount) {
						whereBuilder.append("?,");
					} else {
						whereBuilder.append("?)");
					}
					if (FileBitmapUtils.hasInstalledPackage(context, info.getApkname())) {
						installedApps.put(info.getAppid(), info);
					}
					// 缓存所有App
					cacheApp(info);

				}
				// 从数据库加载任务列表缓存
				tasks.clear();
				ArrayList<DownInfo> taskCache = taskDao.query(whereBuilder.toString(), whereArgs);
				// When no stored task exists for any app, each installed app gets a new INSTALLED
				// task.
				if (taskCache.size() == 0) {
					// 数据库中无下载列表而本地已安装时，新增已安装状态的任务
					if (installedApps.size() > 0) {
						final ArrayList<DownInfo> insertDowns = new ArrayList<DownInfo>(); //需要新增的下载列表
						for (int i = 0; i < installedApps.size(); i++) {
							insertDowns.add(buildTask(installedApps.get(installedApps.keyAt(i)), DownInfo.DownState.INSTALLED));
						}
						//新增下载列表到存储区
						ArrayList<Long> downUrls=taskDao.insertAll(insertDowns);
						// Generated ids are matched to tasks by position, so they are assigned and
						// cached only when the store returns one id per inserted row.
						if(downUrls.size()==insertDowns.size()){
							for(int i=0;i<downUrls.size();i++){
								final DownInfo newTask = insertDowns.get(i);
								newTask.setId(downUrls.get(i));
								cacheTask(newTask);
							}
						}
					}

				} else {
					// 从初始状态修复为安装状态，或从安装状态修复为初始状态
					final ArrayList<DownInfo> updateInfo = new ArrayList<DownInfo>();
					for (DownInfo info : taskCache) {
						// Tasks whose app is not in the cache skip the repair but are still cached
						// as they are.
						AppInfo appinfo = getAppInfo(info.getKeyId());
						if (appinfo != null) {
							// 当前应用是否已安装
							final boolean installed = installedApps.get(info.getKeyId()) != null;
							// 修复为安装状态
							if (installed && DownInfo.DownState.INSTALLED != info.getState()) {
								info.setState(DownInfo.DownState.INSTALLED);
								fillTask(appinfo, DownInfo.DownState.INSTALLED, info);
							}
							// 修复为初始状态
							else if (!installed && DownInfo.DownState.INSTALLED == info.getState()) {
								info.setState(DownInfo.DownState.DEFAULT);
								// Only reverts to DEFAULT are written back through updateAll; the
								// INSTALLED repair changes the cached task only.
								updateInfo.add(info);
								fillTask(appinfo, DownInfo.DownState.DEFAULT, info);
							} else {
								// fillTask reloads url, dir and names from the app; the progress
								// of an unchanged state is kept.
								long current = info.getCurrent();
								fillTask(appinfo, info.getState(), info);
								info.setCurrent(current);
							}

						}

						cacheTask(info);

					}
					if (updateInfo.size() > 0) {
						taskDao.updateAll(updateInfo);
					}
				}

			}
		}
	}

	/**
	 * Drops only the app caches; tasks and the database are left as they are.
	 */
	public void clearCache() {
		appInfos.clear();
		apps.clear();
	}

	public static AppManager getInstance(Context context) {
		if (null == instance) {
			synchronized (AppManager.class) {
				if (null == instance) {
					instance = new AppManager(context);
				}
			}
		}
		return instance;
	}

// 下载应用缓存管理
	/**
	 * 更新列表同时清空缓存
	 * 
	 * @param newApps
	 *            新的应用列表
	 */
	public void updateApps(ArrayList<AppInfo> newApps) {
		// The stored app table is wiped before addApps caches the new list and inserts it again.
		clearCache();
		appDao.deleteAll();
		addApps(newApps);
	}

	public void addApps(ArrayList<AppInfo> newApps) {
		this.apps.addAll(newApps);
		for (AppInfo info : newApps) {
			cacheApp(info);

			// The task is read before any new task is made, so tasks loaded by syncTasks decide
			// which path is taken.
			DownInfo task = getTask(info.getAppid());
			// 无任务但本地已安装，新增已安装状态的任务
			if (task == null && FileBitmapUtils.hasInstalledPackage(context, info.getApkname())) {
				createTask(info, DownInfo.DownState.INSTALLED);
				continue;
			}
			// An installed app whose task is in another state is moved to INSTALLED: its download
			// is paused, progress is reset, the row is updated and the downloaded file is removed.
			// Apps that are not installed keep their task unchanged.
			if (FileBitmapUtils.hasInstalledPackage(context, info.getApkname())) {
				if (task.getState() != DownInfo.DownState.INSTALLED) {
					if (mBinder != null) {
						mBinder.pauseDownload(task, null);
					}
					task.setState(DownInfo.DownState.INSTALLED);
					task.setCurrent(0);
					// 更新同时，删除源文件
					taskDao.update(task, "keyId= ?", new String[] { task.getKeyId() + "" });
					FileBitmapUtils.deleteFile(task.getDir());
				}
				continue;
			}

		}
		// Apps are persisted after caching, including those whose tasks were left unchanged.
		appDao.insertAll(newApps);
	}

	/**
	 * 缓存应用信息
	 * 
	 * @param app
	 *            应用信息
	 */
	private void cacheApp(AppInfo app) {
		appInfos.put(app.getAppid(), app);
	}

	/**
	 * 从缓存中获取应用
	 * 
	 * @param appid
	 *            应用标识
	 * @return app 应用信息
	 */
	public AppInfo getAppInfo(int appid) {
		return appInfos.get(appid);
	}

	/**
	 * 获取缓存的应用列表
	 */
	public ArrayList<AppInfo> getApps() {
		return apps;
	}

// 下载任务缓存管理
	/**
	 * 缓存任务
	 * 
	 * @param task
	 *            下载中的任务
	 */
	private void cacheTask(DownInfo task) {
		tasks.put(task.getKeyId(), task);
	}

	/**
	 * 从缓存中获取任务
	 * 
	 * @param appid
	 *            应用标识
	 */
	public DownInfo getTask(int appid) {
		return tasks.get(appid);
	}

	/**
	 * 获取当前任务列表
	 */
	public ArrayList<DownInfo> getTasks() {
		// Returns a fresh list, so callers can iterate it while the SparseArray changes.
		final ArrayList<DownInfo> downloadList = new ArrayList<DownInfo>();
		for (int i = 0; i < tasks.size(); i++) {
			DownInfo downloadInfo = getTask(tasks.keyAt(i));
			if (downloadInfo != null) {
				downloadList.add(downloadInfo);
			}
		}
		return downloadList;
	}

	public void onStart() {
	}

	public void onStop() {
	}

// 安装后更新标记
	/**
	 * 包安装状态变化时，修正对应任务的状态
	 * 
	 * @param pkgName
	 *            包名
	 * @param installed
	 *            是否已安装
	 */
	public void onPackageChanged(String pkgName, boolean installed) {
		if (tasks.size() > 0) {
			final ArrayList<DownInfo> updateDownInfo = new ArrayList<DownInfo>();
			for (int i = 0; i < tasks.size(); i++) {
				int key = tasks.keyAt(i);
				DownInfo info = tasks.get(key);
				// Matches on remark, which fillTask sets to the APK package name.
				if (info.getRemark().equals(pkgName)) {
					if (installed && DownInfo.DownState.INSTALLED != info.getState()) {
						info.setCurrent(0);
						info.setState(DownInfo.DownState.INSTALLED);
						updateDownInfo.add(info);
					} else if (!installed && DownInfo.DownState.INSTALLED == info.getState()) {
						info.setCurrent(0);
						info.setState(DownInfo.DownState.DEFAULT);
						updateDownInfo.add(info);
					}
					DownService.DownCallBack callback = info.getCallback();
					if (null != callback) {
						if (callback.getListener() != null) {
							// onPause is called for every matching task, whether its state changed
							// or not, so the row can redraw with the current state.
							callback.getListener().onPause(info);
						}
					}
					if (updateDownInfo.size() > 0 && taskDao != null) {
						taskDao.update(info, "keyId = ?", new String[] { info.getKeyId() + "" });
					}
					//安装上传记录，删除已安装文件
					if(installed){
						// On install, the downloaded file is deleted and reportPageStat is sent
						// with the value 2 for each listed app with the same id.
						FileBitmapUtils.deleteFile(info.getFile());
						List<AppInfo> currentApps = this.getApps();
						for(AppInfo appinfo:currentApps){
							if(appinfo.getAppid()== info.getKeyId()){
								StoreApi.reportPageStat(context,appinfo.getDownid(), 2);
							}
						}
					}
				}

			}

		} else {
			// Only when no tasks are cached, matching apps that were installed get an INSTALLED
			// task.
			for (int i = 0; i < appInfos.size(); i++) {
				AppInfo info = appInfos.get(appInfos.keyAt(i));
				if(installed && info.getApkname().equals(pkgName)){
					createTask(info,DownInfo.DownState.INSTALLED);
				}
			}
		}

	}

	private DownInfo createTask(AppInfo info, DownState state) {
		DownInfo task = buildTask(info, state);
		// The row is inserted first, so the task carries its database id before it enters the
		// cache.
		long id = taskDao.insert(task);
		task.setId(id);
		cacheTask(task);
		return task;
	}

	@NonNull
	private DownInfo buildTask(AppInfo info,DownState state) {
		DownInfo task = new DownInfo();
		fillTask(info, state, task);
		return task;
	}

	/**
	 * Resets progress to 0 on every call; syncTasks restores current afterwards when the state is
	 * unchanged. The download path comes from the game name, so "Foo" gives the path for
	 * "Foo.apk".
	 */
	private void fillTask(AppInfo info,DownState state, DownInfo task) {
		task.setType("app");
		task.setCurrent(0);
		task.setState(state);
		task.setUrl(info.getApkaddr());
		task.setDir(FileBitmapUtils.getDownloadPathForName(info.getGamename() + ".apk"));
		task.setName(info.getGamename());
		task.setIntro(info.getIntro());
		task.setTag(info.getTag());
		task.setThumbnail(info.getIconUrl());
		//标注APK包名
		task.setRemark(info.getApkname());
		task.setKeyId(info.getAppid());
	}

	
	/**
	 * Replaces the listener only when the task already has a callback from the service.
	 */
	public void setTaskCallback(int appid, DownloadListener2 listener) {
		DownInfo task = tasks.get(appid);
		if(null!=task && task.getCallback()!=null){
			task.getCallback().setListener(listener);
		}
	}

	public void startDownload(AppInfo app,DownloadListener2 listener,int downPostion) {
		DownInfo task = getTask(app.getAppid());
		if (task == null) {
			DownInfo info = createTask(app, DownState.DEFAULT);
			launchDownload(app,info,listener,downPostion);
		} else {
			// The existing task's state decides the action: PAUSED resumes, DOWNING goes to
			// startTask, DEFAULT launches a download, SUCCESS installs the APK and INSTALLED opens
			// the app.
			switch (task.getState()) {
			case PAUSED:
				resumeTask(task, listener);
				break;
			case DOWNING:
				startTask(task, listener);
				break;
			case DEFAULT:
				launchDownload(app,task,listener,downPostion);
				break;
			case SUCCESS:
				final String file = task.getDir();
				// If the APK path is empty or the install call returns false, the task falls back
				// to DEFAULT with progress 0 in memory only, and onPause tells the listener to
				// redraw.
				if (TextUtils.isEmpty(file) || !FileBitmapUtils.installApk(context, new File(file))) {
					UiUtils.showToast(context, R.string.appAlreadyDelete);
					task.setState(DownState.DEFAULT);
					task.setCurrent(0);
					if (listener != null) {
						listener.onPause(task);
					}
				}
				break;
			case INSTALLED:
				UiUtils.launchApp(context, app.getApkname());
			default:
				break;
			}

		}
	}
	
	/**
	 * 增加任务
	 */
	private void launchDownload(AppInfo app,DownInfo task,DownloadListener2 listener,int downPostion){
		final String filePath = task.getDir();
		// Stats are reported and initnum is raised even when no binder is connected.
		if (mBinder != null) {
			mBinder.startDownload(task, listener);
		}
		StoreApi.reportPageStat(context, app.getDownid(), downPostion);
		ReportSender.reportDownload(context, app.getAppid(), app.getGamename(),app.getApkaddr());
		// 更新App内存缓存中Initnum一次
		AppInfo appInfo = getAppInfo(app.getAppid());
		// The new value is the passed app's initnum plus one, so 41 becomes 42. A cached copy gets
		// that value; otherwise the passed app is stored with it.
		int initnum = app.getInitnum()+1;
		if (appInfo != null) {
			appInfo.setInitnum(initnum);
		}else{
			app.setInitnum(initnum);
			cacheApp(app);
		}
	}
	
	/**
	 * Passes the task and listener to the binder's pauseDownload.
	 */
	public void startTask(DownInfo task, DownloadListener2 listener) {
		if (mBinder != null) {
			mBinder.pauseDownload(task, listener);
		}
	}

	public void resumeTask(DownInfo task, DownloadListener2 listener) {
		// 恢复任务
		if (mBinder != null) {
			mBinder.resumeDownload(task, listener);
		}
	}

}
