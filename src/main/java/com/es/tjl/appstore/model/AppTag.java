package com.es.tjl.appstore.model;

/**
 * A banner of the app store; text is its image address. A new tag has none.
 */
public class AppTag {

	private String text;

	public String getText() {
		return text;
	}
}
