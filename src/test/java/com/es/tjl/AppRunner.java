package com.es.tjl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServers;

/**
 * The README's run command: starts the stand-in servers, then the app on a Robolectric phone on
 * Wi-Fi the way the launcher does (the Application and the MAIN/LAUNCHER activity from the
 * manifest), and prints each screen the app shows: its activity, its visible texts and any dialog
 * on it. Started activities are followed; the main looper runs on through delays and countdowns.
 * Where the app waits for the user, the runner does what a first-time user does: it taps through
 * the dialog on the screen (allowing the permissions the app then asks for) and goes through a
 * guide whose last page is tapped. It stops at the first screen that waits for anything else (on a
 * fresh install: the login screen).
 * <p>
 * Not named *Test, so the normal test run leaves it out; run it with
 * {@code mvn -B -q test -Dtest=AppRunner -Dmaven.test.redirectTestOutputToFile=false}
 * (the last setting lets its output reach the console).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    /** Simulated time the app is given to move on by itself before it counts as waiting. */
    private static final Duration QUIET = Duration.ofSeconds(8);
    private static final Duration STEP = Duration.ofMillis(100);
    private static final int MAX_STEPS = 40;

    /** The system's permission question, which the user answers in actAsUser. */
    private static final String PERMISSION_QUESTION = "android.content.pm.action.REQUEST_PERMISSIONS";

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> current;
    private String lastPrinted = "";
    private int toastsSeen;
    private int broadcastsSeen;
    private ShadowActivity.PermissionsRequest lastAnswered;

    @Test
    public void run() throws Exception {
        StubServers.start();
        TestPhone.onWifi();
        out("application " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        out("launcher " + launch.getComponent().getClassName());
        open(launch);
        for (int step = 0; step < MAX_STEPS; step++) {
            Intent next = idleUntilNextActivity();
            if (next != null && !PERMISSION_QUESTION.equals(next.getAction())) {
                open(next);
                continue;
            }
            if (current.get().isFinishing()) {
                out("the app has closed");
                return;
            }
            String act = actAsUser();
            if (act == null) {
                break;
            }
            out("> user " + act);
            printScreen();
        }
        out("waits for the user on " + current.get().getClass().getName());
    }

    /** Brings the started activity to the front as the system does, pausing the one before it. */
    private void open(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null || !app.getPackageName().equals(component.getPackageName())) {
            out("(leaves the app: " + intent + ")");
            return;
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> previous = current;
        if (previous != null) {
            previous.pause();
        }
        current = Robolectric.buildActivity(type, intent).setup();
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        lastPrinted = "";
        printScreen();
    }

    /**
     * Runs the main looper on (and gives the app's threads real time) until an activity is
     * started, or QUIET has passed without one.
     */
    private Intent idleUntilNextActivity() throws InterruptedException {
        for (Duration waited = Duration.ZERO; waited.compareTo(QUIET) < 0; waited = waited.plus(STEP)) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            reportToastsAndBroadcasts();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (PERMISSION_QUESTION.equals(next.getAction())) {
                    out("   system asks: allow " + String.join(", ",
                            shadowOf(current.get()).getLastRequestedPermission().requestedPermissions) + "?");
                }
                return next;
            }
            printScreen();
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * The user's next act on a waiting screen: answer the system's permission question, tap the
     * dialog's confirming (last) button, or go through a guide. Null when none applies.
     */
    private String actAsUser() {
        Activity activity = current.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != lastAnswered) {
            lastAnswered = request;
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            return "allows them";
        }
        List<Dialog> dialogs = dialogsOf(activity);
        if (!dialogs.isEmpty()) {
            List<Button> buttons = new ArrayList<Button>();
            collectButtons(dialogs.get(dialogs.size() - 1).getWindow().getDecorView(), buttons);
            if (!buttons.isEmpty()) {
                Button button = buttons.get(buttons.size() - 1);
                button.performClick();
                return "taps [" + button.getText() + "]";
            }
        }
        ViewPager guide = findGuide(activity.getWindow().getDecorView());
        if (guide != null) {
            int last = guide.getAdapter().getCount() - 1;
            if (guide.getCurrentItem() < last) {
                guide.setCurrentItem(guide.getCurrentItem() + 1, false);
                return "swipes to page " + (guide.getCurrentItem() + 1);
            }
            for (int i = 0; i < guide.getChildCount(); i++) {
                if (guide.getChildAt(i).hasOnClickListeners()) {
                    guide.getChildAt(i).performClick();
                    return "taps page " + (last + 1);
                }
            }
        }
        return null;
    }

    /** A guide: a pager that fills the screen's content. */
    private static ViewPager findGuide(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        View content = view.getRootView().findViewById(android.R.id.content);
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null
                && view.getWidth() == content.getWidth() && view.getHeight() == content.getHeight()) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findGuide(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void printScreen() {
        Activity activity = current.get();
        StringBuilder screen = new StringBuilder("== " + activity.getClass().getName() + "\n");
        List<String> texts = new ArrayList<String>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        screen.append("   ").append(String.join("  ", texts)).append('\n');
        for (Dialog dialog : dialogsOf(activity)) {
            texts.clear();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            screen.append("   dialog ").append(dialog.getClass().getSimpleName()).append(": ")
                    .append(String.join("  ", texts)).append('\n');
        }
        String shown = screen.toString();
        if (!shown.equals(lastPrinted)) {
            System.out.print(shown);
            System.out.flush();
            lastPrinted = shown;
        }
    }

    private void reportToastsAndBroadcasts() {
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        for (; broadcastsSeen < broadcasts.size(); broadcastsSeen++) {
            out("   broadcast " + broadcasts.get(broadcastsSeen).getAction());
        }
    }

    /** The dialogs showing on this activity. */
    private static List<Dialog> dialogsOf(Activity activity) {
        List<Dialog> showing = new ArrayList<Dialog>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == activity) {
                showing.add(dialog);
            }
        }
        return showing;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Visible texts in screen order: [button], {field: hint}, "(picture)", a pager's page. */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            texts.add("{" + (field.length() > 0 ? field.getText() : field.getHint() == null ? "" : field.getHint()) + "}");
        } else if (view instanceof Button) {
            texts.add("[" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                texts.add(text.toString().replace('\n', ' ').trim());
            }
        } else if (view instanceof ImageView && view.getBackground() instanceof BitmapDrawable) {
            texts.add("(picture)");
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            ViewPager pager = (ViewPager) view;
            texts.add("(page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount() + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Of a pager, only the page in view.
                if (!(view instanceof ViewPager) || group.getChildAt(i).getLeft() == view.getScrollX()) {
                    collectTexts(group.getChildAt(i), texts);
                }
            }
        }
    }

    private static void collectButtons(View view, List<Button> buttons) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button && view.isEnabled()) {
            buttons.add((Button) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectButtons(group.getChildAt(i), buttons);
            }
        }
    }

    private static void out(String line) {
        System.out.println(line);
        System.out.flush();
    }
}
