/*
 * Declares an empty public class with no fields or methods.
 */
package com.es.tjl.appstore;

public class AppStoreBase {
}
