/*
 * Shows up to ten recent login records for the current account and opens a detail screen for a
 * tapped row. The records are merged from read exception logs in ExpLogDb, the newest unread
 * exception log, and a server request. refreshLogs clears and refills displayedLogs, which
 * LoginLogAdapter holds by reference, then calls notifyDataSetChanged to update the screen.
 * onCreate renders once before the server request is sent, and a TCP packet with command 25 and
 * push type 0 triggers another refreshLogs. The first displayed log is returned to the caller with
 * setResult and highlighted as selectedLog.
 */
package com.es.tjl.secret;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.comparator.LoginLogComparator;
import com.es.tjl.entities.LoginDataLog;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.tcp.message.PushMessage;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.DateUtils;
import com.es.appstore.util.ExpLogDb;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.appstore.util.Util;
import com.es.tjl.widget.TCPBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LoginLogActivity extends TCPBaseActivity {

	public static final int REQUEST_CODE = 100;
	/**
	 * Extra key under which refreshLogs returns the first displayed log in the result intent.
	 */
	public static final String INTENT_DATA_LOG_KEY = "IntentDataLog";

    private TextView headerTitle;
    private Button backButton;
    TextView noDataText;
    ListView logListView;
    /**
     * Row drawn with the highlighted date header and indicator; refreshLogs sets it to the first
     * displayed log, and getView compares each row to it with isSame.
     */
    private LoginDataLog selectedLog;
	private TextView kefuText;
	
	/**
	 * Backing list of the adapter; it is cleared and refilled in place rather than replaced,
	 * because the adapter keeps this same reference.
	 */
	final List<LoginDataLog> displayedLogs = new ArrayList<LoginDataLog>();

	private static int loginLogCounter = 0;

	/**
	 * Holds at most the one unread exception log found by refreshLogs; it is also the target of
	 * the second merge, so it gains the merged rows after that log.
	 */
	List<LoginDataLog> exceptionLogs = new ArrayList<LoginDataLog>();
	/**
	 * Read exception logs from ExpLogDb; the first merge appends remote logs to this list and
	 * sorts it.
	 */
	List<LoginDataLog> cachedLogs = new ArrayList<LoginDataLog>();
	/**
	 * Cleared by requestRemoteLogs before each server request; it is the source list of the first
	 * merge.
	 */
	List<LoginDataLog> remoteLogs = new ArrayList<LoginDataLog>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginlog_layout);

		// 25 is the command that onTcpPacket switches on to reload the list.
		registerCommand(25);
		
		initViews();
		// refreshLogs runs before requestRemoteLogs, so the first rendering merges no remote logs,
		// because remoteLogs is still empty here.
		refreshLogs();
		requestRemoteLogs(10);

	}

	/**
	 *Initialization control
	 */
	private void initViews() {
		headerTitle = (TextView) findViewById(R.id.header_context_tv);
		headerTitle.setText(R.string._login_log_);
		backButton = (Button) findViewById(R.id.header_back_btn);
		backButton.setOnClickListener(new LoginLogFinishListener(this));

		noDataText = (TextView) findViewById(R.id.loginlog_no_data_tv);
		logListView = (ListView) findViewById(R.id.loginlog_listview);
		initListView();
		kefuText = (TextView) findViewById(R.id.loginlog_call_kefu_tv);
		SpannableString ss = new SpannableString(this.getResources().getString(R.string._loginlog_kefu_phone_));
		// All four spans cover the characters from index 8 up to, but not including, index 21 of
		// the string resource, so that string must be at least 21 characters long or setSpan
		// throws; the LinkMovementMethod set below is what makes the URLSpan clickable.
		ss.setSpan(new URLSpan("tel:0000-00000000"), 8, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.BLACK), 8, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new UnderlineSpan(), 8, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD_ITALIC), 8, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		kefuText.setText(ss);
		kefuText.setMovementMethod(LinkMovementMethod.getInstance());
	}



	/**
	 *Initialize List
	 */
	private void initListView() {
		logListView.setAdapter(new LoginLogAdapter( displayedLogs));
		logListView.setOnItemClickListener(new LogItemClickListener());
	}

	class LogItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			try {
				switch (arg0.getId()) {
				case R.id.loginlog_listview:
					// Ignores a position past the end of the list, for example a tap delivered
					// after a refresh has shortened displayedLogs; the tapped log is passed to the
					// detail screen as a Serializable extra.
					if (displayedLogs.size() >= position +1) {
						Intent rd = new Intent(LoginLogActivity.this, LoginLogDetailActivity.class);
						rd.putExtra(LoginLogDetailActivity.EXTRA_LOG_DATA, displayedLogs.get(position));
						startActivity(rd);
					}
					break;
				}
			} catch (Exception e) {
				UiUtils.showToast(LoginLogActivity.this, "\u5f02\u5e38\u64cd\u4f5c\uff0c\u672a\u80fd\u5904\u7406");
				Log.e(e.getMessage());
			}

		}

	}

	/**
	 *Reloads the list data
	 */
	final void refreshLogs() {
		// Both lists are cleared first, so repeated refreshes, such as those from TCP pushes, do
		// not pile up entries in exceptionLogs or on screen.
		displayedLogs.clear();
		exceptionLogs.clear();

		// Processing unread abnormal message
		AccountInfo account = AccountManager.getInstance().getCurrentAccount();
		if (account != null) {
			// Only one unread exception log is fetched; it is flagged as an exception and marked
			// read in the database as soon as it has been added to exceptionLogs.
			LoginDataLog log = ExpLogDb.getNotReadExpLog(this, account.accountName);
			if (log != null) {
				log.setException(true);
				exceptionLogs.add(log);
				ExpLogDb.updateNotReadExpLogToRead(this, account.accountName, log);
			}
		}

		loadCachedLogs(10);
		// The first merge adds each remote log that is not isSame to a cached log, sorts with
		// LoginLogComparator and keeps 10; the second appends those rows unsorted after the unread
		// log. Example: 4 cached and 8 remote logs with 2 matches give 10 sorted rows; after 1
		// unread log that is 11, cut to the unread log plus the first 9.
		List<LoginDataLog> t = mergeLogs(this.remoteLogs, this.cachedLogs, 10, true);
		t = mergeLogs(t, this.exceptionLogs, 10, false);
		displayedLogs.addAll(t);

		// With an empty list, neither selectedLog nor the activity result is changed, so any
		// earlier values remain.
		if (displayedLogs.size() > 0) {
			this.selectedLog = displayedLogs.get(0);
			Intent intent = new Intent();
			intent.putExtra(INTENT_DATA_LOG_KEY, displayedLogs.get(0));
			setResult(RESULT_OK, intent);
		}

		((BaseAdapter) logListView.getAdapter()).notifyDataSetChanged();
	}

	/**
	 *Loads the already-read exception logs
	 */
	private void loadCachedLogs(int loginLogCounter) {
		this.cachedLogs.clear();
		try {
			this.cachedLogs.addAll(ExpLogDb.getIsReadExpLogs(this, 10));

			for (LoginDataLog log : this.cachedLogs) {
				log.setException(true);
			}
		} catch (Exception e) {
			Log.e("initReadLoginlogs -->> " + e.toString());
		}

	}

	/**
	 * Merges the source logs into the target list, skipping duplicates,
	 * optionally sorting, and caps the result at maxDataCode entries.
	 */
	private List<LoginDataLog> mergeLogs(List<LoginDataLog> sourceList, List<LoginDataLog> targetList, int maxDataCode, boolean isSort) {

		for (LoginDataLog log : sourceList) {

			boolean isExists = false;
			for (LoginDataLog sub : targetList) {

				if (log.isSame(sub)) {
					isExists = true;
					break;
				}
			}

			if (!isExists) {
				targetList.add(log);
			}
		}
		if (isSort) {
			Collections.sort(targetList, new LoginLogComparator());
		}
		List<LoginDataLog> result = null;
		if (targetList.size() > maxDataCode) {
			result = targetList.subList(0, maxDataCode);
		} else {
			result = targetList;
		}

		return result;
	}

	/**
	 *Request log data from server
	 */
	private void requestRemoteLogs(int maxDataCode) {
		remoteLogs.clear();

		final AccountInfo account = AccountManager.getInstance().getCurrentAccount();
		if (account != null) {
			LoginLogComparator c = new LoginLogComparator();
			ServerApi.requestLoginLogs(this, account.accountId, account.session, new LoginLogCallback(this, this, account, maxDataCode, c));
		}
	}

	class LoginLogAdapter extends BaseAdapter {

		/**
		 * Only the row at this position gets the selected text state; it starts at 0 and changes
		 * only through setSelectedPosition.
		 */
		private int selectedPosition = 0;

		/**
		 * Same list object as displayedLogs, so the adapter sees the changes made by refreshLogs
		 * without being rebuilt.
		 */
		private List<LoginDataLog> logs = null;

		public LoginLogAdapter(List<LoginDataLog> logs) {
			this.logs = logs;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
		}

		@Override
		public int getCount() {
			return logs == null ? 0 : logs.size();
		}

		@Override
		public Object getItem(int position) {
			return logs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final LoginLogViewHolder holder;
			// Views are inflated and looked up only for a new row; recycled rows reuse the holder
			// stored in the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(LoginLogActivity.this).inflate(R.layout.loginlog_listview_item, parent, false);

				holder = new LoginLogViewHolder();
				holder.dateHeader = (TextView) convertView.findViewById(R.id.loginlog_header);
				holder.lineImage = (ImageView) convertView.findViewById(R.id.log_indicator_line);
				holder.roundImage = (ImageView) convertView.findViewById(R.id.log_indicator_round);
				holder.divider = convertView.findViewById(R.id.loginlog_divider);
				holder.dateText = (TextView) convertView.findViewById(R.id.loginlog_item_date_tv);
				holder.accountText = (TextView) convertView.findViewById(R.id.loginlog_account_tv);
				holder.loginText = (TextView) convertView.findViewById(R.id.loginlog_login_tv);
				holder.ipLabel = (TextView) convertView.findViewById(R.id.loginlog_ip_head_tv);
				holder.ipText = (TextView) convertView.findViewById(R.id.loginlog_ip_tv);
				holder.locationLabel = (TextView) convertView.findViewById(R.id.loginlog_login_location_head_tv);
				holder.locationText = (TextView) convertView.findViewById(R.id.loginlog_login_location_tv);

				convertView.setTag(holder);
			} else {
				holder = (LoginLogViewHolder) convertView.getTag();
			}

			boolean isSelected = position == selectedPosition;
			holder.accountText.setSelected(isSelected);
			holder.loginText.setSelected(isSelected);
			holder.locationText.setSelected(isSelected);

			if (logs.size() != 0) {
				noDataText.setVisibility(View.GONE);

				// For position 0 the previous log is the row itself, and for the last row the next
				// log is the row itself, so these lookups never leave the list.
				LoginDataLog preLog = position == 0 ? logs.get(0) : logs.get(position - 1);
				
				LoginDataLog log = logs.get(position);

				LoginDataLog nxtLog = (logs.size() > (position + 1)) ? logs.get(position + 1) : logs.get(position);

				long preTime = AppUtils.parseToMillis(preLog.getTime());
				long curTime = AppUtils.parseToMillis(log.getTime());
				long nxtTime = AppUtils.parseToMillis(nxtLog.getTime());

				// A date header shows on the first row and wherever the day differs from the
				// previous row; for rows on days A, A, B, headers appear on rows 0 and 2.
				if(position != 0 && DateUtils.isSameDay(preTime, curTime)){
					
					holder.dateHeader.setVisibility(View.GONE);
				}else{

					holder.dateHeader.setVisibility(View.VISIBLE);
					holder.dateHeader.setText(AppUtils.formatDay(curTime));
				}


				//Highlight the currently selected log
				if (log.isSame(selectedLog)) {
					holder.dateHeader.setBackgroundResource(R.drawable.log_date_hightlight_bg);
					holder.lineImage.setBackgroundResource(R.color.colorAccent);
					holder.roundImage.setBackgroundResource(R.drawable.round_blue);
				} else {
					holder.dateHeader.setBackgroundResource(R.drawable.log_date_bg);
					holder.lineImage.setBackgroundResource(R.color.graydddddd);
					holder.roundImage.setBackgroundResource(R.drawable.round_gray);
				}
				
				// A divider closes each day group: it appears when the next row is on another day,
				// and never on the last row, because nxtLog is then the row itself.
				if(!DateUtils.isSameDay(curTime, nxtTime)){
					
					holder.divider.setVisibility(View.VISIBLE);
				}else{
						
						holder.divider.setVisibility(View.GONE);
				}


				// Exception logs, whether unread or read from ExpLogDb, get red IP and location
				// text; every other row is gray.
				if (log.getException()) {
					holder.ipText.setTextColor(getResources().getColor(R.color.redF08080));
					holder.locationText.setTextColor(getResources().getColor(R.color.redF08080));
					holder.ipLabel.setTextColor(getResources().getColor(R.color.redF08080));
					holder.locationLabel.setTextColor(getResources().getColor(R.color.redF08080));
				} else {
					holder.ipText.setTextColor(getResources().getColor(R.color.gray8A8A8A));
					holder.locationText.setTextColor(getResources().getColor(R.color.gray8A8A8A));
					holder.ipLabel.setTextColor(getResources().getColor(R.color.gray8A8A8A));
					holder.locationLabel.setTextColor(getResources().getColor(R.color.gray8A8A8A));
				}

				holder.dateText.setText(AppUtils.formatTime(curTime));
				holder.accountText.setText(log.getAccount());
				holder.loginText.setText(log.getPlatformName());
				holder.ipText.setText(log.getIp());
				holder.locationText.setText(log.getAddr());

			} else {
				noDataText.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

	}
 
	private static class LoginLogViewHolder {

		TextView dateText;
		TextView accountText;
		TextView loginText;
		TextView ipLabel;
		TextView ipText;
		TextView locationLabel;
		TextView locationText;

		TextView dateHeader;
		ImageView lineImage;
		ImageView roundImage;

		View divider;
	}

	/**
	 *Handles incoming TCP data; a push of type 25 with push type 0 reloads the list
	 */
	@Override
	public boolean onTcpPacket(HashMap<String, Object> result, byte[] data) {
		super.onTcpPacket(result, data);

		switch (Util.readShortValue(data)) {
		case 25:
			PushMessage msg = PushMessage.parse(data);

			if(msg.getPushType()  == 0){
				refreshLogs();
			}
			break;
		}

		return true;
	}

}
