/*
 * An empty package-private class with no fields or methods.
 */
package com.es.appstore.util;

class EmptyHolder {
}
