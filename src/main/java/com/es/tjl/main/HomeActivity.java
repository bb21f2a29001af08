/*
 * Hosts the main screen, which has four tab fragments (home, safe, store, center) in a ViewPager
 * and a bottom tab bar that selectTab keeps in step with the pager. onCreate starts the account
 * manager, the socket thread, the download server and the services. It then replays any push
 * carried by the launching intent, along with unread pushes stored in the notice database. The
 * activity subscribes to TCP packets for command 25 and parses them as push messages. A
 * high-priority broadcast receiver cleans up local data when an account is unbound. Back must be
 * pressed twice within three seconds to exit the app.
 */
package com.es.tjl.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.account.AccountManageActivity;
import com.es.tjl.app.ActivityTracker;
import com.es.tjl.app.AppContent;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.db.DatabaseFactory;
import com.es.tjl.down.DownLoadServer;
import com.es.tjl.entities.AppPushInfo;
import com.es.tjl.entities.AppPushMsgDB;
import com.es.tjl.main.center.CenterFragment;
import com.es.tjl.main.home.HomeFragment;
import com.es.tjl.main.http.request.AnimationApi;
import com.es.tjl.main.safe.SafeFragment;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.modifyphone.AskModifyBindPhoneActivity;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.tcp.message.PushMessage;
import com.es.tjl.net.tcp.thread.LongConnectionGuard;
import com.es.tjl.push.PushDispatcher;
import com.es.tjl.store.StoreFragment;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.ExpLogDb;
import com.es.appstore.util.PermissionUtils;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.appstore.util.Util;
import com.es.tjl.widget.BannerView;
import com.es.tjl.widget.TCPBaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;

public class HomeActivity extends TCPBaseActivity {

	/**
	 * Tab indices double as ViewPager page positions, and the adapter returns TAB_COUNT as its
	 * page count.
	 */
	public static final int TAB_HOME = 0;
	public static final int TAB_SAFE = 1;
	public static final int TAB_STORE = 2;
	public static final int TAB_CENTER = 3;
	public static final int TAB_COUNT = 4;

	private ViewPager viewPager = null;
	/**
	 * -1 means no tab is selected yet, so the first selectTab(TAB_HOME) call from initTabViews
	 * passes the guard that skips the current tab.
	 */
	private int selectedTab = -1;

	/**
	 * Time in milliseconds of the last back press that showed the exit toast. 0 means no press has
	 * been recorded yet.
	 */
	private long lastBackPressTime = 0;
	private boolean exitArmed = false;
	private Resources resources;

	private ImageView homeIcon;
	private ImageView safeIcon;
	private ImageView storeIcon;
	private ImageView centerIcon;

	private TextView homeLabel;
	private TextView safeLabel;
	private TextView storeLabel;
	private TextView centerLabel;

	private MainFragmentAdapter adapter;
	private TabClickListener tabClickListener;
	private ViewPager.OnPageChangeListener pageListener;

    /**
     * Filled by tag lookup in initFragments so that after recreation the existing instances are
     * reused. The adapter returns these fields directly.
     */
    private HomeFragment homeFragment;
    private SafeFragment safeFragment;
    private StoreFragment storeFragment;
    private CenterFragment centerFragment;

	private UnbindReceiver unbindReceiver = null;

	/**
	 * Dot on the store tab. PageChangeListener reads it to mark the dot read when the store page
	 * is entered.
	 */
	View storePoint;
	BannerView bannerView;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		// The account manager is initialized before initFragments and handleIntent. The fragments
		// exist before initTabViews calls selectTab, which drives the pager.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		AccountManager.getInstance().initialize(this);
		Config2.configureLog();
		SocketConnector.getInstance().startBackgroundThread();
		DownLoadServer.start(getApplicationContext());
		resources = getResources();

		initFragments();
		handleIntent();
		// Subscribes to TCP command 25. Matching packets arrive in onTcpPacket.
		registerCommand(Integer.valueOf(25));
		registerUnbindReceiver();

		AppContent.getInstance().startNotificationService();
		AppContent.getInstance().startWidgetService();
		ensurePushEnabled();
		syncPushNotices();
		flushUnreadPushes();
		initPushSettings();
		initFeedback();

