package com.es.tjl.signIn.entities;

/**
 * The credits one sign-in earns today, sent as resultInfo.
 */
public class SignCredit {
    private int resultInfo;

    public int getResultInfo() {
        return resultInfo;
    }
}
