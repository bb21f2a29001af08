/*
 * Keeps one shared registry of open one-key login dialogs so a dialog can be found and closed by
 * account id. Callers add a dialog when it is shown; cancelDialog later looks it up, dismisses it,
 * cancels the given notification and drops the dialog from the set.
 */
package com.es.tjl.dialog.manager;

import android.content.Context;

import com.es.tjl.dialog.OnekeyLoginDialog;
import com.es.appstore.util.NotificationHelper;

import java.util.HashSet;
import java.util.Set;

public class DialogManager {
	private static DialogManager instance;
	private Set<OnekeyLoginDialog> dialogs = new HashSet<OnekeyLoginDialog>();

	public static DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	/**
	 * Returns the first dialog whose account id matches, or null; if several match, the HashSet
	 * iteration order decides which one.
	 */
	public OnekeyLoginDialog findById(int accountId) {
		for (OnekeyLoginDialog p : dialogs) {
			if (p.getAccountId() == accountId) {
				return p;
			}
		}
		return null;
	}

	public boolean addDialog(OnekeyLoginDialog dialog) {
		return dialogs.add(dialog);
	}

	public boolean removeDialog(OnekeyLoginDialog dialog) {
		return dialogs.remove(dialog);
	}

	public void cancelDialog(final Context mContext, final int accountId,
			final int notification_id) {
		OnekeyLoginDialog dialog = findById(accountId);
		// With no dialog registered for the account, the notification is left untouched too.
		if (dialog != null) {
			dialog.dismissDialog();
			NotificationHelper.getInstance(mContext).cancelNotification(
					notification_id);
			removeDialog(dialog);
		}
	}
}
