/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.es.tjl.signIn.activity;

class SignInPlaceholder {
}
