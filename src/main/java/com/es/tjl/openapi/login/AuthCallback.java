/*
 * Turns the afinal HTTP result of the login post into calls on an EmptyCallback. A successful body
 * is parsed by StringListParser as XML, and the text of its first string element goes to the
 * listener. An empty result or a parse error becomes onFailure(-2, ...). A transport failure
 * forwards the library's error number and message unchanged.
 */
package com.es.tjl.openapi.login;

import com.es.tjl.openapi.callback.EmptyCallback;
import com.es.tjl.openapi.util.NetUtils;
import com.es.tjl.openapi.xml.StringListParser;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

final class AuthCallback extends AjaxCallBack {
    final EmptyCallback listener;

    AuthCallback(final EmptyCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }

    public void handleResponse(final String t) {
        super.onSuccess(t);
        StringListParser parser = new StringListParser();
        try {
            List<String> strings = parser.parse(NetUtils.toInputStream(t));
            // Only the first parsed value is delivered: a body with two string elements reports
            // the first one's text and drops the second.
            if (strings.size() > 0 && listener != null) {
                listener.onSuccess(strings.get(0));
            } else if (listener != null) {
                listener.onFailure(-2, "parse data err form server  ");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(-2, "parse data err form server  ");
            }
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
