package com.es.tjl.main.http.entities;

/**
 * The home screen effect: type 0 shows the picture at picpath over the screen; other types
 * show nothing.
 */
public class Animation {

    private int type;
    private String picpath;

    public int getType() {
        return type;
    }

    public String getPicpath() {
        return picpath;
    }
}
