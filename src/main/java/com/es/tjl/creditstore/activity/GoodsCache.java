/*
 * Process-wide cache of goods lists keyed by a string built from the good type, so the lists
 * outlive any one fragment. getGoods creates and stores an empty list for a missing key, so after
 * any read hasGoods reports true even when there are no goods. findGood and updateGood locate a
 * cached good by matching its id within one type's list.
 */
package com.es.tjl.creditstore.activity;

import com.dh.logsdk.log.Log;
import com.es.tjl.creditstore.entities.CreditGoodInfo;
import com.es.appstore.util.BeanPropertyCopier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsCache {

    /**
     * Created lazily on the first getInstance call. Its map is emptied only by clearCache.
     */
    private static GoodsCache instance;
    
    private HashMap<String, List<CreditGoodInfo>> cache = new HashMap<>();
    
    public static GoodsCache getInstance() {
        if (instance == null) {
            instance = new GoodsCache();
        }
        return instance;
    }
    
    public void clearCache() {
        cache.clear();
    }
    
    public void putGoods(String key, List<CreditGoodInfo> goods) {
        cache.put(key, goods);
    }
    
    /**
     * Never returns null. The list returned is the stored one, so adding to it changes the cache.
     */
    public List<CreditGoodInfo> getGoods(String key) {
        List<CreditGoodInfo> goods = cache.get(key);
        if (goods == null) {
            goods = new ArrayList<>();
            putGoods(key, goods);
        }
        return goods;
    }
    
    public List<CreditGoodInfo> getGoodsByType(int goodType) {
        return getGoods(buildCacheKey(goodType));
    }
    
    /**
     * For example, good type 3 gives the key "3CreditGoods".
     */
    public String buildCacheKey(int goodType) {
        return goodType + "CreditGoods";
    }
    
    public boolean containsKey(String cacheKey) {
        return cache.containsKey(cacheKey);
    }
    
    public boolean hasGoods(int goodType) {
        return containsKey(buildCacheKey(goodType));
    }
    
    /**
     * Returns the first cached item whose non-null id equals goodInfo's id, or null when the type
     * has no list or no match. The hasGoods check keeps the lookup from creating an empty entry
     * through getGoods.
     */
    public CreditGoodInfo findGood(int goodType, CreditGoodInfo goodInfo) {
        if (hasGoods(goodType)) {
            for (CreditGoodInfo item : getGoodsByType(goodType)) {
                if (item.getGoodId() != null && item.getGoodId().equals(goodInfo.getGoodId())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns true after the first matching item for which
     * BeanPropertyCopier.copyProperties(goodInfo, item) completes without an exception. A failed
     * copy is logged and the search moves on to later items with the same id; false means no copy
     * succeeded.
     */
    public boolean updateGood(int goodType, CreditGoodInfo goodInfo) {
        if (hasGoods(goodType)) {
            for (CreditGoodInfo item : getGoodsByType(goodType)) {
                if (item.getGoodId() != null && item.getGoodId().equals(goodInfo.getGoodId())) {
                    try {
                        BeanPropertyCopier.copyProperties(goodInfo, item);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(e.getMessage());
                    }
                }
            }
        }
        return false;
    }
    
}
