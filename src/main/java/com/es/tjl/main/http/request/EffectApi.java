/*
 * Posts to the effect URL with no parameters through the inherited postRequest; AnimationCallBack
 * also calls its inherited parseObject to read the response.
 */
package com.es.tjl.main.http.request;

import android.content.Context;

import com.es.tjl.main.http.url.ApiUrls;
import com.es.tjl.net.result.ApiResponseParser;

import net.tsz.afinal.http.AjaxCallBack;

public class EffectApi extends ApiResponseParser {

    public static void requestEffect(Context context, AjaxCallBack<String> callBack) {
        postRequest(context, ApiUrls.EFFECT_URL, null, callBack);
    }
}
