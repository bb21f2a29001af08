package com.es.tjl.store.entities;

/**
 * A banner of the store or home page: {"banner": image address, "link": "0|apkname" (app
 * detail) or "1|url" (web page)}.
 */
public class BannerInfo {

    private String banner;
    private String link;

    public String getBanner() {
        return banner;
    }

    public String getLink() {
        return link;
    }
}
