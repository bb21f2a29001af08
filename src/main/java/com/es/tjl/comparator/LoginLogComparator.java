package com.es.tjl.comparator;

import com.es.appstore.util.AppUtils;
import com.es.tjl.entities.LoginDataLog;

import java.util.Comparator;

/**
 * Newest login first, by the "yyyy-MM-dd HH:mm:ss" time of each log; a log whose time does not
 * parse counts as the oldest. The login-log screen keeps the first entries of a list sorted so.
 */
public class LoginLogComparator implements Comparator<LoginDataLog> {

    @Override
    public int compare(LoginDataLog lhs, LoginDataLog rhs) {
        long left = lhs.getTime() == null ? 0 : AppUtils.parseToMillis(lhs.getTime());
        long right = rhs.getTime() == null ? 0 : AppUtils.parseToMillis(rhs.getTime());
        return left < right ? 1 : (left == right ? 0 : -1);
    }
}
