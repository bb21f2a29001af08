/*
 * Shows one credit-store good and lets the user buy it with game points. readIntent fills the
 * good, game and account fields. initViews then finds the account's default area for this game and
 * asks the server for that area's roles, which sets gameRole later and out of band. refreshCounts
 * works out how many may be bought, and the count widget keeps the total price current. A purchase
 * runs through chained checks to a confirm dialog, and GoodBuyCallback updates the local counts on
 * success. The area and role fields shared by these steps must be valid before confirmPurchase
 * lets a purchase through.
 */
package com.es.tjl.creditstore.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.creditstore.callback.GameRoleCallback;
import com.es.tjl.creditstore.callback.IntegerCallback;
import com.es.tjl.creditstore.util.CreditStoreUtils;
import com.es.tjl.creditstore.entities.CreditGameArea;
import com.es.tjl.creditstore.entities.CreditGameAreaList;
import com.es.tjl.creditstore.entities.CreditGameRole;
import com.es.tjl.creditstore.entities.CreditGoodInfo;
import com.es.tjl.creditstore.entities.CreditPerGameTab;
import com.es.tjl.creditstore.request.CreditApi;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.AutoCalculateView;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.MessageDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CreditCashGoodActivity extends BaseActivity{
	ImageView goodIconView;
	TextView goodNameView;
	TextView remainCountView;
	TextView tipView;
	TextView limitCountView;
	AutoCalculateView countView;
	TextView totalPriceView;
	Button buyButton;
	TextView gameAreaView;
	
	/**
	 * Points balance taken from the intent; checkPoints compares each order total against it.
	 */
	private int accountPoints;	
	private String gameName;	
	
	private Bitmap goodIcon;
	public static final String EXTRA_GOOD_INFO = "key_credit_good_info";//商品对象
	public static final String EXTRA_GAME_ID = "key_credit_game_id";//商品所属游戏id
	public static final String EXTRA_GAME_NAME = "key_credit_game_name";//商品所属游戏名称
	public static final String EXTRA_GAME_ACCOUNT_ID = "key_credit_game_account_id";//绑定账号id
	public static final String EXTRA_GAME_ACCOUNT_INFO = "key_credit_game_account_info";//游戏积分
	
	CreditGoodInfo goodInfo;
	int gameTypeId;
	int gameAreaId;
	CreditGameRole gameRole;
	
	String gameAccountId;
	
	private int maxBuyCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditstore_cash_good_layout);
		readIntent();
		initViews();
	}
	
	/**
	 * On any failure (no good extra, a wrong type, an exception) a toast is shown and finish() is
	 * called, but onCreate still goes on to initViews, which does nothing with the good while
	 * goodInfo is null.
	 */
	private void readIntent(){
		try {
			Intent intent = getIntent();
			gameTypeId = intent.getIntExtra(EXTRA_GAME_ID, 0);
			gameName = intent.getStringExtra(EXTRA_GAME_NAME);
			gameAccountId = intent.getStringExtra(EXTRA_GAME_ACCOUNT_ID);
			accountPoints = intent.getIntExtra(EXTRA_GAME_ACCOUNT_INFO, 0);
			Serializable serializable = intent.getSerializableExtra(EXTRA_GOOD_INFO);
			if(serializable != null){
				goodInfo = (CreditGoodInfo) serializable;
				return;
			}
		} catch (Exception e) {
			Log.e(e.getMessage());
		}
		UiUtils.showToast(this, "获取商品信息出错，请刷新后再试");
		finish();
	}
	
	/**
	 * The activity price is used only when it is above 0 and CreditStoreUtils does not report it
	 * closed; otherwise the normal price is used, and 0 is returned with no good. Example:
	 * activity price 80, normal price 100, not closed gives 80.
	 */
	private int getUnitPrice(){
		int price = 0;
		if(goodInfo != null){
			boolean closed = CreditStoreUtils.isActivityPriceClosed(goodInfo);
			if(goodInfo.getGoodActivityPrice() > 0 && !closed){
				price = goodInfo.getGoodActivityPrice();
			}else{
				price = goodInfo.getGoodPrice();
			}
		}
		return price;
	}
	/**
	 * 初始化视图
	 */
	private void initViews(){
		this.goodIconView = (ImageView) findViewById(R.id.credit_good_icon_imv);
		this.goodNameView = (TextView) findViewById(R.id.credit_good_name_tv);
		this.remainCountView = (TextView) findViewById(R.id.credit_good_remain_count_tv);
		this.tipView = (TextView) findViewById(R.id.credit_good_tip_tv);
		this.limitCountView = (TextView) findViewById(R.id.credit_good_limit_count_tv);
		this.countView = (AutoCalculateView) findViewById(R.id.credit_cash_count_autoview);
		this.totalPriceView = (TextView) findViewById(R.id.credit_cash_tatal_tv);
		this.buyButton = (Button) findViewById(R.id.credit_cash_game_btn);
		gameAreaView = (TextView) findViewById(R.id.game_area_txtv);
		// The area button shares the buy listener, which tells the two apart by view id.
		findViewById(R.id.area_modify_btn).setOnClickListener(new BuyButtonClickListener());
		if(goodInfo != null){
			ArrayList<CreditGameAreaList> list = CreditStoreUtils.loadGameAreaList(this, Integer.valueOf(gameAccountId));
			CreditGameArea gameArea = null;
			if(list != null && list.size() > 0){
				// The loop does not stop at the first match, so if several lists carry this game
				// type, the last one's default area is used.
				for(CreditGameAreaList areaList : list){
					if(areaList.getGame().getGameTypeId() == gameTypeId){
						gameArea = areaList.getDefaultGameArea();
					}
				}
			}
			if(gameArea != null){
				gameAreaId = gameArea.getGameAeraId();
				// Roles are requested only with a positive area, a positive game type and an
				// account id. Otherwise gameRole stays null, so checkRoleExists will block a
				// purchase.
				if(gameAreaId > 0 && gameTypeId > 0 && gameAccountId != null){
					CreditApi.CreditStoreApi.getRoleListByZoneId(this, gameTypeId, gameAccountId, gameAreaId, new RoleQueryCallback());
					gameAreaView.setText(gameArea.getGameAeraName());
				}else{
					gameRole = null;
					gameAreaView.setText(R.string.bind_area_null);
				}
			}else{
				gameRole = null;
				gameAreaView.setText(R.string.bind_area_null);
			}
			
			this.goodNameView.setText(goodInfo.getGoodName());
			// The default icon is decoded once and serves as both the loading and the failure
			// image for the remote load.
			if(goodIcon == null || goodIcon.isRecycled()){
				goodIcon = BitmapFactory.decodeResource(getResources(), R.drawable.credit_store_good_def_icon);
			}
			if(AppUtils.isImageUrl(goodInfo.getGoodIconUrl())){
				FinalBitmap.create(this).display(this.goodIconView, goodInfo.getGoodIconUrl(),goodIcon, goodIcon);
			}else{
				this.goodIconView.setImageBitmap(goodIcon);
			}
			this.tipView.setText(goodInfo.getGoodTips());
			
			refreshCounts();
			
			buyButton.setOnClickListener(new BuyButtonClickListener());
		}
	}
	
	/**
	 * Runs after initViews and again after every successful purchase. Each run re-registers the
	 * count listener and resets the chosen count to the default.
	 */
	private void refreshCounts(){
		this.remainCountView.setText(String.format(getString(R.string._credit_good_remain_count_), goodInfo.getGoodRemainCount()));
		if(goodInfo.getGoodLimitBuyCount() > 0){
			limitCountView.setVisibility(View.VISIBLE);
			limitCountView.setText(String.format(getString(R.string._credit_good_limit_count_), goodInfo.getGoodLimitBuyCount(),goodInfo.getGoodLimitHadBuyCount()));
		}else{
			limitCountView.setVisibility(View.GONE);
		}
		
		//计算最大可购买数
		maxBuyCount = 0;
		// A per-order maximum of 0 is treated as 1 and written back into the good.
		if(goodInfo.getGoodBuyMaxCount() == 0){
			goodInfo.setGoodBuyMaxCount(1);
		}
		if(goodInfo.getGoodLimitBuyCount() > 0){
			// With a purchase limit, the cap is the smallest of stock, unused limit and per-order
			// maximum. Example: stock 10, limit 5, already bought 2, per-order 3 gives min(10, 3)
			// = 3, then min(3, 3) = 3. Without a limit it is min(stock, per-order).
			maxBuyCount = Math.min(goodInfo.getGoodRemainCount(), goodInfo.getGoodLimitBuyCount() - goodInfo.getGoodLimitHadBuyCount());
			maxBuyCount = Math.min(maxBuyCount, goodInfo.getGoodBuyMaxCount());
		}else{
			maxBuyCount = Math.min(goodInfo.getGoodRemainCount(), goodInfo.getGoodBuyMaxCount());
		}
		countView.setMaxCount(maxBuyCount);
		// Starts at 1 only when at least one may be bought; a cap of 0 or below starts at 0.
		int defCount = maxBuyCount > 0 ? 1 : 0;
		countView.setDefCount(defCount);
		countView.setAutoCalculateListener(new CountChangeListener());
		updateTotal(defCount);
	}
	
	private void updateTotal(int count){
		// Example: unit price 80 with count 3 shows 240.
		int total = getUnitPrice() * count;
		totalPriceView.setText(String.valueOf(total));
	}
	
	class BuyButtonClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.credit_cash_game_btn:
				confirmPurchase();
				break;
			case R.id.area_modify_btn:
				showAreaDialog();
				break;
			}
		}
	}
	
	private void confirmPurchase(){
		// The && stops at the first failing check, so only one toast appears. The order is cap,
		// count, points, area, role.
		if(checkMaxCount() && checkCount() && checkPoints() && checkAreaSelected() && checkRoleExists()){
			Log.d("开始购买");
			MessageDialog dialog = new MessageDialog(this,MessageDialog.DialogButtonStyle.TwoBtn,true);
			dialog.setTitleText("积分购买确认信息");
			int count = countView.getCurCount();
			int total = getUnitPrice() * count;
			dialog.setMessageText(String.format(getString(R.string._cash_good_tip_), total,count,goodInfo.getGoodName()));
			dialog.setNegativeButton(R.string.cancle, new DismissClickListener(this, dialog));
			// The count is captured when the dialog opens, so the confirm button sends that value.
			dialog.setPositiveButton(R.string.sure, new ExchangeClickListener(this, dialog, count));
			dialog.show();
		}
	}
	private boolean checkMaxCount(){
		boolean flag = maxBuyCount > 0;
		if(!flag){
			UiUtils.showToast(this, "无法继续购买该商品");
		}
		return flag;
	}
	private boolean checkCount(){
		boolean flag = countView.getCurCount() > 0;
		if(!flag){
			UiUtils.showToast(this, "购买商品的数量至少需要1个");
		}
		return flag;
	}
	
	private boolean checkPoints(){
		// The order total is unit price × current count, and it must not exceed the balance.
		// Example: 80 × 3 = 240 needs at least 240 points.
		boolean flag = (getUnitPrice() * countView.getCurCount()) <= accountPoints;
		if(!flag){
			UiUtils.showToast(this, "积分不足，无法继续购买商品");
		}
		return flag;
	}
	
	private boolean checkAreaSelected(){
		// gameAreaId stays 0 until initViews finds a default area.
		boolean flag = gameAreaId > 0;
		if(!flag){
			UiUtils.showToast(this, "请先选择游戏大区");
		}
		return flag;
	}
	private boolean checkRoleExists(){
		// Null until RoleQueryCallback succeeds, and set back to null when the role query fails.
		boolean flag = gameRole != null;
		if(!flag){
			UiUtils.showToast(this, "此大区无角色，请确认");
		}
		return flag;
	}

	class GoodBuyCallback extends IntegerCallback{
		private int buyCount;
		
		public GoodBuyCallback(int buyCount) {
			super();
			this.buyCount = buyCount;
		}

		@Override
		public void onSuccess(Integer result) {
			super.onSuccess(result);
			// Stock goes down and the bought count goes up by the ordered amount. refreshCounts
			// then recomputes the cap from these numbers.
			goodInfo.setGoodRemainCount(goodInfo.getGoodRemainCount() - buyCount);
			goodInfo.setGoodLimitHadBuyCount(goodInfo.getGoodLimitHadBuyCount() + buyCount);
			refreshCounts();
			// The changed good is handed to the shared GoodsCache; only when updateGood returns
			// true is getGoodsByType called for this game type.
			if(GoodsCache.getInstance().updateGood(gameTypeId, goodInfo)){
				GoodsCache.getInstance().getGoodsByType(gameTypeId);
			}
			UiUtils.showToast(CreditCashGoodActivity.this, "订单提交成功");
		}
		
		@Override
		public void onFailure(int errorType, String error) {
			super.onFailure(errorType, error);
			// Error types -99 and -101 get a fixed generic message; any other error text is shown
			// as received.
			if(errorType == -99 || errorType == -101){
				UiUtils.showToast(CreditCashGoodActivity.this, "兑换过程中发生未知错误,请稍后再试");
			}else{
				UiUtils.showToast(CreditCashGoodActivity.this, error);
			}
		}
	}
	
	class CountChangeListener implements AutoCalculateView.AutoCalculateListener{
		
		@Override
		public void onCountLimit(AutoCalculateView.CountLimitError e) {
			// Only the "cannot add" limit gives a toast; other limit errors are ignored.
			if(e == AutoCalculateView.CountLimitError.canNotAddCount){
				UiUtils.showToast(CreditCashGoodActivity.this, "本次购买数量已达上限");
			}
		}

		@Override
		public void onCountChanged(int curCount) {
			updateTotal(curCount);
		}

	}
	
	private void showAreaDialog(){
		CreditPerGameTab tab = new CreditPerGameTab();
		tab.setGameTypeId(gameTypeId);
		tab.setGameName(gameName);
		// The map holds one entry, keyed by this good's id, whose tab carries the game type id and
		// name for the area picker.
		LinkedHashMap<Object, CreditPerGameTab> map = new LinkedHashMap<>(1);
		map.put(goodInfo.getGoodId(), tab);
		// The account id arrives as a string and is parsed here; only a positive id opens the
		// picker.
		int accountId = Integer.valueOf(gameAccountId);
        if (accountId > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods_name_map", map);
            bundle.putInt("account_id", accountId);
            bundle.putInt("open_mode", 0);
            CreditGameAreaFragment fragment = CreditGameAreaFragment.newInstance(bundle);
            fragment.setAreaListener(new GameAreaSelectListener(this));
            fragment.show(getSupportFragmentManager(), "modify_game_area");
        } else {
            UiUtils.showToast(this, R.string.game_area_get_error);
        }
	}
	
	class RoleQueryCallback extends GameRoleCallback{
		@Override
		public void onSuccess(List<CreditGameRole> gameRoles) {
			super.onSuccess(gameRoles);
			// The first role returned is the one used for the purchase.
			gameRole = gameRoles.get(0);
			Log.d(gameRoles.toString());
		}
		
		@Override
		public void onFailure(int errorType, String error) {
			super.onFailure(errorType, error);
			Log.i(error);
			gameRole = null;
			// Resetting the area text together with the role shows that this area cannot be used
			// until another one is chosen.
			gameAreaView.setText(R.string.bind_area_null);
			UiUtils.showToast(CreditCashGoodActivity.this, R.string.game_role_get_error);
		}
		
	}
}
