/*
 * Credit store helpers: normalizing date strings, formatting signed credits, checking a good's
 * purchase limits, and saving or loading area lists per game type. Area lists are stored in
 * PreferenceStore as Gson JSON, keyed by the game type id.
 */
package com.es.tjl.creditstore.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.creditstore.entities.CreditGameAreaList;
import com.es.tjl.creditstore.entities.CreditGoodInfo;
import com.es.appstore.util.AppUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CreditStoreUtils {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DATE_TIME_PATTERN);

    /**
     * 将时间字符串规范为 yyyy/MM/dd 格式，解析失败时原样返回
     *
     * @param date 时间字符串
     * @return yyyy/MM/dd格式的时间字符串
     */
    public static String normalizeDate(String date) {
        try {
            // parse reads only what it needs from the start, so trailing text such as a time is
            // dropped and the date comes back zero-padded; text that does not start with a slash
            // date, and null, throw, are caught and come back unchanged.
            date = slashDateFormat.format(slashDateFormat.parse(date));
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * 按积分记录标识给积分加上正负号
     *
     * @param point 积分
     * @param flag  积分记录标识
     * @return 积分
     */
    public static String formatWithSign(int point, int flag) {
        StringBuilder builder = new StringBuilder();
        // Example: point 20 with flag -1 gives "-20", flag 1 gives "+20", and flag 0 gives "20".
        if (flag == CreditFlow.PayOut.getSign()) {
            builder.append("-");
        } else if (flag == CreditFlow.Income.getSign()) {
            builder.append("+");
        }
        builder.append(point);
        return builder.toString();
    }

    public static boolean isActivityPriceClosed(CreditGoodInfo info) {
        String nowTime = dateTimeFormat.format(new Date());
        // Writes now in the same pattern as the close time and treats a positive compareDateTime
        // result as closed.
        return AppUtils.compareDateTime(nowTime, info.getGoodActivityPriceCloseTime(), DATE_TIME_PATTERN) > 0;
    }

    public static boolean isPurchaseLimited(CreditGoodInfo info) {
        // Short-circuit evaluation means the close-time check runs only when the activity price is
        // above 0.
        return info.isGoodLimitBuyIsTime() ||
                (info.getGoodActivityPrice() > 0 && !isActivityPriceClosed(info))
                || info.getGoodLimitBuyCount() > 0;
    }

    public static void saveGameAreaList(Context context, ArrayList<CreditGameAreaList> list, int gameTypeId) {
        PreferenceStore pref = PreferenceStore.getInstance(context);
        final Gson gson = new Gson();
        String listString = gson.toJson(list);

        // The key is the id in decimal, so 12 becomes "12"; a later save for the same id replaces
        // the value.
        pref.putString("" + gameTypeId, listString);
    }

    public static ArrayList<CreditGameAreaList> loadGameAreaList(Context context, int gameTypeId) {
        PreferenceStore pref = PreferenceStore.getInstance(context);
        String listString = pref.getString("" + gameTypeId);

        final Gson gson = new Gson();
        ArrayList<CreditGameAreaList> list = null;
        // Returns null, not an empty list, when nothing is stored for this id.
        if (!TextUtils.isEmpty(listString)) {
            Type listType = new GameAreaListTypeToken().getType();
            list = gson.fromJson(listString, listType);
        }

        return list;
    }
}
