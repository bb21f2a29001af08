package com.dh.emulatorsdk.entities;

import com.dh.friendsdk.entities.BaseEntity;

/**
 * One online player as listed in OnlinePlayer; its Id is the PlayerID a session is asked for.
 */
public class Player extends BaseEntity {

	private static final long serialVersionUID = -6082395714461357215L;

	private int Id;

	public int getId() {
		return Id;
	}
}
