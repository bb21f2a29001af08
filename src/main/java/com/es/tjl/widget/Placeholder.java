/*
 * Empty package-private class with no fields or methods.
 */
package com.es.tjl.widget;

class Placeholder {
}
