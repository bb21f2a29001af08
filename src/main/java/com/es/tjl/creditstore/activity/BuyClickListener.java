/*
 * Click handler that first dismisses a message dialog and then asks the owning fragment to open
 * the cash purchase page for one good.
 */
package com.es.tjl.creditstore.activity;

import android.view.View;

import com.es.tjl.creditstore.entities.CreditGoodInfo;
import com.es.tjl.widget.MessageDialog;

/**
 * All three references are final and set once, so one instance always acts on the same fragment,
 * dialog and good.
 */
class BuyClickListener implements View.OnClickListener {

    final CreditPerGameFragment fragment;
    final MessageDialog closeDialog;
    final CreditGoodInfo goodInfo;

    BuyClickListener( CreditPerGameFragment creditpergamefragment, MessageDialog messagedialog, CreditGoodInfo creditgoodinfo) {
        fragment = creditpergamefragment;
        closeDialog = messagedialog;
        goodInfo = creditgoodinfo;
    }

    @Override
    public void onClick(View v) {
        closeDialog.dismiss();
        fragment.openCashGoodPage(goodInfo);
    }
}
