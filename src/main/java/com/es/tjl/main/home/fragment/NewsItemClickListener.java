/*
 * Opens an action page for a tapped news item, passing its title, content, picture and link as
 * share parameters; the page title comes from the news string resource.
 */
package com.es.tjl.main.home.fragment;

import android.view.View;

import com.es.app.R;
import com.es.tjl.main.home.entity.NewsInfo;
import com.es.tjl.openapi.util.HtmlJsApi;
import com.es.tjl.share.model.ShareParams;

class NewsItemClickListener implements View.OnClickListener {

	final NewsListFragment.NewsAdapter holder;
	final NewsInfo info;

	NewsItemClickListener(NewsListFragment.NewsAdapter holder, NewsInfo info) {
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// A fresh ShareParams is built on every tap from the NewsInfo captured at construction.
		ShareParams paramsShare = new ShareParams();
		// 新闻标题
		paramsShare.setTitle(info.getTitle());
		// 新闻内容
		paramsShare.setContent(info.getCont());
		paramsShare.setImageUrl(info.getShowpic());
		paramsShare.setTargetUrl(info.getUrl());

		// 打开"新闻"窗口
		HtmlJsApi.getInstance(holder.fragment.activity).openActionPage(holder.fragment.getString(R.string.news),
				paramsShare);
	}

}
