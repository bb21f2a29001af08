/*
 * Generic result callback: onSuccess gets the typed result, onFailure an integer code and a
 * message.
 */
package com.es.app.callback;

public interface Callback<T> {

    void onSuccess(T result);

    void onFailure(int code, String errorMsg);
}
