/*
 * Holds one rolling announcement's text and inherits the rest of its behaviour from afinal's
 * ObjectJson.
 */
package com.es.tjl.creditstore.entities;

import net.tsz.afinal.db.sqlite.ObjectJson;

public class CreditRollMsg extends ObjectJson {
	private String AnnContent;

	public String getAnnContent() {
		return AnnContent;
	}

	public void setAnnContent(String annContent) {
		AnnContent = annContent;
	}

}
