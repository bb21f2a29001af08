package com.dh.paysdk.exception;

/**
 * Stand-in for the pay SDK's DHException (com.dh.paysdk, a billing service no registry serves):
 * a payment that could not be started.
 */
public class DHException extends Exception {

    public DHException(String message) {
        super(message);
    }
}
