package com.es.tjl.protocol;

/**
 * A message that can be written to the server as one whole frame.
 */
public interface Encodable {

    byte[] toBytes();
}
