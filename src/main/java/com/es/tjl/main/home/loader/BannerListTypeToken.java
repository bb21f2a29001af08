package com.es.tjl.main.home.loader;

import com.es.tjl.store.entities.BannerInfo;

import java.util.ArrayList;

import com.d.a.c.a_2;

class BannerListTypeToken extends a_2<ArrayList<BannerInfo>> {

    final BannerListCallBack parent;

    BannerListTypeToken(final BannerListCallBack parent) {
        this.parent = parent;
    }
}
