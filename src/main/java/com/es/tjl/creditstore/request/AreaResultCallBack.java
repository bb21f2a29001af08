package com.es.tjl.creditstore.request;

import com.es.tjl.creditstore.callback.GameAreaCallback;
import com.es.tjl.creditstore.entities.CreditGameArea;
import com.es.tjl.net.result.ApiResult;
import com.es.tjl.net.result.ResultType;
import com.google.gson.reflect.TypeToken;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.List;

/**
 * Parses the area list of a good ({"resultCode":1,"gameTypeId":id,"resultInfo":[areas]}) for a
 * GameAreaCallback, which gets the game type id with the areas.
 */
final class AreaResultCallBack extends AjaxCallBack<String> {

    private final GameAreaCallback listener;

    AreaResultCallBack(GameAreaCallback listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
        ApiResult result = CreditApi.parseWrappedResult(body, ResultType.ListArray, "resultInfo", CreditGameArea.class,
                TypeToken.getParameterized(List.class, CreditGameArea.class).getType(), "resultCode",
                CreditApi.CODE_SUCCESS, "resultInfo");
        if (result.getCode() == CreditApi.CODE_SUCCESS) {
            listener.onAreasLoaded(CreditApi.getIntField(body, "gameTypeId"), (List<CreditGameArea>) result.getData());
        } else {
            listener.onAreasFailed(result.getCode(), result.getMessage());
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        listener.onAreasFailed(errorNo, strMsg);
    }
}
