/*
 * Single callback that receives the CreditGoodInfo that was selected.
 */
package com.es.tjl.creditstore.activity.view;

import com.es.tjl.creditstore.entities.CreditGoodInfo;

public interface GoodSelectListener {

    void onGoodSelected(CreditGoodInfo good);
    
}
