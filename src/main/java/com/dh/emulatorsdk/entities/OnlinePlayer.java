package com.dh.emulatorsdk.entities;

import com.dh.friendsdk.entities.BaseEntity;

import java.util.ArrayList;

/**
 * Answer of /OnlinePlayer: how many players are online and the list of them. isReserve is not
 * part of the answer; EmulatorApi sets it to tell which URL answered.
 */
public class OnlinePlayer extends BaseEntity {

	private static final long serialVersionUID = 4213058276934950168L;

	public boolean isReserve;

	private int OnlineNum;
	private ArrayList<Player> Players;

	public int getOnlineNum() {
		return OnlineNum;
	}
	public ArrayList<Player> getPlayers() {
		return Players;
	}
}
