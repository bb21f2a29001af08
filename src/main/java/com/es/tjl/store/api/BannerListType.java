/*
 * A TypeTokenBase subclass fixed to ArrayList<BannerInfo>; its getType result tells parseList
 * which list to build.
 */
package com.es.tjl.store.api;

import com.es.tjl.store.entities.BannerInfo;

import java.util.ArrayList;

import com.shared.base.reflect.TypeTokenBase;

class BannerListType extends TypeTokenBase<ArrayList<BannerInfo>> {

    final BannerCallback callback;

    BannerListType(BannerCallback callback) {
        this.callback = callback;
    }
}
