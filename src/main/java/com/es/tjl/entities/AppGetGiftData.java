package com.es.tjl.entities;

import net.tsz.afinal.db.sqlite.ObjectJson;

/**
 * The result of a gift draw, as handed to an EmptyGiftCallback. No caller reads a field of it.
 */
public class AppGetGiftData extends ObjectJson {
}
