package com.es.tjl.callback2;

import java.util.HashMap;

/**
 * Receives a pushed TCP packet together with the extras of the handler that accepted it.
 */
public interface PushListener {

    /**
     * @return true if the packet was handled
     */
    boolean onMessage(HashMap<String, Object> extras, byte[] data);
}
