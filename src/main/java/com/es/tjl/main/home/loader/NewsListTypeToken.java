/*
 * Named Gson TypeToken for ArrayList<NewsInfo>, resolved from its generic superclass. The parent
 * field is only stored.
 */
package com.es.tjl.main.home.loader;

import com.es.tjl.main.home.entity.NewsInfo;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class NewsListTypeToken extends TypeToken<ArrayList<NewsInfo>> {

	final NewsListCallBack parent;

	NewsListTypeToken(final NewsListCallBack parent) {
		this.parent = parent;
	}
}
