package com.es.tjl.callback2;

/**
 * Receives the result of a finished step; what the object is depends on the caller.
 */
public interface ResultCallback {

    void onResult(Object result);
}
