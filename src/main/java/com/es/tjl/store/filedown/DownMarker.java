/*
 * Declares an empty package-private class with no members.
 */
package com.es.tjl.store.filedown;

class DownMarker {
}
