/*
 * Credit store home screen that shows the account's masked name, avatar and points, a scrolling
 * announcement strip, and one pager tab of goods per game. onCreate binds the views and, only when
 * AccountManager has a current account, requests points, game tabs and announcements. Each reply
 * lands in a handler class that updates views, and the tab reply rebuilds the pager and the tab
 * bar. Without an account only the login entry is shown and accountId stays 0, which fetchAccount
 * and openGameArea treat as no account. The game area button maps each tab's first good id to its
 * tab and opens CreditGameAreaFragment with that map.
 */
package com.es.tjl.creditstore.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.core.AnalyticsManager;
import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.creditstore.activity.view.CreditAccountView;
import com.es.tjl.creditstore.callback.AccountCallback;
import com.es.tjl.creditstore.callback.GameTabCallback;
import com.es.tjl.creditstore.callback.RollMsgCallback;
import com.es.tjl.creditstore.entities.CreditGoodInfo;
import com.es.tjl.creditstore.entities.CreditPerAccount;
import com.es.tjl.creditstore.entities.CreditPerGameTab;
import com.es.tjl.creditstore.entities.CreditRollMsg;
import com.es.tjl.creditstore.request.CreditApi;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.LoginActivity;
import com.es.appstore.util.ActivityLauncher;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.FileBitmapUtils;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.CircularImageView;
import com.es.tjl.widget.MarqueeView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CreditHome extends BaseActivity implements CreditAccountView {

    private MarqueeView rollMsgView;
    private CircularImageView avatarImv;
    private TextView      nameTv;

    private TextView creditSumTv;
    private Button   exchangeBtn;

    /**
     * Zero means no account; hasAccount, fetchAccount and openGameArea test for a positive id, and
     * getRecords hands it to the pages.
     */
    private int accountId = 0;
    private View accountLayout;
    private LinearLayout loginAccountLayout;

    /**
     * Filled only by GameTabResultHandler; the pager's count, titles and page arguments are all
     * read from this list, so each change must be followed by notifyDataSetChanged.
     */
    private List<CreditPerGameTab> gameTabs = new ArrayList<>();

    private CreditStoreGameAdapter gameAdapter;

    private ViewPager gamePager;

    private TabLayout tabBar;

    private CreditPerAccount account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.creditstore_home_layout);

        setHeaderEnabled(true);
        bindViews();
        // Runs after bindViews because it writes straight into the bound views.
        loadAccount();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeaderText(R.string._creditstore_);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rollMsgView != null) {
            // Stops the marquee scrolling that showRollMessages started.
            rollMsgView.stopScroll();
        }
    }

    private void bindViews() {
        rollMsgView = (MarqueeView) findViewById(R.id.credit_roll_msg_tv);

        creditSumTv = (TextView) findViewById(R.id.credit_sum_tv);
        avatarImv = (CircularImageView) findViewById(R.id.avatar_imv);
        nameTv = (TextView) findViewById(R.id.name_txtv);
        ButtonClickListener mListener = new ButtonClickListener();
        exchangeBtn = (Button) findViewById(R.id.credit_exchange_btn);
        // The button is labelled for earning credit and opens the task screen through
        // openExchange.
        exchangeBtn.setText(R.string.task_credit_earn);
        exchangeBtn.setOnClickListener(mListener);

        accountLayout = findViewById(R.id.credit_account_layout);
        loginAccountLayout = (LinearLayout) findViewById(R.id.credit_login_account_layout);
        loginAccountLayout.setOnClickListener(mListener);

        findViewById(R.id.game_area_btn).setOnClickListener(mListener);
        findViewById(R.id.credit_detail_btn).setOnClickListener(mListener);
        gamePager = (ViewPager) findViewById(R.id.credit_store_game_pager);
        gameAdapter = new CreditStoreGameAdapter(getSupportFragmentManager());
        gamePager.setAdapter(gameAdapter);
        tabBar = (TabLayout) findViewById(R.id.tab_bar);
        // The tab bar takes its tabs and titles from the pager's adapter.
        tabBar.setupWithViewPager(gamePager);
    }

    private void loadAccount() {
        //fetch login account
        AccountInfo info = AccountManager.getInstance().getCurrentAccount();

        if(info != null) {
            accountId = info.accountId;
            // Shows 0 points until AccountResultHandler replies.
            creditSumTv.setText(String.format(getString(R.string.task_credit_sum), 0));
            fetchAccount(accountId);
            nameTv.setText(AppUtils.maskAccount(info.accountName));

            //load the avatar
            File headImage = FileBitmapUtils.getHeadImageFile(info.accountId + "");
            // The avatar comes from the locally stored head image for this account id; when the
            // file is missing or not a regular file, or when decoding returns null, the layout's
            // default image stays.
            Bitmap avatarBitmap = null;
            if (headImage != null && headImage.exists() && headImage.isFile()) {
                avatarBitmap = BitmapFactory.decodeFile(headImage.getPath());
            }

            if (avatarBitmap != null) {
                avatarImv.setImageBitmap(avatarBitmap);
                // The default background is removed only once a decoded image is in place.
                avatarImv.setBackgroundResource(0);
            }
            // Tabs and announcements are requested only for a logged-in account.
            CreditApi.CreditStoreApi.getGameTabs(this, new GameTabResultHandler());
            CreditApi.CreditStoreApi.getAnnounceList(this,  new RollMsgResultHandler());
            accountLayout.setVisibility(View.VISIBLE);
            loginAccountLayout.setVisibility(View.GONE);

        } else {
            accountLayout.setVisibility(View.GONE);
            loginAccountLayout.setVisibility(View.VISIBLE);
            accountId = 0;
        }
    }

    private boolean hasAccount() {
        return accountId >0;
    }

    /**
     * Applies a changed account. A numeric, different id replaces accountId, reloads the current
     * page if an account was set before, and resets the points text to 0. For example, going from
     * 12 to 15 refreshes the visible page, while going from 0 to 15 only stores the id.
     */
    private void refreshAccount(AccountInfo info) {
        String newId = String.valueOf(info.accountId);

        if (AppUtils.isNumeric(newId) && (Integer.valueOf(newId) != accountId)) {
            boolean hasAccount = hasAccount();
            accountId = Integer.valueOf(newId);
            if (hasAccount) {
                gameAdapter.refreshPage(gamePager.getCurrentItem());
            }
            creditSumTv.setText(String.format(getString(R.string.task_credit_sum), 0));
        }
    }

    /**
     * No points request is made without a positive account id.
     */
    private void fetchAccount(int accountId) {
        if (accountId > 0) {
            CreditApi.CreditStoreApi.getPoints(this, String.valueOf(accountId), new AccountResultHandler());
        }
    }

    /**
     * Each announcement's content becomes one marquee line, in list order, and scrolling starts at
     * once.
     */
    private void showRollMessages(List<CreditRollMsg> list){
        ArrayList<String> roll = new ArrayList<>();
        for (CreditRollMsg msg : list){
            roll.add(msg.getAnnContent());
        }
        rollMsgView.setTexts(roll);
        rollMsgView.startScroll();
    }

    private void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);

        intent.putExtra("LoginType", 0);
        startActivity(intent);

        // This screen is closed, so the login screen replaces it.
        finish();
    }

    private void openDetail() {
        AnalyticsManager.getInstance(this).trackNetType(this, "Event_Enter_Credit_Detail");
        Intent intent = new Intent(this, CreditDetailActivity.class);
        intent.putExtra("key_account_id", accountId);
        startActivity(intent);

    }

    @Override
    public int getRecords() {
        // Exposes the account id through CreditAccountView.
        return accountId;
    }

    @Override
    public CreditPerAccount getAccount() {
        return this.account ;
    }

    @Override
    public String getRoleId() {
        // Builds the switcher tag from the pager's id and its current page; it is null before
        // bindViews.
        return gamePager != null ? AppUtils.makeSwitcherTag(gamePager.getId(), (long) gamePager.getCurrentItem()) : null;
    }

    public void showErrorAndFinish(String tip) {
        UiUtils.showToast(this, tip);
        finish();
    }

    /**
     * Maps the first good id of each tab's page fragment to that tab, and leaves out tabs with no
     * goods. For example, three tabs where the second has no goods give a two-entry map, and so
     * multi mode. A repeated good id keeps its first position but takes the later tab.
     */
    private void openGameArea() {
        AnalyticsManager.getInstance(this).trackNetType(this, "Event_Enter_Bind_Game_Area");
        int size = gameTabs.size();
        Map<String, CreditPerGameTab> mMap = new LinkedHashMap<>(size);
        if (size > 0 && gameAdapter != null) {
            for (int i = 0; i < size; i++) {
                CreditPerGameFragment frag = (CreditPerGameFragment) gameAdapter.getItem(i);
                if (frag != null) {
                    List<CreditGoodInfo> goods = frag.getGoods();
                    if (goods.size() > 0) {
                        mMap.put(goods.get(0).getGoodId(), gameTabs.get(i));
                    }
                }
            }
        }
        // The dialog needs a logged-in account and at least one game; otherwise the area error
        // toast is shown.
        if (accountId > 0 && mMap.size() >= 1) {
            Bundle args = new Bundle();
            args.putSerializable(CreditGameAreaFragment.KEY_GOODS_NAME_MAP, (Serializable) mMap);
            args.putInt(CreditGameAreaFragment.KEY_ACCOUNT_ID, accountId);
            // Uses the same rule as the fragment, which derives its own mode from the map size.
            args.putInt(CreditGameAreaFragment.KEY_OPEN_MODE, mMap.size() > 1 ? CreditGameAreaFragment.OPEN_MODE_MULTI : CreditGameAreaFragment.OPEN_MODE_SINGLE);
            CreditGameAreaFragment.newInstance(args).show(getSupportFragmentManager(), "handle_game_area");
        } else {
            UiUtils.showToast(this, R.string.game_area_get_error);
        }
    }

    private void openExchange() {
        ActivityLauncher.startTaskWithStats(this, "Event_Enter_Task_Via_Credit_Store", null);
    }


    //tab
    class OnCreditPageChangeL implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.d("onPageSelected : " + position);
            try {
                // Finds the page fragment under the switcher tag for the new position and
                // refreshes its goods; any exception, such as a fragment of another type, is only
                // logged.
                android.support.v4.app.Fragment frg = getSupportFragmentManager().findFragmentByTag(AppUtils.makeSwitcherTag(gamePager.getId(), (long) position));
                if (frg != null) {
                    ((CreditPerGameFragment) frg).refreshGoods();
                }
            } catch (Exception e) {
                Log.e(e.getMessage());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    //fragment content
    class CreditStoreGameAdapter extends FragmentPagerAdapter {

        private FragmentManager fragmentManager;

        /**
         * One tag is appended on every instantiateItem call, in call order, and refreshPage reads
         * entries by index.
         */
        private List<String> pageTags = new ArrayList<>();


        public CreditStoreGameAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            String gameName = "";
            int gameId = 0;
            // A position beyond gameTabs gives a page with game id 0 and an empty name.
            if (position < gameTabs.size()) {
                gameId = gameTabs.get(position).getGameTypeId();
                gameName = gameTabs.get(position).getGameName();
            }
            return CreditPerGameFragment.newInstance(gameId, gameName, CreditHome.this);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions beyond the list get the title "Unknown" instead of failing.
            return position > gameTabs.size() - 1 ? "Unknown" : gameTabs.get(position).getGameName();
        }

        @Override
        public int getCount() {
            return gameTabs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The tag is recorded from the container id and position before the superclass
            // attaches or reuses the fragment.
            pageTags.add(AppUtils.makeSwitcherTag(container.getId(), (long) position));
            Object obj = super.instantiateItem(container, position);
            return obj;
        }

        public void refreshPage(int position) {
            try {
                // A missing index or a wrong fragment type throws; the exception is caught and
                // only logged.
                android.support.v4.app.Fragment frg = fragmentManager.findFragmentByTag(pageTags.get(position));
                if (frg != null) {
                    ((CreditPerGameFragment) frg).refreshGoods();
                }
            } catch (Exception e) {
                Log.e(e.getMessage());
            }
        }

    }


    class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.credit_login_account_layout:
                    gotoLogin();
                    break;
                case R.id.credit_exchange_btn:
                    openExchange();
                    break;
                case R.id.credit_detail_btn:
                    openDetail();
                    break;
                case R.id.game_area_btn:
                    openGameArea();
                    break;
            }
        }
    }

    class AccountResultHandler extends AccountCallback {
        /**
         * Keeps the reply as account, so getAccount serves it to the pages, and shows its points;
         * a null reply leaves both unchanged.
         */
        @Override
        public void onSuccess(CreditPerAccount perAccount) {
            super.onSuccess(perAccount);
            Log.d("get per Account success   ");
            if (perAccount != null) {
                account = perAccount;
                creditSumTv.setText(String.format(getString(R.string.task_credit_sum), perAccount.getPoints()));
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            super.onFailure(errorCode, errorMsg);
            Log.e(errorMsg);
            //request failed
            creditSumTv.setText(String.format(getString(R.string.task_credit_sum), 0));
        }
    }

    class RollMsgResultHandler extends RollMsgCallback{
        @Override
        public void onSuccess(List<CreditRollMsg> msgList) {
            super.onSuccess(msgList);
            rollMsgView.setVisibility(View.VISIBLE);
            showRollMessages(msgList);
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            super.onFailure(errorCode, errorMsg);
            Log.e(errorMsg);
            // INVISIBLE hides the strip but keeps its space in the layout.
            rollMsgView.setVisibility(View.INVISIBLE);
        }
    }

    class GameTabResultHandler extends GameTabCallback {

        @Override
        public void onSuccess(List<CreditPerGameTab> list) {
            super.onSuccess(list);
            gameTabs.clear();
            gameTabs.addAll(list);
            gameAdapter.notifyDataSetChanged();
            tabBar.setTabsFromPagerAdapter(gameAdapter);
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            super.onFailure(errorCode, errorMsg);
            // A failure empties the pager, but the tab bar is not rebuilt here.
            gameTabs.clear();
            gameAdapter.notifyDataSetChanged();
        }
    }


}
