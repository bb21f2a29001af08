/*
 * Named Gson TypeToken whose generic superclass yields the type ArrayList<BannerInfo>. The parent
 * field is only stored.
 */
package com.es.tjl.main.home.loader;

import com.es.tjl.store.entities.BannerInfo;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class BannerListTypeToken extends TypeToken<ArrayList<BannerInfo>> {

    final BannerListCallBack parent;

    BannerListTypeToken(final BannerListCallBack parent) {
        this.parent = parent;
    }
}
