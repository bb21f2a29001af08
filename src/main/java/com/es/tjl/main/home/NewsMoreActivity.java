/*
 * Hosts a three-tab screen of news, activities and messages in a ViewPager whose pages are
 * fragments added once to the pager container and afterwards only shown or hidden. onCreate adds
 * the three fragments under the tags "news", "activity" and "msg", or finds them again after
 * recreation, and applies that at once before wiring the TabLayout with custom tab views. The
 * page-change listener decides which fragment acts as back or close handler and what the shared
 * top-right button shows. The back and close listeners and onBackPressed read those handlers,
 * falling back to finishing the activity. The default_position intent extra picks the first tab.
 */
package com.es.tjl.main.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.core.AnalyticsManager;
import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.main.home.fragment.ActivitiesFragment;
import com.es.tjl.main.home.fragment.NewsListFragment;
import com.es.tjl.secret.MessageCenterFragment;
import com.es.tjl.widget.BaseActivity;

/**
 * 资讯界面。
 */
public class NewsMoreActivity extends BaseActivity {
    /**
     * Intent extra holding the tab index to open; absent means TAB_NEWS.
     */
    public static final String EXTRA_DEFAULT_POSITION = "default_position";
    /**
     * Tab indexes, which are also the pager positions MsgAdapter serves.
     */
    public static final int TAB_NEWS = 0;
    public static final int TAB_ACTIVITIES = 1;
    public static final int TAB_MESSAGES = 2;

    public static final String TITLE_NEWS = "资讯";
    public static final String TITLE_ACTIVITIES = "活动";
    public static final String TITLE_MESSAGES = "消息";

    /**
     * Modes stored as the close button's tag on the messages tab; onPageSelected turns the tag
     * back into button text.
     */
    public static final String TAG_EDIT = "edit";
    public static final String TAG_CANCEL = "cancel";
    public static final String TAG_DELETE = "delete";
    public static final String TAG_CLOSE = "close";

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MsgAdapter adapter;
    private NewsListFragment newsFragment;
    private ActivitiesFragment activitiesFragment;
    private MessageCenterFragment messagesFragment;
    /**
     * Receives the top-right button itself when it is tapped; on the messages tab this is the
     * message centre fragment.
     */
    public interface CloseHandler {
        void onClose(Button button);
    }

    /**
     * Takes over both the back button and system back presses; set to the activities fragment
     * while its tab is selected.
     */
    public interface BackHandler {
        void handleBack();
    }

    /**
     * Package-visible so the click listeners can read them; null means the default of finishing
     * the activity.
     */
    CloseHandler closeHandler;
    BackHandler backHandler;

    Button closeButton;

