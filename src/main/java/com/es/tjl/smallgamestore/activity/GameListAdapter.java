/*
 * Binds the caller's SGame list to list rows, each showing an icon, name, description, support
 * count and a new-game badge. The adapter keeps a reference to that SGame rather than a copy, so
 * changes made elsewhere appear after notifyDataSetChanged. Tapping a row's support button reads
 * the row position stored in the button's tag and sends a support request for that game. The
 * callback updates the local entry and the icon according to the result code. A placeholder bitmap
 * is decoded lazily on first bind and recycled by finalize or releaseResources.
 */
package com.es.tjl.smallgamestore.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.smallgamestore.http.request.StoreRequests;
import com.es.tjl.smallgamestore.http.entities.SGame;
import com.es.tjl.smallgamestore.http.entities.SGameInfo;
import com.es.tjl.smallgamestore.http.entities.SSupport;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.UiUtils;

import net.tsz.afinal.FinalBitmap;


public class GameListAdapter extends BaseAdapter {

	private Activity context;
	private FinalBitmap imageLoader;
	private SGame games;

	public GameListAdapter(Activity context, SGame games) {
		super();
		this.context = context;
		this.games = games;
	}

	@Override
	public int getCount() {
		// The count is zero when games or its list is null, so an adapter built before data
		// arrives shows an empty list instead of failing.
		return games != null && games.getGamelist() != null ? games.getGamelist().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this assumes the list exists and that position is inside it.
		return this.games.getGamelist().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		
		Log.d("SGameListViewAdapter finalize call -- ");
		// Only the shared placeholder bitmap is released here; images shown by FinalBitmap are
		// left alone.
		if (loadingBitmap != null && !loadingBitmap.isRecycled()) {
			loadingBitmap.recycle();
		}
	}
	
	 /**
	  * Recycles the placeholder by running finalize directly; any Throwable is printed and
	  * swallowed, and the next bind decodes the placeholder again because it checks isRecycled.
	  */
	 public   void releaseResources() {  
        try { 
			this. finalize();
		} catch (Throwable e) {
			
			e.printStackTrace();
		}
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameItemViewHolder holder;
		// A row is inflated and its holder built only when there is no recycled view, so the click
		// listener is attached once per inflated row and later binds reuse the holder kept in the
		// view tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.small_game_item_layout, parent, false);
			holder = new GameItemViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.sg_item_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.sg_item_name);
			holder.descView = (TextView) convertView.findViewById(R.id.sg_item_tip);

			holder.supportButton = (Button) convertView.findViewById(R.id.sg_item_support);
			holder.newBadge = (ImageView) convertView.findViewById(R.id.sg_new_game);

