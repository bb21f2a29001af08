/*
 * Item click handler for the goods list that opens the cash purchase page for the clicked good in
 * the owning fragment.
 */
package com.es.tjl.creditstore.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.es.app.R;
import com.es.tjl.creditstore.entities.CreditGoodInfo;

class GoodClickListener implements com.eyeem.recyclerviewtools.c {

    final CreditPerGameFragment fragment;

    GoodClickListener(CreditPerGameFragment creditpergamefragment) {
        fragment = creditpergamefragment;
    }

    @Override
    public void a(RecyclerView parent, View view, int position, long id, RecyclerView.ViewHolder holder) {
        // Acts only when the clicked view is the item layout and the position lies inside
        // fragment.goods, so a position past the end of the list is ignored instead of throwing.
        if (view.getId() == R.id.credit_good_item_layout && fragment.goods.size() > position) {
            CreditGoodInfo good = (CreditGoodInfo) fragment.goods.get(position);
            fragment.openCashGoodPage(good);
        }
    }
}
