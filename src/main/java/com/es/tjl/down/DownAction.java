package com.es.tjl.down;

public enum DownAction {
	UndoRunning,// 取消正在下载
	UndoWaitting// 取消等待下载
}
