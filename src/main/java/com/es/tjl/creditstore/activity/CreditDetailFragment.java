/*
 * One tab of the points record list. It copies the host's records, keeps those whose credit type
 * matches the tab, sorts them with CreditRecordComparator and shows them through
 * CreditRecordAdapter. Pulling to refresh asks the host to reload, and the host calls setLoadMode
 * back when the request ends. Tapping a payout record opens CreditOrderDetailActivity for that
 * record.
 */
package com.es.tjl.creditstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.comparator.CreditRecordComparator;
import com.es.tjl.creditstore.activity.view.CreditRecordView;
import com.es.tjl.creditstore.entities.CreditRecord;
import com.es.tjl.creditstore.util.CreditFlow;
import com.es.tjl.widget.ListViewCanRefreshNoSwipe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CreditDetailFragment extends Fragment{
	private int tabType;
	private CreditRecordView host;
	
	private ListViewCanRefreshNoSwipe listView;
	private CreditRecordAdapter adapter;
	private List<CreditRecord> records = new ArrayList<>();
	
	private static final String ARG_TAB_TYPE = "tab_type";
	
	/**
	 * Tab type is kept in the fragment arguments; after re-creation the host is taken from the
	 * parent fragment or activity when it is a CreditRecordView. The null checks on host cover
	 * the case where none was found.
	 */
	public static CreditDetailFragment newInstance(int tabType, CreditRecordView host){
		CreditDetailFragment f = new CreditDetailFragment();
		f.tabType = tabType;
		f.host = host;
		Bundle args = new Bundle();
		args.putInt(ARG_TAB_TYPE, tabType);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("onCreate");
		Bundle args = getArguments();
		if(args != null){
			// The argument wins over the field, so the tab type survives re-creation, when the
			// static factory's field values are lost.
			tabType = args.getInt(ARG_TAB_TYPE, tabType);
		}
		if(host == null){
			Object owner = getParentFragment() != null ? getParentFragment() : getActivity();
			if(owner instanceof CreditRecordView){
				host = (CreditRecordView) owner;
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root layout parameters are not applied from
		// the container.
		View v = inflater.inflate(R.layout.creditstore_detail_frament_layout, null);
		listView = (ListViewCanRefreshNoSwipe) v.findViewById(R.id.credit_store_detail_listview);
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(listView != null){
			listView.setonRefreshListener(new RefreshListener());
			adapter = new CreditRecordAdapter(getActivity(), records);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ItemClickListener());
			// Records that arrived before this page existed are shown now.
			filterRecords();
		}
	}
	
	private void filterRecords(){
		if(host != null){
			int type = 0;
			// Tab 0 uses the AllType sign, 1 the Income sign and 2 the PayOut sign; any other tab
			// type leaves the sign at 0.
			if(tabType == 0){
				type = CreditFlow.AllType.getSign();
			}else if(tabType == 1){
				type = CreditFlow.Income.getSign();
			}else if(tabType == 2){
				type = CreditFlow.PayOut.getSign();
			}
			records.clear();
			// A sign of 0 copies every host record; any other sign keeps only records whose credit
			// type equals it. Either way this list is a separate copy, so sorting it leaves the
			// host's order untouched.
			if(type == 0){
				records.addAll(host.getRecords());
			}else{
				for(CreditRecord record : host.getRecords()){
					if(record.getCreditType() == type){
						records.add(record);
					}
				}
			}
			
			CreditRecordComparator comparator = new CreditRecordComparator();
			Collections.sort(records, comparator);
			
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Needs onCreateView to have run first, since NetWork touches listView directly.
	 */
	public void setLoadMode(LoadMode loadMode){
		switch (loadMode) {
		// NetWork falls through to Local on purpose: the refresh header is reset, then the records
		// are refiltered.
		case NetWork:
			listView.resetHeader();
		case Local:
			filterRecords();
			break;
		}
	}
	
	class RefreshListener implements ListViewCanRefreshNoSwipe.OnRefreshListener{

		@Override
		public void onRefresh() {
			if(host != null){
				host.reload();
			}
		}
		
	}
	
	class ItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			Log.i("position : "+position);
			switch (parent.getId()) {
			case R.id.credit_store_detail_listview:
				// 列表头部占第一个位置
				int pos = position - 1 ;
				// A tap on the header gives pos -1, and pos is also checked against the list size,
				// so either case is ignored.
				if(records != null && pos >= 0 && records.size() > pos){
					CreditRecord record = records.get(pos);
					onRecordClick(record);
				}
				break;
			}
		}
		
	}
	
	private void onRecordClick(CreditRecord record){
		if(host != null && record != null){
			// Only payout records open the order detail; taps on other types do nothing. The
			// account id is sent under the same key string CreditDetailActivity reads.
			if(record.getCreditType() == CreditFlow.PayOut.getSign()){
				Intent intent = new Intent(getActivity(), CreditOrderDetailActivity.class);
				intent.putExtra("key_account_id", host.getAccountId());
				intent.putExtra("key_order_credit_id", record.getCreditId());
				startActivity(intent);
			}
		}
	}
	
	public enum LoadMode{
		Local,NetWork,

	}
}
