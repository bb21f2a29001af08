package com.es.tjl.callback;

/**
 * Receives the text the user entered in an input dialog.
 */
public interface InputCallback {

    void onInput(String input);
}
