package com.es.tjl.widget;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.es.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDialogTest {

    @Test
    public void showsItsTextsAndPassesButtonClicksOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDialog dialog = new MessageDialog(activity, MessageDialog.DialogButtonStyle.TwoBtn, true);
        dialog.setTitle("Update");
        dialog.setMessageText("Version 4.2 is out");
        final int[] clicks = {0};
        dialog.setRightButton(R.string.message_dialog_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        dialog.show();

        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("Update", ((TextView) dialog.findViewById(R.id.message_dialog_title_tv)).getText().toString());
        assertEquals("Version 4.2 is out", ((TextView) dialog.findViewById(R.id.message_dialog_message_tv)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.message_dialog_close_btn).getVisibility());

        // A listener of its own replaces the default close.
        dialog.getRightButton().performClick();
        assertEquals(1, clicks[0]);
        assertTrue(dialog.isShowing());
        // The left button was left alone, so it closes the dialog.
        dialog.getLeftButton().performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void oneButtonStyleShowsOnlyTheLeftButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDialog dialog = new MessageDialog(activity, MessageDialog.DialogButtonStyle.OneBtn, false);
        dialog.show();

        assertEquals(View.VISIBLE, dialog.getLeftButton().getVisibility());
        assertEquals(View.GONE, dialog.getRightButton().getVisibility());
        assertEquals(activity.getString(R.string.message_dialog_ok), dialog.getLeftButton().getText().toString());
    }
}
