/*
 * Declares an empty package-private class with no members.
 */
package com.es.tjl.appstore;

class AppStoreMarker {
}
