/*
 * Lists push messages stored in ExpLogDb in a swipeable list that loads more rows on demand, and
 * acts on tapped rows. loadMessages appends each page to messages, the list the MessageAdapter
 * holds, and onLoadMore extends it in steps of pageSize after the first pageSize * 2 rows. The
 * adapter draws each row by push type; type 3 rows are parsed from JSON and show a remote image
 * with a placeholder bitmap that the activity keeps and recycles in onDestroy. Tapping a row marks
 * it read locally and on the server, cancels its notification, and opens either the share page or
 * ShowMessageActivity.
 */
package com.es.tjl.secret;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.entities.AppPushMsgLogDB;
import com.es.tjl.entities.AppPushMsgURL;
import com.es.tjl.openapi.util.HtmlJsApi;
import com.es.tjl.share.model.ShareParams;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.ExpLogDb;
import com.es.appstore.util.NotificationHelper;
import com.es.appstore.util.PushLogUtils;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.AutoImageView;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.ListViewCanRefresh;
import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MessageCenterActivity extends BaseActivity {

    private TextView headerTitle;
    private Button backButton;
    private Button deleteButton;
    private ImageView cutImage;
    private TextView noDataText;
    MessageAdapter messageAdapter;

	ListViewCanRefresh messageListView;

	/**
	 * Shared with the adapter by reference; loadMessages only ever appends to it.
	 */
	List<AppPushMsgLogDB> messages = new ArrayList<AppPushMsgLogDB>();

	private int pageSize = 5;
	/**
	 * Starts at pageSize * 2, the count requested in onCreate, and grows by pageSize with each
	 * load-more, so 10, 15, 20 and so on.
	 */
	private int loadedCount = pageSize * 2;
	/**
	 * Decoded on demand by getView for type 3 rows and shared by all rows as both the loading and
	 * the failure image; getView decodes it again if it has been recycled.
	 */
	private Bitmap placeholderBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.message_center_layout);
		
		initViews();
		loadMessages(0, loadedCount);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(placeholderBitmap != null && !placeholderBitmap.isRecycled()) {
			placeholderBitmap.recycle();
		}
	}

	private void initViews () {
		headerTitle = (TextView) findViewById(R.id.header_context_tv);
		headerTitle.setText(R.string._message_center_);
		backButton = (Button) findViewById(R.id.header_back_btn);
		backButton.setOnClickListener(new MessageCenterCloseListener(this));
    	cutImage = (ImageView) findViewById(R.id.header_cut_imv);
    	cutImage.setVisibility(View.VISIBLE);
    	deleteButton = (Button) findViewById(R.id.header_right_btn);
    	deleteButton.setVisibility(View.VISIBLE);
    	deleteButton.setText("");
    	// The right header button shows the delete drawable instead of text and is wired to
    	// ClearAllClickListener.
    	deleteButton.setBackgroundResource(R.drawable.delete_btn_selector);
    	deleteButton.setOnClickListener(new ClearAllClickListener(this));

		noDataText = (TextView) findViewById(R.id.no_data_tv);
		
		messageListView = (ListViewCanRefresh) findViewById(R.id.message_center_listview);
		
		messageAdapter = new MessageAdapter(messages);
		messageListView.setAdapter(messageAdapter);
		
		messageListView.setOnMoreRefreshListener(new LoadMoreListener());
		messageListView.setSwipeListViewListener(new SwipeListener());
		
		// Set the left offset of the swipe.
		float h = getResources().getDisplayMetrics().widthPixels;
		float d = getResources().getDimension(R.dimen.news_item_h);
		float o = h - d;
		messageListView.setOffsetLeft (o);
	}

	/**
	 * Both arguments go to ExpLogDb.getPushMsgLogs unchanged; new rows are appended and the
	 * adapter notified. The empty-state text stays hidden when earlier loads already filled the
	 * list, so an empty final page does not show it.
	 */
	private void loadMessages(int loadedCount, int maxCount) {
		List<AppPushMsgLogDB> msgs = ExpLogDb.getPushMsgLogs(this, loadedCount, maxCount);
		
		if(msgs != null && msgs.size() > 0) {
			
			messages.addAll(msgs);
			messageAdapter.notifyDataSetChanged();
			noDataText.setVisibility(View.GONE);

		}else {
			
			if(messages.size() > 0) {
				
				noDataText.setVisibility(View.GONE);
			}else {
				
				noDataText.setVisibility(View.VISIBLE);
			}
		}
	}
	
	
	
	class MessageAdapter extends BaseAdapter{
		
		private List<AppPushMsgLogDB> messages; 

		final MessageCenterActivity activity = MessageCenterActivity.this;
		
		public MessageAdapter(List<AppPushMsgLogDB> data){
			this.messages = data;
		}
		
		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final MessageViewHolder holder;
			
			if(convertView == null){
				
				convertView = LayoutInflater.from(MessageCenterActivity.this).inflate(R.layout.item_newslist_left, parent, false);
				
				holder = new MessageViewHolder();
				holder.timeText = (TextView) convertView.findViewById(R.id.item_news_time_tv);
				holder.typeImage = (ImageView) convertView.findViewById(R.id.item_newstype_imgv);
				holder.contentText = (TextView) convertView.findViewById(R.id.item_news_textv);
				holder.unreadDot = (ImageView) convertView.findViewById(R.id.item_point_not_read_imv);
				holder.removeButton = (RelativeLayout) convertView.findViewById(R.id.item_remove_btn);
				holder.shareImage = (AutoImageView) convertView.findViewById(R.id.item_news_share_url_imv);
				convertView.setTag(holder);
			}else{
				holder = (MessageViewHolder) convertView.getTag();
			}
			
			// Reset on every bind, because a recycled row may still show the image of an earlier
			// type 3 message.
			holder.shareImage.setVisibility(View.GONE);
			AppPushMsgLogDB message = messages.get(position);
			
			// A new listener on every bind ties the remove button to the message now shown in this
			// row, not the one the row was first created for.
			holder.removeButton.setOnClickListener(new DeleteMessageListener(this, message));
			holder.timeText.setText(AppUtils.formatDateTime(message.getPushTime()));
			
			holder.contentText.setText(message.getPushText());
			// INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up.
			if (message.getIsRead() == 0) {
				holder.unreadDot.setVisibility(View.VISIBLE);
			} else {
				holder.unreadDot.setVisibility(View.INVISIBLE);
			}

			// The text already holds the raw push text, so push types other than 0, 1 and 3 show
			// it unchanged.
			if (message.getPushType() == 1) {
				//News type notification
				holder.typeImage.setBackgroundResource(R.drawable.news_icon);
				holder.contentText.setText(message.getPushText());
			} else if (message.getPushType() == 0) {
				//Login exception notification
				holder.typeImage.setBackgroundResource(R.drawable.news_ex_icon);
				holder.contentText.setText(PushLogUtils.buildLoginNotice(message.getPushText()));
			} else if (message.getPushType() == 3) {
				//share action
				holder.typeImage.setBackgroundResource(R.drawable.news_icon);
				try {
					// Type 3 push text is JSON; if parsing or image setup throws, the catch below
					// falls back to the raw text.
					final AppPushMsgURL msgUrl = AppPushMsgURL.fromJson(message.getPushText(), AppPushMsgURL.class);
					holder.contentText.setText(msgUrl.getShareTitle());
					
					if(AppUtils.isImageUrl(msgUrl.getShowImageUrl()))
					{
						holder.shareImage.setVisibility(View.VISIBLE);
						FinalBitmap  fb = FinalBitmap.create(MessageCenterActivity.this);
						
						if(MessageCenterActivity.this.placeholderBitmap == null || MessageCenterActivity.this.placeholderBitmap.isRecycled()) {
							// Decode the shared loading placeholder on demand
							MessageCenterActivity.this.placeholderBitmap = BitmapFactory.decodeResource(MessageCenterActivity.this.getResources(), R.drawable.pre_loading_2);
						}
						
						//Set the picture
						int margin = (int)MessageCenterActivity.this.getResources().getDimensionPixelOffset(R.dimen.news_item_show_img);
						int sw = MessageCenterActivity.this.getResources().getDisplayMetrics().widthPixels;
						
						holder.shareImage.recycleBitmap();
						fb.display(holder.shareImage, msgUrl.getShowImageUrl(), 
								sw - margin,true, 
								MessageCenterActivity.this.placeholderBitmap, 
								MessageCenterActivity.this.placeholderBitmap);
						holder.shareImage.applyCenterCrop();
						
					}
				}catch(Exception e) {
					holder.contentText.setText(message.getPushText());
				}
			}
			return convertView;
		}
		
	}
	
	
	class MessageViewHolder{
		
		public TextView timeText;
		public ImageView typeImage;
		public TextView contentText;
		public ImageView unreadDot;
		public RelativeLayout removeButton;
		public AutoImageView shareImage;
	}
	
	
	class RefreshListener implements ListViewCanRefresh.OnRefreshListener{

		@Override
		public void onRefresh() {
			
			UiUtils.showToast(MessageCenterActivity.this, "\u5237\u65b0\u4e86");
			messageListView.resetHeader();
		}
	}
	
	class LoadMoreListener implements ListViewCanRefresh.OnLoadMoreListener{

		@Override
		public void onLoadMore() {
			
			// Requests the range after the rows already counted, then advances the counter by
			// pageSize whether or not any rows came back, and hides the footer.
			loadMessages(loadedCount, loadedCount + pageSize);
			loadedCount += pageSize;
			messageListView.hideFooter();
		}
	}
	
	class SwipeListener extends BaseSwipeListViewListener{
		
		@Override
		public void onClickFrontView(int position) {
			super.onClickFrontView(position);
			try{
				
				// Positions from the swipe list are one higher than indices in messages, so
				// position 1 is the first message; any exception in this handler, such as an index
				// outside the list, is only logged.
				AppPushMsgLogDB clickMessage =  messages.get(position - 1);
		    	
		    	
		    	// Read handling runs only for unread messages: the database flag, the in-memory
		    	// flag, the notice record and a server report with value 1. The notification for
		    	// the push id is cancelled in every case.
		    	if(clickMessage.getIsRead() == 0 ) {
		    		
					ExpLogDb.setPushMsgIsReadById(MessageCenterActivity.this, clickMessage.getPushId());
					clickMessage.setIsRead(1);
					ExpLogDb.deleteNoticeDBMsgByPushId(MessageCenterActivity.this, clickMessage.getPushId());
					// Report the read status
					ServerApi.reportPushRead(MessageCenterActivity.this, clickMessage.getPushType(), clickMessage.getPushId(), 1);
					
		    	}
				// Cancel status bar reminder
				NotificationHelper.getInstance(MessageCenterActivity.this).cancelNotification(clickMessage.getPushId());
		    	
				messageAdapter.notifyDataSetChanged();

				// A type 3 message opens the action page with share parameters taken from its JSON
				// and then returns; if the JSON fails to parse, control falls through to
				// ShowMessageActivity.
				if(clickMessage.getPushType() == 3) {
					
					//The sharing operation
					try{
	    				final AppPushMsgURL msgUrl = AppPushMsgURL.fromJson(clickMessage.getPushText(), AppPushMsgURL.class);
						final ShareParams sp = new ShareParams();
						sp.setTitle(msgUrl.getShareTitle());
						sp.setTargetUrl(msgUrl.getWebTargetUrl());
						sp.setContent(msgUrl.getShareContext());
						sp.setImageUrl(msgUrl.getShareImageUrl());
						HtmlJsApi.getInstance(MessageCenterActivity.this).openActionPage(msgUrl.getWebTitle(), sp);
						return;
	    			}catch(Exception e){
	    				Log.e(e.getMessage());
					}
					
				}else if(clickMessage.getPushType() == 1) {
				}

				// All other types, and type 3 messages whose JSON failed to parse, open
				// ShowMessageActivity with the message under the "message" extra.
				Intent intent = new Intent(MessageCenterActivity.this, ShowMessageActivity.class);
				intent.putExtra("message", clickMessage);
				MessageCenterActivity.this.startActivity(intent);
				
			}catch (Exception e) {
				Log.e("onClickFrontView -->> " + e.getMessage());
			}
		}
	}
    
	
}
