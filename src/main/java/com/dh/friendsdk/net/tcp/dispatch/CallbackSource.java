/*
 * Supplies an interceptor and a response writer, and either lookup may throw.
 */
package com.dh.friendsdk.net.tcp.dispatch;

public interface CallbackSource {
    Interceptor getInterceptor() throws Exception;
    ResponseWriter getResponseWriter() throws Exception;
}
