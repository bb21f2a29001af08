/*
 * View contract giving an int from getRecords, the current CreditPerAccount and a role id.
 */
package com.es.tjl.creditstore.activity.view;

import com.es.tjl.creditstore.entities.CreditPerAccount;

public interface CreditAccountView {
    
    int getRecords();
    
    CreditPerAccount getAccount();
    
    String getRoleId();

}
