/*
 * Callback that receives a list of BannerInfo or a failure code and message; both handlers have
 * empty bodies and act only when overridden.
 */
package com.es.tjl.store.callback2;

import com.es.app.callback.Callback;
import com.es.tjl.store.entities.BannerInfo;

import java.util.ArrayList;

/**
 * Description: BannerList接口的callback
 */

public class BannerListCallback implements Callback<ArrayList<BannerInfo>> {
    @Override
    public void onSuccess(ArrayList<BannerInfo> bannerList) {

    }

    @Override
    public void onFailure(int failCode, String failMsg) {

    }
}
