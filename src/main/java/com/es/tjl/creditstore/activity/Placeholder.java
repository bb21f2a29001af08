/*
 * Empty class with no members or behaviour.
 */
package com.es.tjl.creditstore.activity;

class Placeholder {
}
