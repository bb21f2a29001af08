/*
 * List adapter that shows one credit record per row: a short title, a time, a long title and an
 * amount formatted by CreditStoreUtils.formatWithSign. It reads the list passed to its constructor
 * directly, so the caller updates that list and calls notifyDataSetChanged to refresh the rows.
 * getItemId returns only the position.
 */
package com.es.tjl.creditstore.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.es.app.R;
import com.es.tjl.creditstore.entities.CreditRecord;
import com.es.tjl.creditstore.util.CreditStoreUtils;

import java.util.List;

public class CreditRecordAdapter extends BaseAdapter {

	/**
	 * Size and items are read from this list on each call, so its contents decide what the list
	 * view shows.
	 */
	private List<CreditRecord> records;
	private Context context;

	public CreditRecordAdapter(Context context, List<CreditRecord> records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// Recycled rows reuse the ViewHolder kept in the tag, so findViewById runs only when a row
		// is first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.creditstore_detail_frament_item_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.shortTitleView = (TextView) convertView.findViewById(R.id.credit_detail_short_title_tv);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.credit_detail_show_time_tv);
			viewHolder.longTitleView = (TextView) convertView.findViewById(R.id.credit_detail_long_title_tv);
			viewHolder.cashView = (TextView) convertView.findViewById(R.id.credit_detail_cash_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CreditRecord record = records.get(position);
		viewHolder.shortTitleView.setText(record.getCreditMode());
		viewHolder.timeView.setText(record.getCreditTime());
		viewHolder.longTitleView.setText(record.getCreditTitle());
		// The amount and the credit type go to formatWithSign together to produce the amount text.
		viewHolder.cashView.setText(CreditStoreUtils.formatWithSign(record.getCredit(), record.getCreditType()));

		return convertView;
	}

	private class ViewHolder {
		TextView shortTitleView;
		TextView timeView;
		TextView longTitleView;
		TextView cashView;
	}
}
