/*
 * Plain class, not a Callback, whose empty methods receive either the loaded areas with a
 * superPlayer int or a failure code and message.
 */
package com.es.tjl.creditstore.callback;

import com.es.tjl.creditstore.entities.CreditGameArea;

import java.util.List;

public class GameAreaCallback {

    public void onAreasLoaded(int superPlayer, List<CreditGameArea> areas) {
        
    }
    
    public void onAreasFailed(int code, String msg) {
        
    }
    
}
