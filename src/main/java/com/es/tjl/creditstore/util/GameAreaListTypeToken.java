package com.es.tjl.creditstore.util;

import com.d.a.c.a_2;
import com.es.tjl.creditstore.entities.CreditGameAreaList;

import java.util.ArrayList;

/**
 * Its type argument must stay the same as the list type saved by saveGameAreaList.
 */
final class GameAreaListTypeToken extends a_2<ArrayList<CreditGameAreaList>> {
}
