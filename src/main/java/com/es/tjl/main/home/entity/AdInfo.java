package com.es.tjl.main.home.entity;

/**
 * The home page advert. No caller reads a field of it.
 */
public class AdInfo {
}
