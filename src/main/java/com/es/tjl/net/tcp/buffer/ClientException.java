/*
 * Unchecked exception for client errors; its four constructors mirror RuntimeException's, each
 * taking an optional message and cause.
 */
package com.es.tjl.net.tcp.buffer;

/**
 * client exception
 */
public class ClientException extends RuntimeException{

    private static final long serialVersionUID = -4138189188602563502L;

    public ClientException() {
    }

    public ClientException(String msg) {
        super(msg);
    }

    public ClientException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public ClientException(Throwable cause) {
        super(cause);
    }
}
