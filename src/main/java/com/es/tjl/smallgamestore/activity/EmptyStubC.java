/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.es.tjl.smallgamestore.activity;

class EmptyStubC {
}
