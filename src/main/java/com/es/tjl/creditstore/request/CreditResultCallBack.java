package com.es.tjl.creditstore.request;

import com.es.app.callback.Callback;
import com.es.tjl.net.result.ApiResult;
import com.es.tjl.net.result.ResultType;
import com.google.gson.reflect.TypeToken;

import net.tsz.afinal.http.AjaxCallBack;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Parses a credit store reply ({"resultCode":1,"resultInfo":data}) into a list or an object and
 * hands it to the listener; another code, or a request that failed, goes to onFailure.
 */
final class CreditResultCallBack<T> extends AjaxCallBack<String> {

    private final Callback<T> listener;
    private final ResultType resultType;
    private final Class<?> clazz;
    private final Type typeOf;

    private CreditResultCallBack(Callback<T> listener, ResultType resultType, Class<?> clazz, Type typeOf) {
        this.listener = listener;
        this.resultType = resultType;
        this.clazz = clazz;
        this.typeOf = typeOf;
    }

    static <E> CreditResultCallBack<List<E>> forList(Callback<List<E>> listener, Class<E> clazz) {
        return new CreditResultCallBack<List<E>>(listener, ResultType.ListArray, clazz,
                TypeToken.getParameterized(List.class, clazz).getType());
    }

    static <E> CreditResultCallBack<E> forObject(Callback<E> listener, Class<E> clazz) {
        return new CreditResultCallBack<E>(listener, ResultType.CustomObject, clazz, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
        ApiResult result = CreditApi.parseWrappedResult(body, resultType, "resultInfo", clazz, typeOf,
                "resultCode", CreditApi.CODE_SUCCESS, "resultInfo");
        if (listener == null) {
            return;
        }
        if (result.getCode() == CreditApi.CODE_SUCCESS) {
            listener.onSuccess((T) result.getData());
        } else {
            listener.onFailure(result.getCode(), result.getMessage());
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (listener != null) {
            listener.onFailure(errorNo, strMsg);
        }
    }
}
