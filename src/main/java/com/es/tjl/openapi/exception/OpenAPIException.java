package com.es.tjl.openapi.exception;

/**
 * Thrown by the open API helpers when a result cannot be built.
 */
public class OpenAPIException extends Exception {

    private static final long serialVersionUID = 1L;

    public OpenAPIException(String message) {
        super(message);
    }
}
