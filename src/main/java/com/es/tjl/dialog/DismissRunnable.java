/*
 * Calls the given OnekeyLoginDialog's dismissDialog when run; dismissDelayed posts it with a
 * delay.
 */
package com.es.tjl.dialog;

class DismissRunnable  implements  Runnable{

    final OnekeyLoginDialog dialog;

    DismissRunnable(final OnekeyLoginDialog dialog1){
      dialog = dialog1;
    }

    @Override
    public void run() {
        dialog.dismissDialog();
    }
}
