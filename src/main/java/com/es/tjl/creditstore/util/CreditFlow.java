/*
 * Maps the kinds of credit flow to int signs.
 */
package com.es.tjl.creditstore.util;

public enum CreditFlow {
    /**
     * AllType's 0 matches neither branch in formatWithSign, so its amounts get no sign.
     */
    PayOut(-1), Income(1), AllType(0);

    private int sign;

    private CreditFlow(int sign) {
        this.sign = sign;
    }

    /**
     * 获取积分标识
     *
     * @return 积分标识
     */
    public int getSign() {
        return sign;
    }
}
