package com.es.tjl.main.home.loader;

import com.es.tjl.main.home.entity.NewsInfo;

import java.util.ArrayList;

import com.d.a.c.a_2;

class NewsListTypeToken extends a_2<ArrayList<NewsInfo>> {

	final NewsListCallBack parent;

	NewsListTypeToken(final NewsListCallBack parent) {
		this.parent = parent;
	}
}
