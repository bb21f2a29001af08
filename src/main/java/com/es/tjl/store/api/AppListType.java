/*
 * A TypeTokenBase subclass fixed to ArrayList<AppInfo>; its getType result tells parseList which
 * list to build.
 */
package com.es.tjl.store.api;

import com.es.tjl.store.entities.AppInfo;

import java.util.ArrayList;

import com.shared.base.reflect.TypeTokenBase;

class AppListType extends TypeTokenBase<ArrayList<AppInfo>> {

    final AppListRequestCallback callback;

    AppListType(AppListRequestCallback callback) {
        this.callback = callback;
    }
}
