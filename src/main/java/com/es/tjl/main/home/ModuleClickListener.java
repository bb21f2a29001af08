/*
 * Dispatches a tap on one home-screen module button by the module's entry id, opening the matching
 * screen through ActivityLauncher with an analytics event name and, for most entries, the button's
 * badge image. Entries 3 and 4 also pass the current account id, which stays 0 when no account is
 * current. Entry 9 checks the camera permission first and asks the fragment to request it instead
 * of scanning when it is missing. Entry 11 switches the home pager to its game tab instead of
 * starting a screen. Ids outside 1 to 11 do nothing.
 */
package com.es.tjl.main.home;

import android.content.Context;
import android.view.View;

import com.app.core.AnalyticsManager;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.PointVisibilityManager;
import com.es.tjl.main.safe.entity.SafeModuleInfo;
import com.es.appstore.util.ActivityLauncher;
import com.es.appstore.util.PermissionUtils;
import com.es.tjl.widget.ImageTextButton;

class ModuleClickListener implements View.OnClickListener {

    /**
     * Adapter that built this button; it gives access to the home fragment and its activity.
     */
    final HomeFragment.ModuleAdapter holder;
    /**
     * Module whose entry id selects the action.
     */
    final SafeModuleInfo moduleInfo;
    /**
     * The tapped button; its badge image is passed along to the launched screen.
     */
    final ImageTextButton button;

    ModuleClickListener(HomeFragment.ModuleAdapter holder, SafeModuleInfo moduleInfo, ImageTextButton button) {
        this.holder = holder;
        this.moduleInfo = moduleInfo;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        switch (moduleInfo.getEnterid()) {
            case 1:
                holder.homeFragment.adjustTime("Event_Adjust_Time_Via_Home_Module");
                break;
            case 2:
                ActivityLauncher.startMessageCentreWithStats(holder.homeFragment.activity, "Event_Enter_MSG_Via_Home_Module", button.getPointImage());
                break;
            case 3:
                AccountInfo account = AccountManager.getInstance().getCurrentAccount();
                int accountId = 0;
                if (account != null) {
                    accountId = account.accountId;
                }
                ActivityLauncher.startOneKeyLoginWithStats(holder.homeFragment.activity, "Event_Enter_One_Key_Via_Home_Module", button.getPointImage(), accountId);
                break;
            case 4:
                AccountInfo account2 = AccountManager.getInstance().getCurrentAccount();
                int accountId2 = 0;
                if (account2 != null) {
                    accountId2 = account2.accountId;
                }
                ActivityLauncher.startChangePhoneWithStats(holder.homeFragment.activity, "Event_Enter_Change_Phone_Via_Home_Module", button.getPointImage(), accountId2);
                break;
            case 5:
                ActivityLauncher.startCreditStoreWithStats(holder.homeFragment.activity, "Event_Enter_Credit_Store_Via_Home_Module", button.getPointImage());
                break;
            case 6:
                // Sign-in is the only launcher call here that gets no badge image.
                ActivityLauncher.startSignInActivity(holder.homeFragment.activity, "Event_Enter_Sign_Via_Home_Module");
                break;
            case 7:
                ActivityLauncher.startActivityCentreWithStats(holder.homeFragment.activity, "Event_Enter_Activity_Via_Home_Module", button.getPointImage());
                break;
            case 8:
                // Pay results go to ModulePayListener, which only defers to the PayListening base
                // behaviour.
                ActivityLauncher.startPay(holder.homeFragment.activity, "Event_Enter_Pay_Via_Home_Module", button.getPointImage(), new ModulePayListener(ModuleClickListener.this));
                break;
            case 9:
                Context context = holder.homeFragment.getActivity();
                boolean hasCamera = PermissionUtils.hasPermission(context, "android.permission.CAMERA");

                if (!hasCamera) {
                    String[] permissions = {"android.permission.CAMERA"};
                    // The scan is not started on this path; request code 3 is the same one
                    // ZbarClickListener uses, so both requests reach the fragment under one code.
                    PermissionUtils.requestFragmentPermissions(holder.homeFragment, permissions, 3);
                } else {
                    ActivityLauncher.startZbarScanWithStats(holder.homeFragment.activity, "Event_Enter_QR_Via_Home_Module", button.getPointImage());
                }
                break;
            case 10:
                ActivityLauncher.startTaskWithStats(holder.homeFragment.activity, "Event_Enter_Task_Via_Home_Module", button.getPointImage());
                break;
            case 11:
                AnalyticsManager.getInstance(holder.homeFragment.activity).trackNetType(holder.homeFragment.activity, "Event_Enter_Small_Game_Via_Home_Module");
                // The small game is a page inside the home pager rather than an activity. Its
                // badge is marked read under "pH5SmallGame" and the pager moves to the game tab.
                PointVisibilityManager.getInstance(holder.homeFragment.activity).markPointRead(button, "pH5SmallGame");
                holder.homeFragment.homeViewPager.setCurrentItem(HomeFragment.TAB_GAME);
                break;
        }
    }

}
