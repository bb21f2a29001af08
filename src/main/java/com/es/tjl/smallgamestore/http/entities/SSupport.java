package com.es.tjl.smallgamestore.http.entities;

import net.tsz.afinal.db.sqlite.ObjectJson;

/**
 * The answer to a like (gsupports): {"resultCode": 0 failed, 1 counted, 2 already given}.
 */
public class SSupport extends ObjectJson {

	private int resultCode;

	public int getResultCode() {
		return resultCode;
	}
}
