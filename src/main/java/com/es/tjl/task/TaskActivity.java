/*
 * Shows the signed-in account's name, avatar and credit total above an expandable list of tasks in
 * four fixed groups, and lets the user claim rewards or go complete tasks. Each onStart or swipe
 * refresh runs getRecords, which starts three loads: credit, the task list and sign tasks. Cached
 * task lists are shown before the network replies arrive. Every load callback bumps callbackCount
 * and messages ProgressHandler, which closes the loading dialog once all three have reported.
 * TaskListAdapter sorts tasks into groups and binds rows; the row and button listeners call back
 * into claimTask, onTaskClick or openSignIn, and the claim callbacks change the task's state and
 * redraw only that row through refreshChildView.
 */
package com.es.tjl.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.core.AnalyticsManager;
import com.dh.logsdk.log.Log;
import com.dh.paysdk.DHPaySDKHelper;
import com.dh.paysdk.entities.PayInfo;
import com.dh.paysdk.exception.DHException;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.creditstore.entities.CreditPerAccount;
import com.es.tjl.creditstore.callback.AccountCallback;
import com.es.tjl.creditstore.request.CreditStoreApi;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.PointVisibilityManager;
import com.es.tjl.net.result.ApiResponseParser;
import com.es.tjl.net.result.ApiResult;
import com.es.tjl.net.result.ResultType;
import com.es.tjl.signIn.activity.SignInActivity;
import com.es.tjl.signIn.api.request.SignApi;
import com.es.tjl.signIn.api.request.SignRequests;
import com.es.tjl.store.AppItemActivity;
import com.es.tjl.task.entity.SignTask;
import com.es.tjl.task.entity.Task;
import com.es.tjl.task.listener.TaskListListener;
import com.es.tjl.task.request.TaskHttpClient;
import com.es.tjl.task.request.TaskRequests;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.AvatarCache;
import com.es.appstore.util.FileBitmapUtils;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.CircularImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class TaskActivity extends BaseActivity {

    /**
     * Set by getRecords; the request methods and loadCredit read it without a null check, so they
     * depend on getRecords having found an account.
     */
    private AccountInfo user = null;

    // 已完成的请求回调数，达到3时关闭加载框
    private int callbackCount = 0;
    /**
     * Created in onCreate on the main thread, so the messages sent by the load callbacks are
     * handled there.
     */
    private Handler handler;

    /**
     * Rebuilt on each getRecords call; creditCallback is also reused by later loadCredit calls
     * made after a claim.
     */
    private CreditCallback creditCallback;
    private TaskCallback taskCallback;
    private SignTaskCallback signTaskCallback;

    /**
     * Shows the account's point total, or 0 on failure; either branch counts as one finished load.
     */
    private class CreditCallback extends AccountCallback {
        @Override
        public void onSuccess(CreditPerAccount account) {
            super.onSuccess(account);
            setCreditSum(account.getPoints());
            callbackCount++;
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onFailure(int retcode, String strMsg) {
            super.onFailure(retcode, strMsg);
            Log.e(strMsg);
            setCreditSum(0);
            callbackCount++;
            handler.sendEmptyMessage(0);
        }

    }

    private class TaskCallback extends TaskListListener {
        @Override
        public void onSuccess(List<Task> data) {
            super.onSuccess(data);
            setTaskList(data);

            callbackCount++;
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onFailure(int retcode, String strMsg) {
            // The list already shown, such as one loaded from the cache, stays in place.
            super.onFailure(retcode, strMsg);

            callbackCount++;
            handler.sendEmptyMessage(0);
        }

    }

    /**
     * Fills only the month-welfare group, so it never touches the groups filled by TaskCallback.
     */
    private class SignTaskCallback extends TaskListListener {
        @Override
        public void onSuccess(List<Task> data) {
            super.onSuccess(data);
            setSignTaskList(data);

            callbackCount++;
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onFailure(int retcode, String strMsg) {
            super.onFailure(retcode, strMsg);

            callbackCount++;
            handler.sendEmptyMessage(0);
        }

    }

    private AvatarCache dataCache;
    private FinalBitmap bitmapLoader;

    // init进度条
    private LoadingDialog progressDialog = null;

    private Button backButton;

    private CircularImageView avatarView;
    private TextView nameView, creditSumView;
    private Button creditExchangeButton;

    private ExpandableListView listView;
    private TaskListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task);

        initViews();

        // The handler and the dialog must exist before onStart, which shows the dialog and starts
        // loading.
        handler = new ProgressHandler(this);
        progressDialog = new LoadingDialog(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs each time the screen becomes visible again, for example after returning
        // from sign-in or payment, so all data is reloaded then.
        progressDialog.showIfAttached();
        getRecords();
    }

    final void getRecords() {
        // Clears the shown total before loading; with no current account, nothing else loads and
        // the total stays 0.
        setCreditSum(0);

        user = AccountManager.getInstance().getCurrentAccount();
        if (user != null) {
            creditCallback = new CreditCallback();
            taskCallback = new TaskCallback();
            signTaskCallback = new SignTaskCallback();

            nameView.setText(AppUtils.maskAccount(user.accountName));

            // Uses an avatar image stored locally under the account id when one exists; otherwise
            // the view keeps its layout default.
            File avatarFile = FileBitmapUtils.getHeadImageFile(user.accountId + "");
            Bitmap fileAvatar = null;
            if (avatarFile != null && avatarFile.exists() && avatarFile.isFile()) {
                fileAvatar = BitmapFactory.decodeFile(avatarFile.getPath());
            }

            if (fileAvatar != null) {
                avatarView.setImageBitmap(fileAvatar);
                // Drops the view's background resource once a real avatar bitmap is shown.
                avatarView.setBackgroundResource(0);
            }

            // Per-account cache that the two cached loaders read and that the list requests
            // receive.
            dataCache = AvatarCache.getInstance(this, user.accountId + "");

            // 刷新积分总和、任务列表和签到任务
            loadCredit();
            loadCachedTasks();
            loadSignTasks();
        }
    }

    private void loadCachedTasks() {
        // The list saved under "task" is shown at once, but only when the parsed result's code is
        // 0; the fresh request is sent in every case.
        String jstr = dataCache.getString("task");

        if (!TextUtils.isEmpty(jstr)) {
            String reString = TaskHttpClient.decodeCache(jstr);
            Type listType = new TaskListTypeToken(this).getType();
            ApiResult result = TaskHttpClient.parseResultWithCode(reString, ResultType.ListArray, "taskList", Task.class, listType,
                    "resultCode", 0);
            if (result.getCode() == 0) {
                // The parser is given Task.class and a List<Task> type, so the data is cast to a
                // task list.
                setTaskList((List<Task>) result.getData());
            }
        }

        requestTasks();
    }

    private void loadSignTasks() {
        // Follows the same pattern as loadCachedTasks with the "signTask" entry, except that
        // success here is code 1 and the elements are SignTask.
        String jstr = dataCache.getString("signTask");

        if (!TextUtils.isEmpty(jstr)) {
            String reString = SignApi.decodeCache(jstr);
            Type listType = new SignTaskListTypeToken(this).getType();
            ApiResult result = ApiResponseParser.parseResultWithCode(reString, ResultType.ListArray, "signNos", SignTask.class, listType,
                    "resultCode", 1);
            if (result.getCode() == 1) {
                // SignTask items are stored as Task; instanceof SignTask later picks their icon,
                // their button states and their claim request.
                setSignTaskList((List<Task>) result.getData());
            }
        }

        requestSignTasks();
    }

    private void requestSignTasks() {
        // Sends the account id, name and a built secret turned into a String, together with the
        // per-account cache.
        SignRequests.requestSignTasks(this, String.valueOf(user.accountId), user.accountName, new String(ServerApi.buildSecret(user)), signTaskCallback, dataCache);
    }

    private void requestTasks() {
        TaskRequests.getTaskList(this, String.valueOf(user.accountId), user.accountName, new String(ServerApi.buildSecret(user)), taskCallback, dataCache);
    }

    /**
     * Called from getRecords and again after each successful claim, so the shown total includes
     * the new reward.
     */
    final void loadCredit() {
        CreditStoreApi.getPoints(this, String.valueOf(user.accountId), creditCallback);
    }

    private void setCreditSum(int sum) {
        if (null != creditSumView) {
            // Formats the sum into the task_credit_sum string; it does nothing while the view is
            // unbound.
            creditSumView.setText(String.format(getString(R.string.task_credit_sum), sum));
        }
    }

    private void setTaskList(List<Task> tasks) {
        // 防Crash
        if (null != adapter) {
            adapter.setTasks(tasks);
            refreshGroups();
        }
    }

    private void setSignTaskList(List<Task> tasks) {
        if (null != adapter) {
            adapter.setMonthWelfareTasks(tasks);
            refreshGroups();
        }
    }

    // Adapter#setTasks(...)将显示的Task按分组填充到ArrayList中
    //  重画并展开所有分组
    private void refreshGroups() {
        adapter.notifyDataSetChanged();
        int groupCount = adapter.getGroupCount();

        // getGroupCount is always 4 because the titles list is fixed, so every group is expanded
        // again after each change; GroupClickListener stops taps from collapsing them.
        if (groupCount > 0) {
            for (int i = 0; i < groupCount; i++) {
                listView.expandGroup(i);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        ((TextView) findViewById(R.id.header_context_tv)).setText(R.string.task);
        backButton = (Button) findViewById(R.id.header_back_btn);
        backButton.setOnClickListener(new BackClickListener(this));

        avatarView = (CircularImageView) findViewById(R.id.avatar_imv);
        nameView = (TextView) findViewById(R.id.name_txtv);
        creditSumView = (TextView) findViewById(R.id.credit_sum_tv);
        creditExchangeButton = (Button) findViewById(R.id.credit_exchange_btn);
        creditExchangeButton.setOnClickListener(new CreditExchangeClickListener(this));

        // A pull waits 1000 ms, then calls getRecords and stops the spinner at once; the spinner
        // stops when the requests are sent, not when they finish, and the loading dialog is not
        // shown on this path.
        final SwipeRefreshLayout refreshLayout = ((SwipeRefreshLayout) findViewById(R.id.refresh_layout));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        getRecords();
                        refreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        listView = (ExpandableListView) findViewById(R.id.module_listview);

        // The adapter exists before any load callback reaches setTaskList or setSignTaskList.
        adapter = new TaskListAdapter();
        listView.setAdapter(adapter);
        // 屏蔽分组点击
        listView.setOnGroupClickListener(new GroupClickListener(this));

        // getChildView checks bitmapLoader for null and falls back to the default icon.
        bitmapLoader = FinalBitmap.create(this);
    }

    /**
     * Row holders are kept in each recycled view's tag, so rebinding skips repeated findViewById
     * calls.
     */
    private static class GroupViewHolder {
        TextView groupNameView;
    }

    private static class ChildViewHolder {
        RelativeLayout container;
        ImageView iconView;
        TextView taskNameView, creditCountView;
        Button getCreditButton;
        View childSeparator, groupSeparator;
    }

    /**
     * Reached from row buttons in the claimable state. Sign tasks go to the sign prize request
     * with the task id; other tasks go to doTask with the fixed action argument 2. Each request
     * gets a callback bound to the task, which updates the task and its row on success.
     */
    void claimTask(Task task) {
        if (user == null) {
            return;
        }
        if (task instanceof SignTask) {
            SignRequests.requestSignPrize(this, String.valueOf(user.accountId), String.valueOf(task.getTaskId()), new String(ServerApi.buildSecret(user)),
                    new ClaimSignTaskCallback(this, task));
        } else {
            TaskRequests.doTask(this, String.valueOf(user.accountId), user.accountName, String.valueOf(task.getTaskId()), String.valueOf(2), new String(
                    ServerApi.buildSecret(user)), new ClaimTaskCallback(this, task));
        }
    }

    /**
     * Redraws only the on-screen row of the given task, matched by task id, so a claim updates one
     * button without rebuilding the list. A task scrolled off screen is left alone, and its row is
     * bound fresh when it comes back.
     */
    void refreshChildView(Task task) {
        // 可视范围第一个view的索引
        int taskId = task.getTaskId();
        int firstPos = listView.getFirstVisiblePosition();
        int lastPos = listView.getLastVisiblePosition();

        for (int pos = firstPos; pos <= lastPos; pos++) {
            // Flat positions include group headers; only packed child positions hold tasks, so
            // headers and null positions are skipped.
            long packedPos = listView.getExpandableListPosition(pos);
            int packedPosType = ExpandableListView.getPackedPositionType(packedPos);

            if (packedPosType == ExpandableListView.PACKED_POSITION_TYPE_NULL) {
                continue;
            } else {
                int packedPosGroup = ExpandableListView.getPackedPositionGroup(packedPos);
                if (packedPosType == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                    int packedPosChild = ExpandableListView.getPackedPositionChild(packedPos);
                    Task childTask = (Task) adapter.getChild(packedPosGroup, packedPosChild);
                    if (childTask != null && taskId == childTask.getTaskId()) {
                        // getChildAt counts from the first visible row; for example, firstPos 5
                        // and pos 7 give view index 2.
                        View itemView = listView.getChildAt(pos - firstPos);
                        int childrenCount = adapter.getChildrenCount(packedPosGroup);
                        // Passing the existing view makes getChildView rebind that same view in
                        // place. isLastChild is worked out the same way the list does it: with 3
                        // children, only child 2 gets the group separator.
                        listView.getExpandableListAdapter()
                                .getChildView(packedPosGroup, packedPosChild, childrenCount - 1 == packedPosChild, itemView, listView);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Four fixed groups, each backed by its own task list. The group constants index both
     * groupTitles and groupedTasks, so they must match the order in which the titles are added in
     * the constructor.
     */
    public class TaskListAdapter extends BaseExpandableListAdapter {

        private static final int GROUP_COUNT = 4;
        private static final int GROUP_ENTERTAINMENT = 0;
        private static final int GROUP_DAILY_EXTRA = 1;
        private static final int GROUP_MONTH_WELFARE = 2;
        private static final int GROUP_NEW_TALENT = 3;

        /**
         * Lets the row listeners reach the activity through the adapter.
         */
        final TaskActivity activity = TaskActivity.this;

        private ArrayList<String> groupTitles;
        private ArrayList<ArrayList<Task>> groupedTasks;

        public TaskListAdapter() {
            groupTitles = new ArrayList<String>(GROUP_COUNT);

            groupTitles.add(getString(R.string.task_entertainment));
            groupTitles.add(getString(R.string.task_daily_extra));
            groupTitles.add(getString(R.string.task_month_welfare));
            groupTitles.add(getString(R.string.task_new_talent));

            groupedTasks = new ArrayList<ArrayList<Task>>(GROUP_COUNT);

            // Every group starts with an empty list, so no group index is ever missing.
            for (int i = 0; i < GROUP_COUNT; i++) {
                groupedTasks.add(new ArrayList<Task>());
            }
        }

        /**
         * Regroups a full task list into the entertainment, daily extra and new talent groups; the
         * month-welfare group is kept because sign tasks arrive through setMonthWelfareTasks.
         */
        public void setTasks(List<Task> tasks) {
            groupedTasks.get(GROUP_ENTERTAINMENT).clear();
            groupedTasks.get(GROUP_DAILY_EXTRA).clear();
            groupedTasks.get(GROUP_NEW_TALENT).clear();

            for (Task task : tasks) {
                // Only tasks with prize type 1 are shown; the rest are dropped.
                if (task.getPrizetype() != 1) {
                    continue;
                }

                // group 3:
                if (task.getTaskBelong() == 0 && task.getTaskId() == 6) {
                    // A task with belong 0 and id 6 goes to new talent; any other task is shown
                    // only if it has belong 2 and platform type 2.
                    groupedTasks.get(GROUP_NEW_TALENT).add(task);
                } else if (task.getTaskBelong() == 2 && task.getPlatformtype() == 2) {
                    // group 0:
                    if (task.getTaskConfigId() == 18) {
                        // 未安装的应用重置为待完成状态
                        if (task.getHaveGet() == 2 && !FileBitmapUtils.hasInstalledPackage(TaskActivity.this, task.getMemo())) {
                            // Changes the task object itself. For example, a task with haveGet 2
                            // whose memo package is not installed becomes 0, so its button shows
                            // the do state and a click opens the app page instead of claiming.
                            task.setHaveGet(0);
                        }

                        groupedTasks.get(GROUP_ENTERTAINMENT).add(task);
                    } else {
                        // group 1 / group 3:
                        switch (task.getTaskType()) {
                            // In this branch, task types other than 1 and 2 are dropped.
                            case 1:
                                groupedTasks.get(GROUP_NEW_TALENT).add(task);
                                break;
                            case 2:
                                groupedTasks.get(GROUP_DAILY_EXTRA).add(task);
                                break;
                        }
                    }
                }
            }
        }

        public void setMonthWelfareTasks(List<Task> tasks) {
            groupedTasks.get(GROUP_MONTH_WELFARE).clear();
            // Only the month-welfare group is replaced, so sign tasks and ordinary tasks can
            // arrive in either order.
            groupedTasks.get(GROUP_MONTH_WELFARE).addAll(tasks);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // An empty group yields null; getChildView then leaves the row content as it was and
            // only sets the separators.
            return groupedTasks.get(groupPosition).size() == 0 ? null : groupedTasks.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            Log.d("groupPosition:" + groupPosition);
            return groupedTasks.get(groupPosition).size();
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View itemView, ViewGroup parent) {
            ChildViewHolder holder;

            // A holder is inflated and cached only when no recycled view is passed in;
            // refreshChildView relies on the reuse branch to update an existing row.
            if (itemView == null) {
                itemView = View.inflate(TaskActivity.this, R.layout.module_child_view, null);
                holder = new ChildViewHolder();
                holder.container = (RelativeLayout) itemView.findViewById(R.id.child_container);
                holder.iconView = (ImageView) itemView.findViewById(R.id.task_icon);
                holder.taskNameView = (TextView) itemView.findViewById(R.id.task_name_tv);
                holder.getCreditButton = (Button) itemView.findViewById(R.id.get_credit_btn);
                holder.creditCountView = (TextView) itemView.findViewById(R.id.credit_count_tv);
                holder.childSeparator = itemView.findViewById(R.id.child_separator);
                holder.groupSeparator = itemView.findViewById(R.id.group_separator);

                itemView.setTag(holder);
            } else {
                holder = (ChildViewHolder) itemView.getTag();
            }

            final Task task = (Task) getChild(groupPosition, childPosition);
            if (task != null) {
                // Sign tasks always use the fixed sign icon; other tasks load their taskImg value
                // through bitmapLoader, or use the default icon when it is empty.
                if (task instanceof SignTask) {
                    holder.iconView.setImageResource(R.drawable.task_sign_icon);
                } else {
                    if (!TextUtils.isEmpty(task.getTaskImg()) && bitmapLoader != null) {
                        bitmapLoader.display(holder.iconView, task.getTaskImg());
                    } else {
                        holder.iconView.setImageResource(R.drawable.icon_default);
                    }
                }

                holder.taskNameView.setText(task.getTaskName());
                holder.creditCountView.setText(String.format(getString(R.string.task_credit), task.getPrizecount()));

                // New listeners are set on every bind because views are recycled; each one holds
                // the task for this position, so clicks act on the task currently shown.
                setButtonState(holder.getCreditButton, task);
                holder.getCreditButton.setOnClickListener(new ChildButtonClickListener(this, task));

                holder.container.setOnClickListener(new ChildRowClickListener(this, task));
            }

            // Only the last child shows the group separator; the other children show the child
            // separator.
            if (isLastChild) {
                holder.childSeparator.setVisibility(View.GONE);
                holder.groupSeparator.setVisibility(View.VISIBLE);
            } else {
                holder.childSeparator.setVisibility(View.VISIBLE);
                holder.groupSeparator.setVisibility(View.GONE);
            }

            return itemView;
        }

        // 普通任务：0 [去完成]，2 [获取]，3 [已获取]
        // 签到任务：0 [已获取]，1 [获取]，2 [去完成]
        private void setButtonState(Button button, Task task) {
            // Any haveGet value outside the listed ones leaves the button unchanged, which can
            // keep a recycled row's previous look.
            if (task instanceof SignTask) {
                switch (task.getHaveGet()) {
                    case 0:
                        setButtonGot(button);
                        break;
                    case 1:
                        setButtonGet(button);
                        break;
                    case 2:
                        setButtonDo(button);
                        break;
                }
            } else {
                switch (task.getHaveGet()) {
                    case 0:
                        setButtonDo(button);
                        break;
                    case 2:
                        setButtonGet(button);
                        break;
                    case 3:
                        setButtonGot(button);
                        break;
                }
            }
        }

        private void setButtonGot(Button button) {
            // The taken state uses the gray style; get and do share the dark blue style and differ
            // only in their text.
            button.setBackgroundResource(R.drawable.btn_light_gray_selector);
            button.setText(R.string.task_got);
            button.setTextColor(getResources().getColor(R.color.gray757575));
        }

        private void setButtonGet(Button button) {
            button.setBackgroundResource(R.drawable.btn_dark_blue_selector);
            button.setText(R.string.task_get);
            button.setTextColor(getResources().getColor(R.color.textColorPrimaryDark));
        }

        private void setButtonDo(Button button) {
            button.setBackgroundResource(R.drawable.btn_dark_blue_selector);
            button.setText(R.string.task_do);
            button.setTextColor(getResources().getColor(R.color.textColorPrimaryDark));
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupTitles.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groupTitles.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View itemView, ViewGroup parent) {
            GroupViewHolder holder;

            if (itemView == null) {
                itemView = View.inflate(TaskActivity.this, R.layout.module_group_view, null);
                holder = new GroupViewHolder();
                holder.groupNameView = (TextView) itemView.findViewById(R.id.group_name_tv);

                itemView.setTag(holder);
            } else {
                holder = (GroupViewHolder) itemView.getTag();
            }

            String groupName = (String) getGroup(groupPosition);
            holder.groupNameView.setText(groupName);

            // An empty group keeps its header row but hides the title text.
            if (getChildrenCount(groupPosition) == 0) {
                holder.groupNameView.setVisibility(View.GONE);
            } else {
                holder.groupNameView.setVisibility(View.VISIBLE);
            }

            return itemView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }

    final void openSignIn() {
        // 统计打开签到
        AnalyticsManager.getInstance(this).trackNetType(this, "Event_Enter_Sign_Everyday");
        PointVisibilityManager.getInstance(this).markSignToday();
        Intent intent = new Intent(TaskActivity.this, SignInActivity.class);
        startActivity(intent);
    }

    void onTaskClick(Task task) {
        // Reached for ordinary tasks in state 0: config id 18 opens the app page, config id 6
        // opens payment, and any other id only shows the description.
        if (task.getTaskConfigId() == 18) {
            openAppItem(task);
        } else if (task.getTaskConfigId() == 6) {
            openPay();
        } else {
            UiUtils.showToast(this, task.getTaskDescript());
        }
    }

    private void openAppItem(Task task) {
        // The app page receives the task's memo, a fixed sdkAppId and a custom action string.
        Intent it = new Intent();

        it.setClass(this, AppItemActivity.class);
        Bundle bd = new Bundle();
        bd.putInt("sdkAppId", 111);
        bd.putString("memo", task.getMemo());

        it.putExtras(bd);
        it.setAction("dianhun.action.view_app");
        startActivity(it);
    }

    private void openPay() {
        // With no current account, the pay info goes out with no user id or source type set.
        AccountInfo account = AccountManager.getInstance().getCurrentAccount();
        PayInfo payInfo = new PayInfo();
        if (account != null) {
            payInfo.setUserId(String.valueOf(account.accountId));//用户id
            payInfo.setSourcetype(1);
        }

        try {
            AnalyticsManager.getInstance(TaskActivity.this).trackNetType(TaskActivity.this, "Event_Enter_Dh_Pay");
            // The web view theme is set on the helper before the pay page opens.
            DHPaySDKHelper.getInstance().setWebViewtheme(R.style.WebViewAnimTheme);
            DHPaySDKHelper.getInstance().OpenPay(this, new PayListener(this), payInfo);

        } catch (DHException e) {
            // If the pay SDK throws its exception, the user sees a toast and no payment opens.
            UiUtils.showToast(this, "发生异常，终止充值任务");
        }
    }

    /** 弱引用，关闭loading */
    private class ProgressHandler extends Handler {
        private final WeakReference<TaskActivity> activityRef;

        private ProgressHandler(TaskActivity activity) {
            activityRef = new WeakReference<TaskActivity>(activity);
        }

        /**
         * Dismisses the dialog only once callbackCount reaches 3. The count then goes back to 0,
         * so the next reload counts from zero.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity is held weakly; once it has been collected, messages are ignored.
            if (activityRef.get() == null) {
                return;
            }

            TaskActivity activity = activityRef.get();
            // Each of the three loads sends one message, so only the third closes the dialog:
            // credit done gives 1, tasks done gives 2, and sign tasks done gives 3, which closes
            // it.
            if (null != activity && callbackCount >= 3) {
                callbackCount = 0;

                progressDialog.dismissIfAttached();
            }
        }
    }
}
