/*
 * Holds one shared string constant, the desktop shortcut key name.
 */
package com.es.tjl.app;


public class DesktopShortcutKeys {

    public final static String DESKTOP_SHORTCUT = "desktop_shortcut";

}
