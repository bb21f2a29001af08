/*
 * Shows the home page: a clock shifted to server time, a code built from that time and the account
 * secret inside an arc progress bar, and a button naming where the last login came from. onStart
 * reloads the login data. onResume starts a clock tick that posts itself again every 500 ms until
 * onPause clears the running flag. onActivityResult updates the login button when the login-log
 * screen returns. The activity field is set in onActivityCreated, so every method that reads it
 * must run after that callback.
 */
package com.es.tjl.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dh.logsdk.log.Log;
import com.es.tjl.R;
import com.es.tjl.entities.LoginDataLog;
import com.es.tjl.main.MData;
import com.es.tjl.stat.EventReporter;
import com.es.tjl.user.LoginUser;
import com.es.tjl.util.Util;
import com.es.tjl.util.MessageUtil;
import com.es.tjl.util.LoginStateUtil;
import com.es.tjl.widget.ArcProgressbar;
import com.viewpagerindicator.PageIndicator;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MainHomeFragment extends Fragment {
	private String tag;
	
	FragmentActivity activity;
	
    private RelativeLayout dynamicLayout;
    private ArcProgressbar timeProgressBar;
    private HomeFunctionFramentAdapter functionAdapter;
    private ViewPager functionPager;
    private PageIndicator pageIndicator;
    private Button loginLogButton = null;
    private TextView serverTimeView = null;

    public static MainHomeFragment newInstance(String tag) {
    	MainHomeFragment fragment = new MainHomeFragment();
    	fragment.tag = tag;
        return fragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_dynamic_code, null);
		initViews(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set here, before onStart, so that refreshAll and the clock can already use it.
		this.activity = this.getActivity();
	}

	@Override
	public void onStart() {
		super.onStart(); 
		// Runs each time the page is started again, so the login button is refreshed on every
		// return.
		refreshAll();
	}

	private void refreshAll() {
		loadLastLogin();
		loadLoginLogs();
	}
	
	/**
	 * Bound to the looper of the thread that constructs the fragment; the clock ticks posted here
	 * run on it and update views.
	 */
	private Handler handler = new Handler();

	/**
	 * 请求当前账号的登录记录.
	 */
	public void loadLoginLogs() {
		LoginUser currentAccount = MData.getInstance().getCurrentUser();
		// With no current user nothing is requested; otherwise the listener gets an empty list to
		// fill, together with the account the request was made for.
		if (currentAccount != null) {
			ArrayList<LoginDataLog> logs = new ArrayList<LoginDataLog>();
			LoginStateUtil.checkLoginState(this.activity, currentAccount.id, currentAccount.shortSession,
					new LoginLogsListener(this, logs, currentAccount));
		}
	}
	
	public void loadLastLogin(){
		LoginUser currentAccount = MData.getInstance().getCurrentUser();
		if (currentAccount != null){
			LoginDataLog log = MessageUtil.loadLoginLog(this.activity, currentAccount.account);
			// A stored log for this account wins and is flagged as an exception, which turns the
			// button red. With none stored, a cached log is dropped only when it belongs to a
			// different account.
			if(log != null){
				log.setException(true);
				this.lastLog = log;
			}else if(this.lastLog != null){
				if(!currentAccount.account.equals(this.lastLog.getAccount()))
					this.lastLog = null;
			}
		}
		// Runs even with no current user, showing whatever lastLog still holds, or the unknown
		// text when it is null.
		showLastLogin(this.lastLog);
	}
	
	public void showLastLogin(LoginDataLog log){
		// The button exists only after onCreateView, so earlier calls change nothing.
		if (loginLogButton != null) {
			String text = this.activity.getString(R.string._last_login) + activity.getString(R.string._not_know);
			if (log != null) {
				text = this.activity.getString(R.string._last_login)
						+ log.getAddr();
				// Red marks a log flagged as an exception; every other case sets white, so an
				// earlier red never lingers.
				if(log.getException())
					loginLogButton.setTextColor(this.activity.getResources().getColor(R.color.redFF3030));
				else
					loginLogButton.setTextColor(this.activity.getResources().getColor(R.color.white));
		 	}else{
		 		loginLogButton.setTextColor(this.activity.getResources().getColor(R.color.white));
		 	}
			loginLogButton.setText(text);
		}
	}
	
	/**
	 * account must not be null, because equals is called on it; each cached log for that account
	 * is cleared so it is not shown again.
	 */
	public void removeLogsOf(String account){
		if (this.lastLog != null && account.equals(this.lastLog.getAccount())){
			this.lastLog = null;
		}
		if (this.previousLog != null && account.equals(this.previousLog.getAccount())){
			this.previousLog = null;
		}
	}
	
	/**
	 * lastLog is the log shown as most recent; previousLog keeps it after the login-log screen is
	 * left without a result.
	 */
	LoginDataLog lastLog = null;
	LoginDataLog previousLog = null;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			Log.d("activity 返回");
			FragmentActivity activity = this.activity;
			// A log returned in the IntentDataLog extra is shown but not stored, so the next
			// loadLastLogin goes back to the cached state.
			if (resultCode == Activity.RESULT_OK){
	            Serializable ser = data.getSerializableExtra("IntentDataLog");
	            if (ser != null){
	            	showLastLogin((LoginDataLog)ser);
	            }
			}else{
				// On the first non-OK return, previousLog takes the same object as lastLog and its
				// exception flag is cleared, so both now show in white. On later returns lastLog
				// is dropped and only previousLog is shown.
				if (this.previousLog == null){
					if (this.lastLog != null){
						this.previousLog = this.lastLog;
						this.previousLog.setException(false);
					}
				}else{
					this.lastLog = null;
				}
				showLastLogin(this.previousLog);
			}

			break;
		}
		
	}

	private boolean running = true;
	@Override
	public void onResume() {
		super.onResume();
		// Set before updateClock so that the first tick posts the next one; after onPause clears
		// it, the pending tick ends the chain by not posting again.
		running = true;
		updateClock(true);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		running = false;
	}
	
	class LOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float v, int offset) {
			
		}
		
		@Override
		public void onPageSelected(int position) {
			Log.d("Page at pos:" + position);
			if (position == 0) {
				EventReporter.getInstance(activity).report(activity, "Event_Enter_HOne_Pos");
			} else {
				if (position == 1) {
					EventReporter.getInstance(activity).report(activity, "Event_Enter_HTwo_Pos");
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int position) {
			
		}
	}
	

	class ClockTickRunnable implements Runnable {
		@Override
		public void run() {
			updateClock(false);
		}
	}

	private void updateClock(final boolean needforce) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		String serverTimeStr = MData.getInstance().getServerTime();
		String localTimeStr = MData.getInstance().getLocalTime();
		// Without a server time the display is zeroed and no tick is posted, so the clock stays
		// still until the next onResume.
		if ("".equals(serverTimeStr)) {
			timeProgressBar.setDyamicNumText("000000");
			timeProgressBar.setCountDownText("0");
			timeProgressBar.setProgress(0);
			serverTimeView.setText("00:00:00");
		} else {
			Date localDate = null;
			Date serverDate = null;
			int second = 0;
			Date currentTime = new Date();

			try {
				localDate = sdf.parse(localTimeStr);
				serverDate = sdf.parse(serverTimeStr);
			} catch (ParseException e) {
				e.printStackTrace();
				Toast.makeText(activity, activity.getString(R.string.please_adjust_server_time), Toast.LENGTH_SHORT).show();
				// Returning here also skips the next post, so a time string that cannot be parsed
				// stops the ticking and shows one toast per onResume.
				return;
			}

			/**
			 * 用户当地手机字符串时间与程序本地{@link Date}的差值，然后+服务器时间。
			 */
			long diff = currentTime.getTime() - localDate.getTime() + serverDate.getTime();
			// The device time that has passed since the stored local snapshot is added to the
			// stored server time. For example, snapshot 10:00:00, server 10:00:05 and device now
			// 10:01:00 give 10:01:05.
			currentTime.setTime(diff);
			// The second within the minute drives the arc: at second 15 the countdown shows 45 and
			// the progress is 15 of the maximum of 60.
			second = currentTime.getSeconds();
			SimpleDateFormat newsdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
			String currentTimeStr = newsdf.format(currentTime);
			serverTimeView.setText(currentTimeStr);

			String newforCodeTime = sdf.format(currentTime);
			// Built from the account secret and the full adjusted time string, and computed again
			// on every tick.
			String code = Util.CodeGenFromTime(MData.getInstance().getSecret(), newforCodeTime);

			timeProgressBar.setDyamicNumText(code);
			timeProgressBar.setCountDownText(String.valueOf(60 - second));
			timeProgressBar.setProgress(second);

			if (running) {
				// A new runnable is posted on each tick and none is removed on pause, so the chain
				// ends only when a tick sees running as false.
				handler.postDelayed(new ClockTickRunnable(), 500);
			}
		}
	}

	private void initViews(View view) {
		this.dynamicLayout = (RelativeLayout) view.findViewById(R.id.dynamic_pb_layout);
		this.timeProgressBar = (ArcProgressbar) view.findViewById(R.id.timeProgressBar_2);
		// Sixty matches the 0–59 second range used in updateClock, so a full arc is one minute.
		this.timeProgressBar.setMaxTime(60);
		this.timeProgressBar.setDynamicView(this.dynamicLayout);
		this.functionAdapter = new HomeFunctionFramentAdapter(getChildFragmentManager());
		
		this.functionPager = (ViewPager) view.findViewById(R.id.home_function_pager);
		this.functionPager.setAdapter(this.functionAdapter);
		serverTimeView = (TextView) view.findViewById(R.id.server_time);
		loginLogButton = (Button) view.findViewById(R.id.loginlog);
		loginLogButton.setOnClickListener(new LoginLogClickListener(this));


	}

}
