package com.es.tjl.creditstore.request;

import android.content.Context;

import com.es.tjl.creditstore.callback.AccountCallback;
import com.es.tjl.creditstore.callback.GameAreaCallback;
import com.es.tjl.creditstore.callback.GameRoleCallback;
import com.es.tjl.creditstore.callback.GameTabCallback;
import com.es.tjl.creditstore.callback.GoodListCallback;
import com.es.tjl.creditstore.callback.IntegerCallback;
import com.es.tjl.creditstore.callback.OrderDetailCallback;
import com.es.tjl.creditstore.callback.RecordsCallback;
import com.es.tjl.creditstore.callback.RollMsgCallback;
import com.es.tjl.creditstore.entities.CreditGameRole;
import com.es.tjl.creditstore.entities.CreditGoodInfo;
import com.es.tjl.creditstore.entities.CreditOrderDetail;
import com.es.tjl.creditstore.entities.CreditPerAccount;
import com.es.tjl.creditstore.entities.CreditPerGameTab;
import com.es.tjl.creditstore.entities.CreditRecord;
import com.es.tjl.creditstore.entities.CreditRollMsg;

/**
 * Entry points for the credit store calls (also used by sign-in and tasks for the points). Each
 * answer reaches the given callback on the main thread; an empty list fails with -97
 * (ErrorCode.ERROR_CODE_EMPTY_LIST).
 */
public class CreditStoreApi {

    /** The account's points. */
    public static void getPoints(Context context, String accountId, AccountCallback callback) {
        CreditApi.fetchPoints(context, accountId, CreditResultCallBack.forObject(callback, CreditPerAccount.class));
    }

    /** One tab per game. */
    public static void getGameTabs(Context context, GameTabCallback callback) {
        CreditApi.fetchGameTabs(context, CreditResultCallBack.forList(callback, CreditPerGameTab.class));
    }

    /** The announcements of the marquee. */
    public static void getAnnounceList(Context context, RollMsgCallback callback) {
        CreditApi.fetchAnnounces(context, CreditResultCallBack.forList(callback, CreditRollMsg.class));
    }

    /** One page (from 1) of a game's goods, with the account's purchase counts. */
    public static void getPropList(Context context, String accountId, int gameTypeId, int page, GoodListCallback callback) {
        CreditApi.fetchProps(context, accountId, gameTypeId, page, CreditResultCallBack.forList(callback, CreditGoodInfo.class));
    }

    /** The areas of the game a good belongs to. */
    public static void getZoneListByPropId(Context context, String goodId, GameAreaCallback callback) {
        CreditApi.fetchZones(context, goodId, new AreaResultCallBack(callback));
    }

    /** The account's roles in one area of a game. */
    public static void getRoleListByZoneId(Context context, int gameTypeId, String accountId, int areaId, GameRoleCallback callback) {
        CreditApi.fetchRoles(context, gameTypeId, accountId, areaId, CreditResultCallBack.forList(callback, CreditGameRole.class));
    }

    /**
     * Exchanges count of a good for points, delivered to a role; the success value is the points
     * left.
     */
    public static void dedPointGiveProp(Context context, int gameTypeId, String accountId, int areaId, int gameUserId,
                                        String goodId, int count, IntegerCallback callback) {
        CreditApi.exchange(context, gameTypeId, accountId, areaId, gameUserId, goodId, count,
                CreditResultCallBack.forObject(callback, Integer.class));
    }

    /** The account's income and payout records; type 0 is all. */
    public static void getPointsRecord(Context context, String accountId, int type, RecordsCallback callback) {
        CreditApi.fetchRecords(context, accountId, type, CreditResultCallBack.forList(callback, CreditRecord.class));
    }

    /** The order a payout record stands for. */
    public static void getPointsOrderDetail(Context context, String accountId, String creditId, OrderDetailCallback callback) {
        CreditApi.fetchOrderDetail(context, accountId, creditId, CreditResultCallBack.forObject(callback, CreditOrderDetail.class));
    }
}
