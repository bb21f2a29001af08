package com.es.tjl.appstore.model;

import net.tsz.afinal.db.sqlite.ObjectJson;

import java.util.List;

/**
 * An app's detail as the store sends it: {"title": description text, "items": [{"name":
 * screenshot address}, ...]}.
 */
public class CategoryInfo extends ObjectJson {

	private String title;
	private List<Item> items;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public List<Item> getItems() {
		return items;
	}
	public void setItems(List<Item> items) {
		this.items = items;
	}

	/** One screenshot. */
	public static class Item {
		private String name;

		public String getName() {
			return name;
		}
	}
}
