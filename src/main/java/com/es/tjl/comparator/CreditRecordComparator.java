package com.es.tjl.comparator;

import com.es.tjl.creditstore.entities.CreditRecord;

import java.util.Comparator;

/**
 * Newest credit record first. creditTime is "yyyy-MM-dd HH:mm:ss", so its text order is its time
 * order; a record without a time goes last.
 */
public class CreditRecordComparator implements Comparator<CreditRecord> {

    @Override
    public int compare(CreditRecord lhs, CreditRecord rhs) {
        String left = lhs.getCreditTime() == null ? "" : lhs.getCreditTime();
        String right = rhs.getCreditTime() == null ? "" : rhs.getCreditTime();
        return right.compareTo(left);
    }
}
