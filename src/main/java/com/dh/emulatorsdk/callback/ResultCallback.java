/*
 * Two-outcome callback: a typed result, or an error number and message.
 */
package com.dh.emulatorsdk.callback;

public interface ResultCallback<T> {
	void OnSuccess(T t);
	void OnFailure(int errorno, String strMsg);
}
