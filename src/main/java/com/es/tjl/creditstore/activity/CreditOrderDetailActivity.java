/*
 * Shows one credit order. onCreate reads the account id and order id from the launching intent,
 * binds the views, then requests the order detail through CreditApi. On success the callback
 * passes the result to showOrderDetail, which fills the header texts, sets the progress view from
 * the first sub-item's state, and refills the orderSubs list that the inner adapter reads. A
 * failed request shows a toast instead.
 */
package com.es.tjl.creditstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.creditstore.entities.CreditOrderDetail;
import com.es.tjl.creditstore.entities.CreditOrderDetailSub;
import com.es.tjl.creditstore.request.CreditApi;
import com.es.tjl.creditstore.util.CreditStoreUtils;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.CreditCashProgressView;

import java.util.ArrayList;
import java.util.List;

public class CreditOrderDetailActivity extends BaseActivity {

	public static final String ORDER_CREDIT_ID_KEY = "key_order_credit_id";
	public static final String ACCOUNT_ID_KEY = "key_account_id";
	private int accountId;
	private String orderCreditId;
	/**
	 * Shared by reference with OrderDetailAdapter and only cleared and refilled in place, so the
	 * adapter sees new rows after notifyDataSetChanged.
	 */
	private List<CreditOrderDetailSub> orderSubs = new ArrayList<CreditOrderDetailSub>();
	LinearLayout mainLayout;
	TextView cashView;
	TextView orderIdView;
	TextView orderTimeView;
	ListView goodsListView;
	CreditCashProgressView cashProgressView;
	OrderDetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditstore_order_detail_layout);
		setHeaderEnabled(true);
		// Order matters: the ids must be read before loadOrderDetail checks them, and the views
		// must exist before the callback can fill them.
		getRecords();
		initViews();
		loadOrderDetail();
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeaderText(R.string._credit_detail_);
	}

	private void getRecords() {
		Intent intent = getIntent();
		if (intent != null) {
			// A missing account extra gives 0, which loadOrderDetail treats as no account and
			// skips the request.
			accountId = intent.getIntExtra(ACCOUNT_ID_KEY, 0);
			orderCreditId = intent.getStringExtra(ORDER_CREDIT_ID_KEY);
		}
	}

	private void initViews() {
		mainLayout = (LinearLayout) findViewById(R.id.credit_order_detail_main_layout);
		cashView = (TextView) findViewById(R.id.credit_order_detail_cash_tv);
		orderIdView = (TextView) findViewById(R.id.credit_order_detail_order_id_tv);
		orderTimeView = (TextView) findViewById(R.id.credit_order_detail_order_time_tv);
		goodsListView = (ListView) findViewById(R.id.credit_order_detail_good_listview);
		cashProgressView = (CreditCashProgressView) findViewById(R.id.credit_order_detail_cash_status_pv);
		adapter = new OrderDetailAdapter(orderSubs);
		goodsListView.setAdapter(adapter);
	}

	private void loadOrderDetail() {
		// Needs an account id above zero and a non-empty order id; otherwise no request is sent
		// and the main layout is never made visible by this class.
		if (accountId > 0 && !AppUtils.isEmpty(orderCreditId)) {
			OrderDetailCallback getOrderDetailCallback = new OrderDetailCallback();
			CreditApi.CreditStoreApi.getPointsOrderDetail(this, String.valueOf(accountId), orderCreditId,
					getOrderDetailCallback);
		}
	}

	private void showOrderDetail(CreditOrderDetail orderDetail) {
		if (orderDetail != null) {
			// Any exception while filling the views is only logged, and the steps after it are
			// skipped, including making the main layout visible.
			try {
				cashView.setText(CreditStoreUtils.formatWithSign(orderDetail.getCredit(),
						orderDetail.getCreditType()));
				orderIdView.setText(orderDetail.getGoodOrder());
				orderTimeView.setText(orderDetail.getGoodOrderTime());
				// States map as 0 to SendSuc, -1 to SendFail, 5 to OrderSuc and 6 to Sending; any
				// other value leaves the progress view as it was.
				if (orderDetail.getOrderDetail() != null && orderDetail.getOrderDetail().size() > 0) {
					// the state of the first item decides the shown progress
					int propState = orderDetail.getOrderDetail().get(0).getPropState();
					if (propState == 0) {
						cashProgressView.setCashGoodState(CreditCashProgressView.CashGoodState.SendSuc);
					}
					if (propState == -1) {
						cashProgressView.setCashGoodState(CreditCashProgressView.CashGoodState.SendFail);
					}
					if (propState == 5) {
						cashProgressView.setCashGoodState(CreditCashProgressView.CashGoodState.OrderSuc);
					}

					if (propState == 6) {
						cashProgressView.setCashGoodState(CreditCashProgressView.CashGoodState.Sending);
					}
				}
				orderSubs.clear();
				orderSubs.addAll(orderDetail.getOrderDetail());
				adapter.notifyDataSetChanged();
				mainLayout.setVisibility(View.VISIBLE);
			} catch (Exception ex) {
				Log.e(ex.getMessage());
			}
		}
	}

	/**
	 * Reads the list given to it directly, so rows change only when the activity refills that list
	 * and calls notifyDataSetChanged.
	 */
	class OrderDetailAdapter extends BaseAdapter {

		private List<CreditOrderDetailSub> details;

		public OrderDetailAdapter(List<CreditOrderDetailSub> details) {
			this.details = details;
		}

		@Override
		public int getCount() {
			return details.size();
		}

		@Override
		public Object getItem(int position) {
			return details.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder = null;
			// A row is inflated only when no recycled view is offered; recycled rows reuse the
			// ViewHolder stored in the tag and skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(CreditOrderDetailActivity.this).inflate(
						R.layout.creditstore_order_detail_item_layout, null);
				viewHolder = new ViewHolder();
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.credit_order_detail_good_name_tv);
				viewHolder.countView = (TextView) convertView.findViewById(R.id.credit_order_detail_good_count_tv);
				viewHolder.gameNameView = (TextView) convertView
						.findViewById(R.id.credit_order_detail_good_game_name_tv);
				viewHolder.gameAreaView = (TextView) convertView
						.findViewById(R.id.credit_order_detail_good_game_area_tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			CreditOrderDetailSub detail = details.get(position);
			viewHolder.nameView.setText(detail.getGoodName());
			viewHolder.countView.setText(String.valueOf(detail.getGoodCount()));
			viewHolder.gameNameView.setText(detail.getGoodGameName());
			viewHolder.gameAreaView.setText(detail.getGoodGameAera());

			return convertView;
		}

		class ViewHolder {
			public TextView nameView;
			public TextView countView;
			public TextView gameNameView;
			public TextView gameAreaView;
		}
	}

	/**
	 * Shares its simple name with the imported base callback, so the base is named in full; super
	 * runs before the screen is updated.
	 */
	class OrderDetailCallback extends com.es.tjl.creditstore.callback.OrderDetailCallback {
		@Override
		public void onSuccess(CreditOrderDetail successObj) {
			super.onSuccess(successObj);
			showOrderDetail(successObj);
		}

		@Override
		public void onFailure(int statusCode, String errorString) {
			super.onFailure(statusCode, errorString);
			// Shows a fixed message; the status code and error text are not shown to the user.
			UiUtils.showToast(CreditOrderDetailActivity.this, "订单详细获取失败");
		}
	}
}
