/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.es.tjl.dialog;

class DialogMarker {
}
