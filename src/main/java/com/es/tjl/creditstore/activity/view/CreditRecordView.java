package com.es.tjl.creditstore.activity.view;

import com.es.tjl.creditstore.entities.CreditRecord;

import java.util.List;

/**
 * View contract for the credit record list, with reload and the account id.
 */
public interface CreditRecordView {
    
    List<CreditRecord> getRecords();
    
    void reload();
    
    int getAccountId();
    
}
