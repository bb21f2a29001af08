/*
 * Shows or hides a point indicator on buttons and views. It compares a server config integer from
 * AnalyticsManager with a locally stored integer under the same preference key. To mark the point
 * read, it copies the server value into PreferenceStore. A separate daily sign point uses a
 * timestamp under "pSignEveryday": markSignToday writes the current time, and refreshSignPoint
 * shows the point again once DateUtils.daysBetween reports at least one day. Every method reads
 * appContext, so callers obtain the object through getInstance, which sets it.
 */
package com.es.tjl.main;

import android.content.Context;
import android.view.View;

import com.app.core.AnalyticsManager;
import com.es.tjl.app.PreferenceStore;
import com.es.appstore.util.DateUtils;
import com.es.tjl.widget.ImageSettingButton;
import com.es.tjl.widget.ImageTextButton;

public class PointVisibilityManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PointVisibilityManager instance ;
    
    /**
     * Application context taken from whatever Context was last passed to getInstance. Holding the
     * application context keeps the shared instance from retaining an Activity.
     */
    private Context appContext;
    
    public static PointVisibilityManager getInstance(Context context) {
        if(instance == null){
            instance = new PointVisibilityManager();
        }
        // Replaced on every call, even when the instance already existed.
        instance.appContext = context.getApplicationContext();
        return instance;
    }
    
    /**
     * Shows the point only when the local value is strictly below the server value. For example,
     * local 2 and server 3 gives VISIBLE, while local 3 and server 3 gives GONE. A null button
     * skips the whole check, and neither value is read.
     */
    public void updatePointVisibility(ImageTextButton button,String pref) {
        AnalyticsManager manager = AnalyticsManager.getInstance(appContext);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(appContext);
        if(button != null) {
            int serverPoint = manager.getConfigInt(appContext, pref);
            int localPoint = preferenceStore.getInt(pref);
            // A local value above the server value also hides the point, for example local 4 and
            // server 3.
            if(localPoint < serverPoint) {
                button.setPointVisibility(View.VISIBLE);
            }else{
                button.setPointVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Same comparison as the ImageTextButton overload, applied to an ImageSettingButton's point.
     */
    public void updatePointVisibility(ImageSettingButton button,String pref) {
        AnalyticsManager manager = AnalyticsManager.getInstance(appContext);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(appContext);
        if(button != null) {
            int serverPoint = manager.getConfigInt(appContext, pref);
            int localPoint = preferenceStore.getInt(pref);
            if(localPoint < serverPoint) {
                button.setPointVisibility(View.VISIBLE);
            }else{
                button.setPointVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Same rule for a plain View, but it toggles the view's own visibility rather than a point
     * inside a button.
     */
    public void updatePointVisibility(View view,String pref) {
        AnalyticsManager manager = AnalyticsManager.getInstance(appContext);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(appContext);
        if(view != null) {
            int serverPoint = manager.getConfigInt(appContext, pref);
            int localPoint = preferenceStore.getInt(pref);
            if(localPoint < serverPoint) {
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Marks the point read. It stores the server value locally so later updatePointVisibility
     * calls see equal values and hide the point, then hides the point on the button. The store is
     * updated even when the button is null.
     */
    public void markPointRead(ImageTextButton button,String pref) {
        AnalyticsManager manager = AnalyticsManager.getInstance(appContext);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(appContext);
        int serverPoint = manager.getConfigInt(appContext, pref);
        int localPoint = preferenceStore.getInt(pref);
        // Writes only when the values differ, and this works in both directions: local 5 with
        // server 3 stores 3, just as local 1 with server 3 does.
        if (localPoint != serverPoint) {
            preferenceStore.putInt(pref, serverPoint);
        }
        if(button != null) {
            button.setPointVisibility(View.GONE);
        }
    }
    
    /**
     * Same read-marking as the ImageTextButton overload, for an ImageSettingButton.
     */
    public void markPointRead(ImageSettingButton button,String pref) {
        AnalyticsManager manager = AnalyticsManager.getInstance(appContext);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(appContext);
        int serverPoint = manager.getConfigInt(appContext, pref);
        int localPoint = preferenceStore.getInt(pref);
        if (localPoint != serverPoint) {
            preferenceStore.putInt(pref, serverPoint);
        }
        if(button != null) {
            button.setPointVisibility(View.GONE);
        }
    }
    
    /**
     * Same read-marking for a plain View, hiding the view itself.
     */
    public void markPointRead(View view,String pref) {
        AnalyticsManager manager = AnalyticsManager.getInstance(appContext);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(appContext);
        int serverPoint = manager.getConfigInt(appContext, pref);
        int localPoint = preferenceStore.getInt(pref);
        if (localPoint != serverPoint) {
            preferenceStore.putInt(pref, serverPoint);
        }
        if(view != null) {
            view.setVisibility(View.GONE);
        }
    }
    
    /**
     * Shows the sign point when no positive timestamp is stored, or when DateUtils.daysBetween
     * between now and the last stored click is 1 or more. A result of 0 or below hides it. The
     * button is used without a null check.
     */
    public void refreshSignPoint(ImageTextButton button) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(appContext);
        long whenLastClick = preferenceStore.getLong("pSignEveryday");
        if(whenLastClick <= 0) {
            button.setPointVisibility(View.VISIBLE);
        }else{
            long dayDelta = DateUtils.daysBetween(System.currentTimeMillis(), whenLastClick);
            if(dayDelta >= 1) {
                button.setPointVisibility(View.VISIBLE);
            }else{
                button.setPointVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Same daily sign-point rule as the ImageTextButton overload, for an ImageSettingButton.
     */
    public void refreshSignPoint(ImageSettingButton button) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(appContext);
        long whenLastClick = preferenceStore.getLong("pSignEveryday");
        if(whenLastClick <= 0) {
            button.setPointVisibility(View.VISIBLE);
        }else{
            long dayDelta = DateUtils.daysBetween(System.currentTimeMillis(), whenLastClick);
            if(dayDelta >= 1) {
                button.setPointVisibility(View.VISIBLE);
            }else{
                button.setPointVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Records the current time under "pSignEveryday", so refreshSignPoint hides the point until
     * daysBetween reaches 1.
     */
    public void markSignToday( ) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(appContext);
        preferenceStore.putLong("pSignEveryday", System.currentTimeMillis());
    }
}
