/*
 * Binds a list of CreditGoodInfo into RecyclerView rows, each showing the name, a price that
 * prefers an open activity price, a close-time line and one of two icon views. The list is held by
 * reference, so a caller changes it and then calls refresh to redraw. The Context is taken from
 * the parent in onCreateViewHolder and reused by binding and icon loading, which relies on
 * RecyclerView creating a holder before binding it.
 */
package com.es.tjl.creditstore.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.es.app.R;
import com.es.tjl.creditstore.entities.CreditGoodInfo;
import com.es.tjl.creditstore.util.CreditStoreUtils;
import com.es.appstore.util.AppUtils;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CreditGoodsAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller, not copied. It is null after the no-argument constructor, and
     * getItemCount then reports zero rows.
     */
    private List<CreditGoodInfo> goods;
    
    /**
     * Set again on every onCreateViewHolder call and null until the first holder is created.
     */
    private Context context;
    
    public CreditGoodsAdapter() {
        
    }
    
    public CreditGoodsAdapter(List<CreditGoodInfo> goods) {
        this.goods = goods;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
        context = parent.getContext();
        return new GoodViewHolder(LayoutInflater.from(context).inflate(R.layout.creditstore_goods_list_item, parent, false));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodViewHolder) {
            GoodViewHolder goodViewHolder = (GoodViewHolder) holder;
            CreditGoodInfo good = goods.get(position);
            // A null entry is skipped, so a recycled holder keeps the text and icons from its
            // earlier binding.
            if (good != null) {
                goodViewHolder.nameText.setText(good.getGoodName());

                boolean isActivityPriceClosed = CreditStoreUtils.isActivityPriceClosed(good);
                // The activity price counts only when it is above zero and CreditStoreUtils does
                // not report it closed. For example, with activity price 80, price 100 and an open
                // activity, the price shows "80", the original line reads "原价: 100" and the red
                // line is shown. With activity price 0, the price shows "100" and the original
                // line is empty.
                if (good.getGoodActivityPrice() > 0 && !isActivityPriceClosed) {
                    String goodPriceText = String.format("%1$d", good.getGoodActivityPrice());
                    goodViewHolder.priceText.setText(goodPriceText);
                    goodViewHolder.originalPriceText.setText("原价: " + String.valueOf(good.getGoodPrice()));
                    goodViewHolder.redLine.setVisibility(View.VISIBLE);
                } else {
                    String goodPriceText = String.format("%1$d", good.getGoodPrice());
                    goodViewHolder.priceText.setText(goodPriceText);
                    goodViewHolder.originalPriceText.setText("");
                    goodViewHolder.redLine.setVisibility(View.GONE);
                }

                boolean isLimitBuyIcon = CreditStoreUtils.isPurchaseLimited(good);
                // This uses the same activity test as the price block, so the close-time text
                // names the activity end whenever the activity price is shown. Otherwise a
                // time-limited good shows its limit end, and any other good gets empty text.
                if (good.getGoodActivityPrice() > 0 && !isActivityPriceClosed) {
                    goodViewHolder.closeTimeText.setVisibility(View.VISIBLE);
                    // The string resource holds the format placeholder, and the date passes
                    // through CreditStoreUtils.normalizeDate before it is inserted.
                    String closeTimeText = String.format(context.getString(R.string._credit_activity_close_time_),
                            CreditStoreUtils.normalizeDate(good.getGoodActivityPriceCloseTime()));
                    goodViewHolder.closeTimeText.setText(closeTimeText);
                } else if (good.isGoodLimitBuyIsTime()) {
                    // 限时购
                    goodViewHolder.closeTimeText.setVisibility(View.VISIBLE);
                    String closeTimeText = String.format(context.getString(R.string._credit_limit_good_close_time_),
                            CreditStoreUtils.normalizeDate(good.getGoodLimitBuyCloseTime()));
                    goodViewHolder.closeTimeText.setText(closeTimeText);
                } else {
                    goodViewHolder.closeTimeText.setText("");
                }
                
                // This branch sets the final visibility of closeTimeText and overrides the one set
                // above, so the text is shown only for purchase-limited goods. Limited goods load
                // into goodIcon with markIcon shown and normalIcon hidden. Other goods load into
                // normalIcon with goodIcon and markIcon hidden.
                if (isLimitBuyIcon) {
                    goodViewHolder.markIcon.setVisibility(View.VISIBLE);
                    goodViewHolder.normalIcon.setVisibility(View.GONE);
                    goodViewHolder.closeTimeText.setVisibility(View.VISIBLE);
                    loadIcon(good.getGoodIconUrl(), goodViewHolder.goodIcon);
                } else {
                    goodViewHolder.markIcon.setVisibility(View.GONE);
                    goodViewHolder.goodIcon.setVisibility(View.GONE);
                    goodViewHolder.closeTimeText.setVisibility(View.GONE);
                    loadIcon(good.getGoodIconUrl(), goodViewHolder.normalIcon);
                }
            }
        }
    }
    
    /**
     * The view is made visible even when iconUrl fails isImageUrl; the image load is skipped and
     * a recycled view's earlier image is cleared.
     */
    private void loadIcon(String iconUrl, View v) {
        // Needed because a binding of the other kind may have left this view GONE in the same
        // recycled holder.
        v.setVisibility(View.VISIBLE);
        if (AppUtils.isImageUrl(iconUrl)) {
            // FinalBitmap.create uses the context saved in onCreateViewHolder.
            FinalBitmap.create(context).display(v, iconUrl);
        } else {
            ((ImageView) v).setImageDrawable(null);
        }
    }
    
    /**
     * Redraws every row. Call it after changing the list given to the constructor, since the
     * adapter reads that same list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods != null ? goods.size() : 0;
    }
    
    /**
     * Looks up all row views once per inflated item, so binding does no view searches. markIcon
     * stays a plain View, while the others are cast to ImageView or TextView.
     */
    public static class GoodViewHolder extends RecyclerView.ViewHolder {
        public GoodViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            goodIcon = (ImageView) rootView.findViewById(R.id.credit_good_icon_imv);// 限时抢购图标
            normalIcon = (ImageView) rootView.findViewById(R.id.credit_good_icon_normal_imv);// 普通商品图标或活动图标
            markIcon = rootView.findViewById(R.id.credit_good_mark_icon_imv);
            nameText = (TextView) rootView.findViewById(R.id.credit_good_name_tv);
            priceText = (TextView) rootView.findViewById(R.id.credit_good_price_tv);
            originalPriceText = (TextView) rootView.findViewById(R.id.credit_good_original_price_tv);
            closeTimeText = (TextView) rootView.findViewById(R.id.credit_good_close_time_tv);
            redLine = (ImageView) rootView.findViewById(R.id.red_line);
        }

        private View rootView;
        private ImageView goodIcon;
        private ImageView normalIcon;
        private View markIcon;
        private TextView nameText;
        private TextView priceText;
        private TextView originalPriceText;
        private TextView closeTimeText;
        private ImageView redLine;
    }
}
