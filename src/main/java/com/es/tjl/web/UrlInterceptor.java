/*
 * Lets WebViewDialog's client claim URLs; true keeps them out of the WebView.
 */
package com.es.tjl.web;

/**
 * 网页链接拦截
 */
public interface UrlInterceptor {
    boolean shouldInterceptUrl(String url);
}