			holder.supportButton.setOnClickListener(new SupportClickListener());
			convertView.setTag(holder);
		} else {
			holder = (GameItemViewHolder) convertView.getTag();
		}
		// The position tag is rewritten on every bind because recycled rows move between
		// positions; the click listener and showsGame both read it back.
		holder.supportButton.setTag(position);

		SGameInfo g = this.games.getGamelist().get(position);

		if (imageLoader == null) {
			imageLoader = FinalBitmap.create(context);
		}
		// The image address is the list-wide prefix joined to the game's own picture path; when
		// AppUtils rejects it, the icon is cleared so a recycled row does not keep another game's
		// image.
		String imgUrl = this.games.getPrefix() + g.getPic();
		if (AppUtils.isImageUrl(imgUrl)) {
			if (loadingBitmap == null || loadingBitmap.isRecycled()) {
				loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pre_loading_3);
			}
			imageLoader.display(holder.icon, imgUrl, loadingBitmap);
		} else {
			holder.icon.setImageDrawable(null);
		}
		holder.nameView.setText(g.getName());
		holder.descView.setText(g.getDesp());
		// Concatenating with an empty string turns the count into text; passing the int alone
		// would make setText look it up as a string resource id.
		holder.supportButton.setText("" + g.getSupports());
		// A suppshow of 1 selects the checked icon and any other value the normal one; both
		// branches are needed because recycled rows keep the previous row's icon.
		if (g.getSuppshow() == 1) {
			setSupportIcon(holder.supportButton, R.drawable.sg_ic_like_checked);
		} else {
			setSupportIcon(holder.supportButton, R.drawable.sg_ic_like_normal);
		}

		if (g.getNewflag() == 1) {
			holder.newBadge.setVisibility(View.VISIBLE);
		} else {
			holder.newBadge.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class GameItemViewHolder {
		public ImageView icon;
		public TextView nameView;
		public TextView descView;
		public Button supportButton;
		public ImageView newBadge;
	}

	/**
	 * One placeholder bitmap is shared by every row and handed to FinalBitmap as the image to show
	 * while loading.
	 */
	private Bitmap loadingBitmap;

	private void supportGame(Button view, int position) {
		Log.d("support to game --> " + position);
		// A position at or beyond the current list size sends no request, for example when the
		// list shrank after a tag was set.
		if (games.getGamelist().size() > position) {
			SGameInfo g = games.getGamelist().get(position);
			String gameId = g.getGameid();
			StoreRequests.requestSupports(context, gameId, new SupportCallback(view, gameId));
		}
	}

	/**
	 * The button and game id are captured at click time, because by the time the response arrives
	 * the row's button may be showing a different position.
	 */
	private class SupportCallback extends com.es.tjl.smallgamestore.http.callback.SupportCallback {
		private String gameId;
		private Button button;

		public SupportCallback(Button button, String gameId) {
			this.gameId = gameId;
			this.button = button;
		}

		@Override
		public void onSuccess(SSupport supportModel) {
			super.onSuccess(supportModel);
			if (supportModel != null) {
				switch (supportModel.getResultCode()) {
				case 0:
					UiUtils.showToast(context, "操作失败，请稍后再试!");
					break;
				case 1:
					// Every entry with a matching id gets its count raised by one and is marked
					// supported; the icon is set at once, and notifyDataSetChanged rebinds the
					// rows so the new count text appears.
					for (SGameInfo g : games.getGamelist()) {
						if (g.getGameid() != null && g.getGameid().equals(gameId)) {
							g.setSupports(g.getSupports() + 1);
							g.setSuppshow(1);
						}
					}
					UiUtils.showToast(context, "感谢您的喜欢!");
					setSupportIcon(button, R.drawable.sg_ic_like_checked);
					notifyDataSetChanged();
					break;
				case 2:
					UiUtils.showToast(context, "你已经支持过该游戏喽！");
					// On code 2 the count is left unchanged and the icon is checked only if the
					// captured button still shows this game; codes other than 0, 1 and 2 are
					// ignored.
					if (showsGame(button, gameId)) {
						setSupportIcon(button, R.drawable.sg_ic_like_checked);
					}
					break;
				}
			}
		}

		@Override
		public void onFailure(int code, String errorMsg) {
			super.onFailure(code, errorMsg);
			Log.e("点赞失败");
		}
	}

	private void setSupportIcon(Button button, int resId) {
		if (button != null) {
			// setCompoundDrawables draws nothing useful without bounds, so they are set from the
			// drawable's minimum size; a null button is ignored.
			Drawable support = context.getResources().getDrawable(resId);
			support.setBounds(0, 0, support.getMinimumWidth(), support.getMinimumHeight());
			button.setCompoundDrawables(support, null, null, null);
		}
	}

	private boolean showsGame(Button button, String gameId) {
		// Returns true only when the tag parses to a position inside the list whose game id equals
		// gameId; for example, tag 3 with a list of size 3 gives false.
		Object tag = button != null ? button.getTag() : null;
		if (gameId == null || tag == null || !AppUtils.isNumeric(tag.toString())) {
			return false;
		}
		int pos = Integer.parseInt(tag.toString());
		return pos >= 0 && pos < games.getGamelist().size() && gameId.equals(games.getGamelist().get(pos).getGameid());
	}

	private class SupportClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// One listener is created per inflated row; it acts only on the support button id, and
			// a missing or non-numeric tag is ignored rather than parsed.
			switch (v.getId()) {
			case R.id.sg_item_support:
				Object tmp = v.getTag();
				if (tmp != null && AppUtils.isNumeric(tmp.toString())) {
					supportGame((Button) v, Integer.parseInt(tmp.toString()));
				}
				break;
			}
		}
	}

}
