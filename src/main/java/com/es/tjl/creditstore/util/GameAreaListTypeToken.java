/*
 * Subclassing TypeToken records ArrayList<CreditGameAreaList>, so Gson can rebuild the list's
 * elements with their real type.
 */
package com.es.tjl.creditstore.util;

import com.google.gson.reflect.TypeToken;
import com.es.tjl.creditstore.entities.CreditGameAreaList;

import java.util.ArrayList;

final class GameAreaListTypeToken extends TypeToken<ArrayList<CreditGameAreaList>> {
}