		// onDestroy clears this container.
		container = (LinearLayout) findViewById(R.id.container);
		bitmapCache = FinalBitmap.create(this);
		bitmapCache.init();
		AnimationApi.fetchAnimation(this, new HomeAnimationCallback(this));
	}

	private com.umeng.fb.FeedbackAgent feedback;
	private void initFeedback() {
		feedback = new com.umeng.fb.FeedbackAgent(this);
		feedback.sync();
	}

	/**
	 * Adds all four fragments under tags against the pager id, but only when no home fragment is
	 * found by tag, because the four are always added together. The adapter then only shows or
	 * hides them.
	 */
	private void initFragments() {

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		adapter = new MainFragmentAdapter(fm);
		viewPager.setAdapter(adapter);
		pageListener = new PageChangeListener(this);
		viewPager.setOnPageChangeListener(pageListener);

        homeFragment = (HomeFragment) fm.findFragmentByTag("home");
		safeFragment = (SafeFragment) fm.findFragmentByTag("safe");
		storeFragment = (StoreFragment) fm.findFragmentByTag("store");
		centerFragment = (CenterFragment) fm.findFragmentByTag("center");

        if (null == homeFragment) {
			homeFragment = HomeFragment.newInstance("home");
			safeFragment = SafeFragment.newInstance("safe");
			storeFragment = StoreFragment.newInstance("store");
			centerFragment = CenterFragment.newInstance("center");

			ft.add(R.id.viewpager, homeFragment, "home");
			ft.add(R.id.viewpager, safeFragment, "safe");
			ft.add(R.id.viewpager, storeFragment, "store");
			ft.add(R.id.viewpager, centerFragment, "center");
		}
		// commitAllowingStateLoss does not throw if state has already been saved.
		// executePendingTransactions then runs the adds at once, before the pager needs the
		// fragments.
		ft.commitAllowingStateLoss();

		fm.executePendingTransactions();

		initTabViews();
	}

	/**
	 * Maps the clicked tab container's id to a tab index and scrolls the pager there with
	 * animation. The resulting page change calls selectTab through PageChangeListener. An unknown
	 * id falls back to TAB_HOME.
	 */
	public class TabClickListener implements View.OnClickListener {

		private int tabIndex;

		public TabClickListener(int tab) {
			tabIndex = tab;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_home:
				tabIndex = TAB_HOME;
				break;
			case R.id.main_safe:
				tabIndex = TAB_SAFE;
				break;
			case R.id.main_playstore:
				tabIndex = TAB_STORE;
				break;
			case R.id.main_center:
				tabIndex = TAB_CENTER;
				break;
			default:
				tabIndex = TAB_HOME;
				break;
			}
			viewPager.setCurrentItem(tabIndex, true);
		}
	}

	private void initTabViews() {
		homeIcon = (ImageView) findViewById(R.id.home_icon);
		homeLabel = (TextView) findViewById(R.id.home_tv);
		safeIcon = (ImageView) findViewById(R.id.safe_icon);
		safeLabel = (TextView) findViewById(R.id.safe_tv);
		storeIcon = (ImageView) findViewById(R.id.playstore_icon);
		storeLabel = (TextView) findViewById(R.id.playstore_tv);
        storePoint = findViewById(R.id.store_point);
		centerIcon = (ImageView) findViewById(R.id.center_icon);
		centerLabel = (TextView) findViewById(R.id.center_tv);

		// One listener serves all four tabs because onClick picks the index from the view id. It
		// is attached to each icon's grandparent, so the whole tab container is the touch target.
		tabClickListener = new TabClickListener(TAB_HOME);

		((View) homeIcon.getParent().getParent()).setOnClickListener(tabClickListener);
		((View) safeIcon.getParent().getParent()).setOnClickListener(tabClickListener);
		((View) storeIcon.getParent().getParent()).setOnClickListener(tabClickListener);
		((View) centerIcon.getParent().getParent()).setOnClickListener(tabClickListener);
		selectTab(TAB_HOME);
	}

	/**
	 * Sets selected state on each icon and label pair so that only the chosen tab is highlighted,
	 * then moves the pager. An index outside 0..TAB_CENTER, or the tab already selected, does
	 * nothing. This guard also ends the loop: setCurrentItem fires onPageSelected, which calls
	 * back here with the same index.
	 */
	protected void selectTab(int index) {
		if ((0 <= index) && (TAB_CENTER >= index) && (selectedTab != index)) {
			homeIcon.setSelected(TAB_HOME == index);
			homeLabel.setSelected(TAB_HOME == index);
			safeIcon.setSelected(TAB_SAFE == index);
			safeLabel.setSelected(TAB_SAFE == index);
			storeIcon.setSelected(TAB_STORE == index);
			storeLabel.setSelected(TAB_STORE == index);
			centerIcon.setSelected(TAB_CENTER == index);
			centerLabel.setSelected(TAB_CENTER == index);
			selectedTab = index;
			viewPager.setCurrentItem(selectedTab);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The account manager may have been reset while the activity was stopped, so it is
		// initialized again before the current account is read.
		if (AccountManager.getInstance().isUninitialized()) {
			AccountManager.getInstance().initialize(this);
		}

		AccountInfo account = AccountManager.getInstance().getCurrentAccount();
		// For a logged-in account, starts the connection guard and the TCP server, then sends
		// command 7 with the account's short session.
		if (account != null) {
			Log.d("启动服务守护线程 和 服务");
			LongConnectionGuard.getInstance(this);
			((AppContent)(this.getApplicationContext())).startTcpServer();
			ServerApi.sendAccountCommand(account.accountId, ServerApi.getShortSession(account), 7);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (bannerView != null) {
			Log.d("flake");
			bannerView.stop();
		}
	}

	@Override
	public void onResume() {
		// On each return to the foreground, resumes the banner, resyncs notice state, checks for a
		// SIM change and refreshes the store dot.
		super.onResume();
		if (bannerView != null) {
			bannerView.resume();
		}
		updateNoticeState();
		checkSimChange();
        showStorePoint();
	}

    private void showStorePoint() {
        PointVisibilityManager.getInstance(this).updatePointVisibility(storePoint, "pAppStore");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
        // The message icon is refreshed only while the center fragment is visible.
        if (centerFragment != null && centerFragment.isVisible()) {
            centerFragment.refreshMessageIcon();
        }

    }

	/**
	 * Goes on only for a valid current account with READ_PHONE_STATE granted. The SIM-change test
	 * itself happens in showPhoneChangeDialog.
	 */
	private void checkSimChange() {
		AccountInfo account = AccountManager.getInstance().getCurrentAccount();
		if (account != null) {
			if (ServerApi.isValidAccount(account) && (PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE))) {
				showPhoneChangeDialog(account);
			}
		}
	}

	private void showPhoneChangeDialog(AccountInfo account) {
		if (AccountManager.getInstance().isSimChanged()) {
			// HomeResultCallback receives the OK choice together with the account. The empty
			// callback receives cancel.
			UiUtils.showOkCancelDialog(this, R.string.sim_change_to_modify_phone, new HomeResultCallback(this, account), new HomeEmptyResultCallback(this)).show();
		}
	}

	/**
	 * Passes the account's id, name, telephone and session under the extras Id, Account, Telephone
	 * and ShortSession.
	 */
	void openBindPhone(AccountInfo account) {
		Intent intent = new Intent(HomeActivity.this, AskModifyBindPhoneActivity.class);
		intent.putExtra("Id", account.accountId);
		intent.putExtra("Account", account.accountName);
		intent.putExtra("Telephone", account.telephone);
		intent.putExtra("ShortSession", account.session);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate, then releases the container's views,
		// the banner and the bitmap.
		unregisterUnbindReceiver();
		if (container != null) {
			container.removeAllViews();
		}
		if (bannerView != null) {
			bannerView.destroy();
		}
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			long now = System.currentTimeMillis();
			// A second back press within 3000 ms of the recorded one exits through
			// ActivityTracker. Otherwise the press time is recorded and a toast prompts. For
			// example, presses at 10000 and 12500 exit, while presses at 10000 and 13500 only
			// restart the window. The back key is always consumed.
			if (lastBackPressTime != 0 && (now - lastBackPressTime < 3000)) {
				ActivityTracker.getInstance().exitApp(this);
				return true;
			} else {
				lastBackPressTime = now;
				Toast.makeText(this, resources.getString(R.string.click_again), Toast.LENGTH_SHORT).show();
				return true;
			}
		}
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void updateNoticeState() {
		AccountInfo account = AccountManager.getInstance().getCurrentAccount();
		// With no current account, notice state is cleared and then set to true. Otherwise it is
		// synced for the current account.
		if (account == null) {
			ServerApi.clearNoticeState(HomeActivity.this);
			ServerApi.setNoticeState(this, true);
		} else {
			ServerApi.syncNoticeState(this, account);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_account:
			startActivity(new Intent(HomeActivity.this, AccountManageActivity.class));
			break;
		case R.id.action_exit:
			ActivityTracker.getInstance().exitApp(this);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	public boolean onTcpPacket(HashMap<String, Object> head, byte[] content) {
		super.onTcpPacket(head, content);
		// The first short of the content selects the command, and only 25 is parsed as a push
		// message. The method always returns true.
		switch (Util.readShortValue(content)) {
		case 25:
			PushMessage.parse(content);
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			// The stored intent is replaced first because handleIntent reads getIntent().
			// Exceptions are logged so that a bad extra does not crash the activity.
			setIntent(intent);
			handleIntent();
		} catch (Exception e) {
			Log.e(e.getMessage());
		}
	}

	private void handleIntent() {
		Intent intent = getIntent();
		// Requires a non-null action. The serialized AppPushInfo and the account id (default 0)
		// are forwarded to the push dispatcher.
		if ((intent != null) && (intent.getAction() != null)) {
				Serializable data = intent.getSerializableExtra("APP_NOTICE_INFO");
				if (data != null) {
					AppPushInfo info = (AppPushInfo)data;
					int accountId = intent.getIntExtra("APP_NOTICE_ACCOUNT_ID", 0);
					PushDispatcher.create().dispatch(this, accountId, info.getPushId(), info.getPushMode(),
							info.getTempJsonContext(), info.getPushUrl());
				}

		}
	}

	private void syncPushNotices() {
		PreferenceStore prefStore = PreferenceStore.getInstance(this);
		// The global push switch is resent only when its uploaded flag is false: 12 when the
		// switch is 1, 13 otherwise.
		if (!prefStore.getBooleanOrDefault("APP_PUSH_SWITCH_FLAG_IS_UP", true)) {
			if (Config2.getPushSwitch(HomeActivity.this) == 1) {
				ServerApi.sendCommand(12);
			} else {
				ServerApi.sendCommand(13);
			}
		}

		List<AccountInfo> accounts = AccountManager.getInstance().getAccounts();
		// For each valid account whose exception switch flag is 0, sends 10 when exceptionEnable
		// is 1 and 11 otherwise.
		for (AccountInfo account : accounts) {
			if (ServerApi.isValidAccount(account)) {
				if (account.exceptionSwitchFlagUp == 0) {
					if (account.exceptionEnable == 1) {
						ServerApi.sendAccountCommand(account.accountId, account.session, 10);
					} else {
						ServerApi.sendAccountCommand(account.accountId, account.session, 11);
					}
				}
			}
		}
	}

	
	/**
	 * 分发并删除数据表中未读的推送消息，夜间且推送开关为 1 时跳过
	 */
	private void flushUnreadPushes() {
		if (AppUtils.isNightTime() && Config2.getPushSwitch(this) == 1) {
			return ;
		}
		FinalDb db = DatabaseFactory.createNoticeMsgDb(this);
		List<AppPushMsgDB> list = db.findAllByWhere(AppPushMsgDB.class, "isRead = 0");
		if (list != null && list.size() > 0) {
			// Each unread record is dispatched and then deleted, so it is replayed only once.
			for (AppPushMsgDB item : list) {
				PushDispatcher.create().dispatch(this, item.getAccount(), item.getPushId(), item.getPushType(), item.getPushText(), item.getUrl());
				db.delete(item);
			}
		}
	}
	
	/**
	 * 推送开关未打开时将其打开
	 */
	private void ensurePushEnabled() {
		if (!ServerApi.isPushEnabled(this)) {
			ServerApi.setPushEnabled(this, true);
		}
	}

	/**
	 * 尚未同步时同步推送设置并做标记
	 */
	private void initPushSettings() {
		// The active flag is set after syncing, so later creations in the same process skip the
		// sync.
		if(!AppContent.getInstance().isActive()) {
			ServerApi.syncPushSettings(this);
			AppContent.getInstance().setActive(true);
		}
	}
	
	private void registerUnbindReceiver() {
		unbindReceiver = new UnbindReceiver();
		IntentFilter filter = new IntentFilter("dianhun.action.unbind.account.success");
		// Maximum priority runs this receiver before lower-priority receivers of the ordered
		// broadcast. The permission limits which senders can deliver it.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(unbindReceiver, filter, "dianhun.permission.CHANGE_TCP_STATE", null);
	}
	
	private void unregisterUnbindReceiver() {
		if (unbindReceiver != null) {
			unregisterReceiver(unbindReceiver);
		}
	}
	
	/**
	 * When an account name is present, deletes that account's exp logs and aborts the broadcast.
	 * When the id is above 0, removes that account's data. When no accounts remain, resets the
	 * notification switch flag to 0.
	 */
	class UnbindReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return ;
			}
			String action = intent.getAction();
			if (!"dianhun.action.unbind.account.success".equals(action)) {
				return ;
			}
			String account = intent.getStringExtra("account");
			int accountId = intent.getIntExtra("accountId", 0);
			if (account != null) {
				ExpLogDb.deleteLogExpLogByAccountId(context, account);
				abortBroadcast();
			}
			if (accountId > 0) {
				ServerApi.removeAccountData(context, accountId);
			}

			int accountCount = AccountManager.getInstance().getAccounts().size();
			if (accountCount <=0 ) {
				PreferenceStore.getInstance(context).putInt("app_notification_switch_flag", 0);
			}
		}
	}

	FinalBitmap bitmapCache;
	Bitmap bitmap;
	Thread worker;
	LinearLayout container;

	/**
	 * Keeps all four fragments added for the activity's life. destroyItem only hides and
	 * instantiateItem only shows, and both batch into one transaction that finishUpdate commits.
	 */
	private class MainFragmentAdapter extends FragmentPagerAdapter {

		private final FragmentManager fragmentManager;
		private FragmentTransaction transaction = null;
		private Fragment primaryFragment;

		public MainFragmentAdapter(FragmentManager fm) {
			super(fm);
			this.fragmentManager = fm;
		}

		@Override
		public Fragment getItem(int position) {
			Log.d("position:" + position);
			Fragment f = null;
			// Returns the activity's fragment fields. Positions outside 0..3 give null.
			switch (position) {
			case TAB_HOME:
				f = homeFragment;
				break;
			case TAB_SAFE:
				f = safeFragment;
				break;
			case TAB_STORE:
				f = storeFragment;
				break;
			case TAB_CENTER:
				f = centerFragment;
				break;
			}
			return f;
		}

		@Override
		public int getCount() {
			return TAB_COUNT;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The transaction is opened lazily and shared with instantiateItem until finishUpdate
			// commits it.
			if (transaction == null) {
				transaction = fragmentManager.beginTransaction();
			}
			Fragment fm = (Fragment) object;
			transaction.hide(fm);

		}

		@Override
		public void finishUpdate(ViewGroup container) {
			// Commits the batched show and hide steps and executes them at once, then clears the
			// field so the next update opens a new transaction.
			if (transaction != null) {
				transaction.commitAllowingStateLoss();
				transaction = null;
				fragmentManager.executePendingTransactions();
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return ((Fragment) object).getView() == view;
		}

		/**
		 * 对比ViewPager的实现，FragmentPagerAdapter只存在一个当前Fragment真正对用户可见，
		 * 其它的Fragment通过setUserVisibleHint()方法被通知可见与否。
		 */
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			Fragment fragment = (Fragment) object;
			// Visibility hints change only when the primary fragment changes. The old fragment is
			// told it is hidden before the new one is told it is visible.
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
			if (transaction == null) {
				transaction = fragmentManager.beginTransaction();
			}
			final Fragment f = getItem(position);
			transaction.show(f);
			// Only the current primary fragment is marked user-visible. A neighbouring page shown
			// for scrolling gets false.
			f.setUserVisibleHint(f == primaryFragment);
			return f;
		}

		@Override
		public int getItemPosition(Object object) {
			// Identity lookup returns each known fragment's fixed position, and POSITION_NONE for
			// anything else.
			if (object == homeFragment) {
				return TAB_HOME;
			}
			if (object == safeFragment) {
				return TAB_SAFE;
			}
			if (object == storeFragment) {
				return TAB_STORE;
			}
			if (object == centerFragment) {
				return TAB_CENTER;
			}
			return POSITION_NONE;
		}
	}
}