    /**
     * Mode last read from the close button's tag; starts as TAG_CLOSE.
     */
    private String currentAction = TAG_CLOSE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_more);

        Button btn_back = (Button) findViewById(R.id.back_btn);
        btn_back.setOnClickListener(new BackClickListener(this));
        
        closeButton = (Button) findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new CloseClickListener(this));

        // All three fragments are added straight into the pager container in one transaction.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        viewPager = (ViewPager) findViewById(R.id.news_viewpager);
        adapter = new MsgAdapter(fragmentManager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new NewsMorePageChangeListener());

        // Only the news fragment is checked; the three are created and added together, so after
        // recreation they are all found again by tag.
        newsFragment = (NewsListFragment) fragmentManager.findFragmentByTag("news");
        activitiesFragment = (ActivitiesFragment) fragmentManager.findFragmentByTag("activity");
        messagesFragment = (MessageCenterFragment) fragmentManager.findFragmentByTag("msg");
        if (newsFragment == null) {
            newsFragment = NewsListFragment.newInstance();
            activitiesFragment = ActivitiesFragment.newInstance();
            messagesFragment = MessageCenterFragment.newInstance();

            transaction.add(R.id.news_viewpager, newsFragment, "news");
            transaction.add(R.id.news_viewpager, activitiesFragment, "activity");
            transaction.add(R.id.news_viewpager, messagesFragment, "msg");
        }
        // commitAllowingStateLoss avoids the exception commit throws after state was saved, and
        // executePendingTransactions applies the adds now instead of on a later pass.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();

        tabLayout = (TabLayout) findViewById(R.id.tab_bar);
        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        int defaultPosition = getIntent().getIntExtra(EXTRA_DEFAULT_POSITION, TAB_NEWS);
        int count = tabLayout.getTabCount();
        // Only a position greater than the tab count is reset to 0; with 3 tabs, 5 becomes 0 while
        // 3 is kept.
        if (defaultPosition > count) {
            defaultPosition = 0;
        }
        viewPager.setCurrentItem(defaultPosition);

        // setCustomView replaces each tab's default title view, so only the default tab's custom
        // view starts selected here.
        for (int i = 0 ; i < count ; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View customView = adapter.createTabView(i);
                if (defaultPosition == i) {
                    customView.setSelected(true);
                }
                tab.setCustomView(customView);
            }
        }

        // Setting visibility here also covers position 0, for which setCurrentItem fires no page
        // change because the pager already shows page 0.
        if (defaultPosition == TAB_MESSAGES) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as BackClickListener: a set back handler takes the press instead of the
        // default.
        if (backHandler != null) {
            backHandler.handleBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows and hides the already added fragments instead of attaching and detaching them.
     */
    private class MsgAdapter extends FragmentPagerAdapter {
        private static final int PAGE_COUNT = 3;

        /**
         * Fragment currently marked visible to the user.
         */
        private Fragment primaryFragment;

        /**
         * Transaction gathering show and hide calls until finishUpdate commits it; null when none
         * is open.
         */
        private FragmentTransaction currentTransaction = null;
        private final FragmentManager fragmentManager;

        public MsgAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            Log.d("position:" + position);
            Fragment fragment = null;
            switch (position) {
                case TAB_NEWS:
                    fragment = newsFragment;
                    break;
                case TAB_ACTIVITIES:
                    fragment = activitiesFragment;
                    break;
                case TAB_MESSAGES:
                    fragment = messagesFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (currentTransaction == null) {
                currentTransaction = fragmentManager.beginTransaction();
            }
            currentTransaction.hide((Fragment) object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            if (currentTransaction != null) {
                currentTransaction.commitAllowingStateLoss();
                currentTransaction = null;
                fragmentManager.executePendingTransactions();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return ((Fragment) object).getView() == view;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            if (primaryFragment != fragment) {
                if (primaryFragment != null) {
                    primaryFragment.setUserVisibleHint(false);
                }
                if (fragment != null) {
                    fragment.setUserVisibleHint(true);
                }
                primaryFragment = fragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (currentTransaction == null) {
                currentTransaction = fragmentManager.beginTransaction();
            }
            final Fragment fragment = getItem(position);
            currentTransaction.show(fragment);
            fragment.setUserVisibleHint(fragment == primaryFragment);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            return object == newsFragment ? TAB_NEWS
                    : object == activitiesFragment ? TAB_ACTIVITIES
                    : object == messagesFragment ? TAB_MESSAGES
                    : POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == TAB_NEWS ? TITLE_NEWS
                    : position == TAB_ACTIVITIES ? TITLE_ACTIVITIES
                    : position == TAB_MESSAGES ? TITLE_MESSAGES
                    : "";
        }

        /**
         * Inflates a tab view whose background depends on the position: left-edge style for news,
         * right-edge for messages, normal for activities.
         */
        public View createTabView(int position) {
            View convertView = View.inflate(NewsMoreActivity.this, R.layout.news_tab, null);
            View board = convertView.findViewById(R.id.board);
            if (position == TAB_NEWS) {
                board.setBackgroundResource(R.drawable.tab_left_selector);
            } else if (TAB_MESSAGES == position) {
                board.setBackgroundResource(R.drawable.tab_right_selector);
            } else {
                board.setBackgroundResource(R.drawable.tab_normal_selector);
            }
            TextView txtv = (TextView) convertView.findViewById(R.id.tab_txtv);
            txtv.setText(getPageTitle(position));
            return convertView;
        }
    }

    private class NewsMorePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // On the activities tab that fragment takes back presses, the close button hides, and
            // its text goes back to "close".
            if (position == TAB_ACTIVITIES) {
                backHandler = activitiesFragment;
                closeHandler = null;
                closeButton.setText(R.string.close);
                closeButton.setVisibility(View.GONE);
            } else if (position == TAB_MESSAGES) {
                // The button's tag keeps the messages mode across tab switches: the first visit
                // starts in edit mode, later visits restore edit, cancel or delete text, and any
                // other tag leaves the text as it is.
                Object obj = closeButton.getTag();
                if (obj == null) {
                    currentAction = TAG_EDIT;
                    closeButton.setTag(currentAction);
                    closeButton.setText(R.string.edit);
                } else {
                    currentAction = (String) obj;
                    if (TAG_EDIT.equals(currentAction)) {
                        closeButton.setText(R.string.edit);
                    } else if (TAG_CANCEL.equals(currentAction)) {
                        closeButton.setText(R.string.cancel);
                    } else if (TAG_DELETE.equals(currentAction)) {
                        closeButton.setText(R.string.delete);
                    }
                }
                // Close taps go to the message centre fragment while this tab is shown.
                backHandler = null;
                closeHandler = messagesFragment;
                closeButton.setVisibility(View.VISIBLE);
            } else {
                // News tab, and any other position, records the news event and clears both
                // handlers so back and close fall back to finishing.
                AnalyticsManager.getInstance(NewsMoreActivity.this).trackNetType(NewsMoreActivity.this, "Event_Enter_News");
                closeButton.setVisibility(View.GONE);
                closeButton.setText(R.string.close);
                closeHandler = null;
                backHandler = null;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
