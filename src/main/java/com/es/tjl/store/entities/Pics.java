package com.es.tjl.store.entities;

import java.io.Serializable;

/**
 * A screenshot of a store app: {"small": thumbnail path, "big": full picture path}, both
 * relative to the app's imgaddr.
 */
public class Pics implements Serializable {

    private static final long serialVersionUID = 1L;

    private String small;
    private String big;

    public String getSmall() {
        return small;
    }

    public String getBig() {
        return big;
    }
}
