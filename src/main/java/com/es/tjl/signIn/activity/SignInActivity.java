/*
 * Runs the daily sign-in screen: it shows the current account, its sign-in calendar and its
 * points, and signs the user in automatically on open. onCreate binds the views, then loadAll
 * reads the account, shows the current month and fetches the store points. The first month query
 * runs with needCheck set. If today's day is missing from the returned days, the screen fetches
 * the sign credit, then posts the sign-in. On success it adds that credit to the total, marks
 * today on the grid and plays the success overlay. The calendar field and the year-month text on
 * dateButton are the state that every month query and month change rely on.
 */
package com.es.tjl.signIn.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.core.AnalyticsManager;
import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.app.ActivityTracker;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.callback2.ResultCallback;
import com.es.tjl.creditstore.callback.AccountCallback;
import com.es.tjl.creditstore.entities.CreditPerAccount;
import com.es.tjl.creditstore.request.CreditStoreApi;
import com.es.tjl.main.AccountManager;
import com.es.tjl.signIn.calendar.CalendarUtil;
import com.es.tjl.signIn.dialog.DateSelectDialog;
import com.es.tjl.signIn.dialog.SignInOperateDialog;
import com.es.tjl.signIn.dialog.TimeSelectDialog;
import com.es.tjl.signIn.entities.SignCredit;
import com.es.tjl.signIn.api.callback.SignIntegerCallback;
import com.es.tjl.signIn.api.request.SignRequests;
import com.es.tjl.signIn.utils.DailyAlarmHelper;
import com.es.tjl.signIn.utils.GridViewLayout;
import com.es.tjl.task.listener.TaskListListener;
import com.es.tjl.task.entity.Task;
import com.es.appstore.util.ActivityLauncher;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.AvatarCache;
import com.es.appstore.util.FileBitmapUtils;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.CircularImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignInActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Preference key under which the daily reminder time is stored; an empty value means no
     * reminder is set.
     */
    private static final String REMIND_TIME_KEY = "remindtime";
    private static final String REMIND_TIME_PREFIX = "提醒时间  ";
    
    private AvatarCache avatarCache;
    private AccountInfo currentAccount;
    private ScrollView signScroll;
    private CircularImageView avatarImage;
    private TextView nameText;
    private TextView creditAllText;
    private TextView signRewardText;
    private Button dateButton;
    private Button remindButton = null;
    private Button rewardButton;
    
    /**
     * Number of days signed in the month last loaded; SignDaysCallback sets it and TaskCallback
     * compares reward targets against it.
     */
    private int signedDays = 0;
    private TextView signDaysText = null;
    private GridViewLayout calendarGrid = null;
    
    private View successView;
    private RelativeLayout animView;
    private ImageView wheelImage;
    private ImageView credit3dImage;
    private TextView signGetText;
    private TextView credit3dText;
    
    //this month, to check if the reward hint should refresh
    private String currentMonth;

    /**
     * Read once when the activity is created, so "today" and the current month stay fixed for the
     * life of this screen.
     */
    final Calendar calendar = Calendar.getInstance();
    /**
     * Parses the timestamps the sign-days request returns; an entry that does not match is logged
     * and skipped.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Pattern "d" gives the day of month without a leading zero, so the strings match
     * String.valueOf(DAY_OF_MONTH) in the already-signed checks.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("d");
    
    /**
     * totalCredit comes from the store points query and grows by earnedCredit after a successful
     * sign-in; earnedCredit is set by SignCreditCallback before doSign runs.
     */
    private int totalCredit;
    private int earnedCredit;
    
    private ImageView avatarFrame;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in);
        setHeaderEnabled(true);

        // Views must be bound before loadAll, because the account and month loaders write into
        // them.
        getRecords();

        loadAll();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        setHeaderText(R.string.sign_in);
    }
    
    /**
     * Looks up the views and attaches click handlers. It shows zero credit and zero days until the
     * network results arrive, and starts with the success overlay hidden.
     */
    private void getRecords() {
        signScroll = (ScrollView)findViewById(R.id.sign_scrollv);
        signScroll.smoothScrollTo(0, 20);
        
        avatarImage = (CircularImageView)findViewById(R.id.avatar_imv);
        nameText = (TextView)findViewById(R.id.name_txtv);
        
        creditAllText = (TextView)findViewById(R.id.credit_all_txtv);
        creditAllText.setText(String.format(getString(R.string.credit_all), 0));
        
        signDaysText = (TextView)findViewById(R.id.sign_days_txtv);
        signDaysText.setText(buildDaysText(0));
        
        signRewardText = (TextView)findViewById(R.id.sign_reward_txtv);
        
        ImageButton preBtn = (ImageButton)findViewById(R.id.calendar_pre_btn);
        ImageButton nextBtn = (ImageButton)findViewById(R.id.calendar_next_btn);
        preBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        dateButton = (Button)findViewById(R.id.calendar_date_btn);
        dateButton.setOnClickListener(this);
        
        calendarGrid = (GridViewLayout)findViewById(R.id.gv_layout);
        calendarGrid.setupCalendar();
        
        //success dialog
        successView = findViewById(R.id.success_view);
        successView.setVisibility(View.GONE);
        findViewById(R.id.success_board).setOnClickListener(this);
        animView = (RelativeLayout)findViewById(R.id.anim_view);
        wheelImage = (ImageView)findViewById(R.id.wheel_imv);
        credit3dImage = (ImageView)findViewById(R.id.lcredit_imv);
        signGetText = (TextView)findViewById(R.id.sign_credit_get_txtv);
        credit3dText = (TextView)findViewById(R.id.credit_anim_txtv);
        ((Button)findViewById(R.id.credit_earn_btn)).setOnClickListener(this);
        ((Button)findViewById(R.id.credit_exchange_btn)).setOnClickListener(this);
    }
    
    /**
     * The order matters: loadAccount sets currentAccount, which both queries that follow need.
     */
    private void loadAll() {
        loadAccount();
        
        initCurrentMonth();
        
        queryCreditStore();
    }

    private void initCurrentMonth() {
        // Builds "year-month" with an unpadded month, the same format changeMonth and
        // onSignSuccess split on "-". needCheck is true only here, so only this query can start a
        // sign-in.
        currentMonth = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
        dateButton.setText(currentMonth);
        querySignDays(true, currentMonth);
    }
    /**
     * Shows the stored reminder time after the fixed prefix, or the default label when the stored
     * value is empty.
     */
    private void refreshRemindText() {
        String remindString = PreferenceStore.getInstance(this).getString(REMIND_TIME_KEY);
        if (!remindString.equals("")) {
            remindButton.setText(REMIND_TIME_PREFIX + remindString);
        } else {
            remindButton.setText(R.string.sign_remind);
        }
    }
    
    /**
     * With no current account, none of the fields here are set. Every query method then returns
     * early on the null account.
     */
    private void loadAccount() {
        currentAccount = AccountManager.getInstance().getCurrentAccount();
        if (currentAccount != null) {
            nameText.setText(AppUtils.maskAccount(currentAccount.accountName));

            // 头像从缓存中去
            File headImageFile = FileBitmapUtils.getHeadImageFile(""+currentAccount.accountId);
            Bitmap headBitmap = null;
            // The cached head image is decoded only if it exists as a regular file; otherwise the
            // layout's default avatar stays.
            if (headImageFile != null && headImageFile.exists() && headImageFile.isFile()) {
                headBitmap = BitmapFactory.decodeFile(headImageFile.getPath());
            }
            if (headBitmap != null) {
                avatarImage.setImageBitmap(headBitmap);
                avatarImage.setBackgroundResource(0);
            }
            
            // Kept for queryRewardTask, which passes it to the task request.
            avatarCache = AvatarCache.getInstance(this, ""+currentAccount.accountId);
        }
    }
    
    /**
     * Query sign days by given year and month
     */
    private void querySignDays(boolean needCheck, String date) {
        // Accounts with no id or an id of zero or below are skipped, so no callback runs and the
        // calendar keeps its current days.
        if (currentAccount == null || currentAccount.accountId <= 0) {
            return;
        }
        SignRequests.requestSignTimes(this, String.valueOf(currentAccount.accountId),
                new String(ServerApi.encodeAccount(currentAccount)),
                date, new SignDaysCallback(needCheck));
    }

    private void queryRewardTask() {
        if (currentAccount == null) {
            return;
        }
        SignRequests.requestSignTasks(this, String.valueOf(currentAccount.accountId),
                currentAccount.accountName,
                new String(ServerApi.encodeAccount(currentAccount)),
                new TaskCallback(), avatarCache);
    }

    /**
     * Html.fromHtml renders the font color and nested big tags, so the count appears white and two
     * steps larger.
     */
    private Spanned buildDaysText(int signDays) {
        String displayString = "已累积签到:<font color='#ffffff'><big><big>" + signDays +
                "</big></big></font>天";
        return Html.fromHtml(displayString);
    }
    
    /**
     * For example, days 2 and credit 10 render as the remaining-days sentence with 2 and 10
     * highlighted.
     */
    private Spanned buildRewardText(int days, int credit) {
        String displayString = ", 再坚持<font color='#ffffff'><big><big>" + days +
                "</big></big></font>天加<font color='#fff600'><big><big>送</big></big></font><font color='#ffffff'><big><big>"
                + credit + "</big></big></font>积分";
        return Html.fromHtml(displayString);
    }
    /**
     * query credit for sign
     */
    private void querySignCredit() {
        // First network step of the sign-in chain; its callback stores earnedCredit and then calls
        // doSign.
        SignRequests.requestCredit(this, new SignCreditCallback());
    }
    
    /**
     * This credit is used for credit store
     */
    private void queryCreditStore() {
        if (currentAccount == null || currentAccount.accountId <= 0) {
            return;
        }
        CreditStoreApi.getPoints(this, String.valueOf(currentAccount.accountId), new CreditCallback());
    }
    
    @Override
    public void onClick(View v) {
        // The month arrows also send an analytics event; the earn and exchange buttons open other
        // screens with their own event names.
        switch (v.getId()) {
        case R.id.calendar_pre_btn:
            AnalyticsManager.getInstance(this).trackNetType(this, "Event_Pick_Date");
            changeMonth(-1);
            break;
        case R.id.calendar_next_btn:
            AnalyticsManager.getInstance(this).trackNetType(this, "Event_Pick_Date");
            changeMonth(1);
            break;
        case R.id.credit_earn_btn:
            ActivityLauncher.startTaskWithStats(this, "Event_Enter_Task_Via_Signin", null);
            break;
        case R.id.credit_exchange_btn:
            ActivityLauncher.startCreditStoreWithStats(this, "Event_Enter_Credit_Store_Via_Signin", null);
            break;
        case R.id.success_board:
            successView.setVisibility(View.GONE);
            break;
        }
    }

    /**
     * Posts the sign-in; SignResultCallback treats result 0 as success and 1 as already signed.
     */
    private void doSign() {
        if (currentAccount == null) {
            return;
        }
        //sign API
        SignRequests.requestUserSign(this, String.valueOf(currentAccount.accountId),
                currentAccount.accountName,
                new String(ServerApi.encodeAccount(currentAccount)),
                new SignResultCallback());
    }
    
    private void showSignFailed() {
        // The toast goes to whichever activity is now on top, since the reply may come after this
        // one is left, and is skipped if that activity is finishing.
        Activity topActivity = ActivityTracker.getInstance().getCurrentActivity();
        if (topActivity != null && !topActivity.isFinishing()) {
            UiUtils.showToast(topActivity, "签到失败，请稍后再试!");
        }
    }

    private void showAlreadySigned() {
        Activity topActivity = ActivityTracker.getInstance().getCurrentActivity();
        if (topActivity != null && !topActivity.isFinishing()) {
            UiUtils.showToast(topActivity, "今日已经签到过了");
        }
    }

    private void onSignSuccess() {
        // Returns early when the screen is finishing, because the code below touches views. The
        // refresh query passes needCheck false so it cannot start another sign-in.
        if (this.isFinishing()) {
            return;
        }
        //refresh
        querySignDays(false, dateButton.getText().toString());
        
        //refresh total credit
        totalCredit = totalCredit + earnedCredit;
        creditAllText.setText(String.format(getString(R.string.credit_all), totalCredit));
            
        // Today's day is added to the grid only when the displayed month is the current one. For
        // example, "2xxx-5" split gives year and "5", and "5" equals String.valueOf(MONTH + 1) for
        // May.
        String[] dateString = splitDate(dateButton.getText().toString());
        if (dateString[0].equals(String.valueOf(calendar.get(Calendar.YEAR)))
                && dateString[1].equals(String.valueOf((calendar.get(Calendar.MONTH) + 1)))) {
            List<String> thisSignDays = calendarGrid.getSignDays();
            if (thisSignDays == null) {
                thisSignDays = new ArrayList<String>();
            }
            // Added locally so the grid marks today at once, whatever the refresh query returns.
            thisSignDays.add(String.valueOf(calendar.get(Calendar.DATE)));
            calendarGrid.setSignDays(thisSignDays);
        }
        
        //show sign success dialog
        successView.setVisibility(View.VISIBLE);
        //success anim
        ScaleAnimation scaleAnim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the panel at full size once the 500 ms scale from the center ends.
        scaleAnim.setFillAfter(true);
        scaleAnim.setDuration(500);
        animView.startAnimation(scaleAnim);

        // The credit image shrinks from 1.5 times its size to normal over one second.
        ScaleAnimation scaleAnim2 = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim2.setDuration(1000);
        credit3dImage.startAnimation(scaleAnim2);

        RotateAnimation rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        /* 动画执行过程中的变化速度 */
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(5 * 1000);// 动画持续时间
        // A repeat count of -1 repeats without end, so the wheel turns one full circle every 5
        // seconds while the overlay is shown.
        rotateAnim.setRepeatCount(-1);// 重复次数
        wheelImage.startAnimation(rotateAnim);

        signGetText.setText(String.format(getString(R.string.sign_get), earnedCredit));
        credit3dText.setText("" + totalCredit);
    }
    
    /**
     * For the "year-month" text this yields two parts, year first and month second.
     */
    private String[] splitDate(String dateString) {
        return dateString.split("-");
    }
    
    private void showRemindPicker() {
        // Opens the date dialog at the displayed month; EmptyPickerCallback ignores whatever is
        // chosen.
        DateSelectDialog dialog = DateSelectDialog.create(this, new EmptyPickerCallback());
        dialog.showWithDate(dateButton.getText().toString());
    }
    
    private void changeMonth(int change) {
        // The displayed text is the only record of the shown month, so it must keep the
        // "year-month" format.
        String dateString = dateButton.getText().toString();
        
        String[] dateArg = splitDate(dateString);
        int year = Integer.valueOf(dateArg[0]);
        int month = Integer.valueOf(dateArg[1]);
        
        
        // The range is checked on the year before the change, so moving stops once the shown year
        // is 2000 or below, or 2100 or above.
        if (year >= 2100 || year <= 2000) {
            return;
        }
        // Month 12 with change 1 rolls to month 1 of the next year; month 1 with change -1 rolls
        // to month 12 of the previous year.
        if (month == 12 && change == 1) {
            year++;
            month = 1;
        } else if (month == 1 && change == -1) {
            year--;
            month = 12;
        } else {
            month += change;
        }
        String newDate = year + "-" + month;
        
        // The grid is given the first day of the new month; the sign days for it arrive later
        // through SignDaysCallback.
        dateButton.setText(newDate);
        querySignDays(false, newDate);
        calendarGrid.showDate(newDate + "-1");
    }
    
    @Override
    public void onBackPressed() {
        // Back first closes the success overlay and leaves the screen only when the overlay is not
        // shown.
        if (successView.getVisibility() == View.VISIBLE) {
            successView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private class CreditCallback extends AccountCallback {

        @Override
        public void onSuccess(CreditPerAccount creditPerAccount) {
            super.onSuccess(creditPerAccount);
            // Overwrites any earlier total; onSignSuccess later adds earnedCredit on top of this
            // value.
            totalCredit = creditPerAccount.getPoints();
            creditAllText.setText(String.format(getString(R.string.credit_all), totalCredit));
        }

        @Override
        public void onFailure(int errorCode, String message) {
            super.onFailure(errorCode, message);
            Log.e(message);
            // A failed points query shows 0, and a later sign-in then counts up from zero.
            totalCredit = 0;
            creditAllText.setText(String.format(getString(R.string.credit_all), totalCredit));
        }
    }

    class AccountSwitchListener implements ResultCallback {
        @Override
        public void onResult(Object name) {
            // The new name is shown and stored even when it matches the current account; only a
            // different, non-empty name reloads the screen.
            if (name != null) {
                String newName = name.toString();
                nameText.setText(newName);
                PreferenceStore.getInstance(SignInActivity.this).putString("signcurrentacc", newName);
                // loadAll resets the button to the current month and queries it with needCheck
                // true. The following query then fetches that same month again without the check.
                if (currentAccount != null && currentAccount.accountName != null && !AppUtils.isEmpty(newName) &&
                        !currentAccount.accountName.equals(newName)) {
                    currentAccount = AccountManager.getInstance().findAccountByName(newName);
                    loadAll();
                    String currentDate = dateButton.getText().toString();
                    querySignDays(false, currentDate);
                }
            }
        }
    }

    private class EmptyPickerCallback implements DateSelectDialog.OnDateSelectListener {
        @Override
        public void onDateSelected(String date) {
        }
    }

    private class RemindCallback implements SignInOperateDialog.OperateListener {

        @Override
        public void onSure() {
            //cancel alarm
            DailyAlarmHelper.cancelDailyAlarm(SignInActivity.this);
            
            // Cancelling the alarm, resetting the label and clearing the stored time together
            // leave the reminder off.
            remindButton.setText(R.string.sign_remind);
            PreferenceStore.getInstance(SignInActivity.this).putString(REMIND_TIME_KEY, "");
        }

        @Override
        public void onReset() {
            // Choosing a new time goes on to TimeSelectCallback, which sets the alarm and stores
            // the time.
            TimeSelectDialog.create(SignInActivity.this, new TimeSelectCallback()).showDialog();
        }
        
    }
    
    private class TimeSelectCallback implements TimeSelectDialog.TimeSelectListener {

        @Override
        public void onTimeSelected(String time) {
            // A null time leaves the alarm, label and stored value unchanged.
            if (time != null) {
                //start alarm
                DailyAlarmHelper.setDailyAlarm(SignInActivity.this, time);
                
                remindButton.setText(REMIND_TIME_PREFIX + time);
                PreferenceStore.getInstance(SignInActivity.this).putString(REMIND_TIME_KEY, time);
            }
        }
    }
    
    class SignResultCallback extends SignIntegerCallback {
        @Override
        public void onResult(Integer t) {
            super.onResult(t);
            // Any other result code shows nothing.
            if (t == 0) {
                //sign success
                onSignSuccess();
            } else if (t == 1) {
                showAlreadySigned();
            }
        }
        
        @Override
        public void onFailure(int errorCode, String message) {
            super.onFailure(errorCode, message);
            // A failed request shows the same toast as a failed credit lookup.
            showSignFailed();
        }
    }
    
    private class SignDaysCallback extends com.es.tjl.signIn.net.callback.SignDaysCallback {
        /**
         * Chooses whether this reply may start the sign-in chain; only initCurrentMonth passes
         * true.
         */
        private boolean needCheck = false;

        public SignDaysCallback(boolean needCheck) {
            super();
            this.needCheck = needCheck;
        }

        @Override
        public void onSuccess(List<String> dateStrings) {
            super.onSuccess(dateStrings);
            Log.e(dateStrings.toString());
            
            // Each timestamp is reduced to its day of month, so the grid and the count use only
            // day numbers.
            List<String> daysList = new ArrayList<String>();
            for (String string : dateStrings) {
                Date date;
                try {
                    date = timeFormat.parse(string);
                    String day = dayFormat.format(date);
                    if (!AppUtils.isEmpty(day)) {
                        daysList.add(day);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.e(e.getMessage());
                }
            }
            calendarGrid.setSignDays(daysList);
                
            // Counts parsed entries, so a timestamp that failed to parse is not counted.
            signedDays = daysList.size();
            signDaysText.setText(buildDaysText(signedDays));
                
            // If today's day is already listed, the user gets a toast; otherwise the credit lookup
            // starts the sign-in.
            if (needCheck) {
                if (daysList.contains(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))) {
                    showAlreadySigned();
                } else {
                    querySignCredit();
                }
            }
                
            // The reward hint is hidden for every month and shown again only by TaskCallback when
            // the current month is displayed.
            signRewardText.setVisibility(View.GONE);
            //refresh reward hint for this month
            if (dateButton.getText().toString().equals(currentMonth)) {
                queryRewardTask();
            }
        }
            
        @Override
        public void onFailure(int errorCode, String message) {
            super.onFailure(errorCode, message);
            Log.e(message);
            // Error -97 with needCheck still goes on to the credit lookup and the sign-in.
            if (needCheck && (-97 == errorCode)) {
                querySignCredit();
            }
            // On error -97 the grid's day list is emptied and the count reset to 0; other errors
            // leave the grid as it was.
            if (-97 == errorCode) {
                List<String> daysList = calendarGrid.getSignDays();
                if (daysList != null) {
                    daysList.clear();
                }
                calendarGrid.setSignDays(daysList);
                signDaysText.setText(buildDaysText(0));
            }
            signRewardText.setVisibility(View.GONE);
        }
    }
    
    private class SignCreditCallback extends com.es.tjl.signIn.net.callback.SignCreditCallback {
        @Override
        public void onSuccess(SignCredit signCredit) {
            super.onSuccess(signCredit);
            // A null body ends the chain here: no sign-in is posted and no toast is shown.
            if (signCredit == null) {
                return;
            }
            // Stored before doSign so onSignSuccess can show and add this amount.
            earnedCredit = signCredit.getResultInfo();
                
            doSign();
        }

        @Override
        public void onFailure(int errorCode, String message) {
            super.onFailure(errorCode, message);
            showSignFailed();
        }
    }

    private class TaskCallback extends TaskListListener {
        @Override
        public void onSuccess(List<Task> list) {
            super.onSuccess(list);
            //set reward text
            int rewardDays = 0;
            // Tasks are read in list order. Each name's number between the characters 到 and 日 is
            // its target day count.
            Task rewardTask = null;
            for (Task item : list) {
                rewardTask = item;
                String taskName = item.getTaskName();
                //如果已签到的天数大于所是所需要的天数则不获奖励，直接跳到下一条
                int targetDays = Integer.valueOf(taskName.substring(taskName.indexOf("到") + 1, taskName.indexOf("日")));
                // The first target above signedDays sets the remaining days. For example,
                // signedDays 5 with targets 3, 7 and 15 stops at 7, giving 2.
                if (targetDays > signedDays) {
                    rewardDays = targetDays - signedDays;
                    break;
                }
            }
        
            // The reward line shows only if some target is left and more days remain in the month
            // than are needed; an empty list or all targets met shows the generic hint.
            if (rewardDays > 0 && CalendarUtil.remainingDaysInMonth() > rewardDays) {
                signRewardText.setText(buildRewardText(rewardDays, rewardTask.getPrizecount()));
            } else {
                signRewardText.setText(R.string.sign_reward_hint);
            }
            // Made visible in both cases, undoing the hide done in SignDaysCallback.
            signRewardText.setVisibility(View.VISIBLE);
        }
        @Override
        public void onFailure(int errorCode, String message) {
            super.onFailure(errorCode, message);
            // On failure the hint stays hidden.
            signRewardText.setVisibility(View.GONE);
        }
    }
}
