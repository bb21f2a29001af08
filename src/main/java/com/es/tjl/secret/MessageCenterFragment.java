/*
 * Shows stored push messages in a RecyclerView and lets the user tick several and delete them.
 * onActivityCreated builds MessageAdapter and loads the first page from ExpLogDb, and the adapter
 * binds each row with listeners for opening and ticking it. Ticked messages live in
 * selectedMessages, keyed by push ID. The mode string, advanced through the button passed to
 * onClose, decides whether the checkboxes appear. Deleting removes each ticked message from the
 * list, the database and the notification tray, then redraws the list.
 */
package com.es.tjl.secret;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.entities.AppPushMsgLogDB;
import com.es.tjl.callback2.LoadMoreCallback;
import com.es.tjl.main.home.NewsMoreActivity;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.ExpLogDb;
import com.es.appstore.util.NotificationHelper;
import com.es.appstore.util.PushLogUtils;
import com.es.tjl.widget.AutoImageView;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterFragment extends Fragment implements NewsMoreActivity.CloseHandler{

    public static MessageCenterFragment newInstance() {
        return new MessageCenterFragment();
    }

    private FragmentActivity activity;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * MessageAdapter shares this list by reference, so loadMessages and deleteSelected change what
     * it shows; each change needs notifyDataSetChanged.
     */
    private List<AppPushMsgLogDB> messages = new ArrayList<>();

    MessageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_layout, container, false);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler);
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.refresh);
        // Swipe-to-refresh is turned off; the list is filled by loadMessages instead.
        refreshLayout.setEnabled(false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = this.getActivity();
        // The layout manager must be set before the adapter is built, because MessageAdapter
        // attaches its load-more scroll listener only when it finds a LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new MessageAdapter(activity, messages, recyclerView);
        recyclerView.setAdapter(adapter);
        // First page: offset 0, ten rows.
        loadMessages(0, 10);
    }
    /**
     * "edit" hides the row checkboxes; any other value, such as "cancel", shows them.
     */
    private String mode = "edit";
    /**
     * Keyed by push ID so that a re-bound row can look up its checked state.
     */
    SparseArray<AppPushMsgLogDB> selectedMessages = new SparseArray<>();
    /**
     * Advances the edit button through its states using its tag. No tag resets to edit. Edit goes
     * to cancel and shows the checkboxes, and cancel returns to edit and hides them. Delete
     * removes the ticked messages and stays in cancel mode. Both the edit and cancel steps clear
     * the selection, so no stale ticks survive a mode change.
     */
    @Override
    public void onClose(Button btn) {
        // Stored so that updateEditButton can relabel it later; that method relies on onClose
        // having run first.
        editButton = btn;

        Object tag = btn.getTag();
        if(tag == null) {
            mode = "edit";
            editButton.setTag("edit");
            editButton.setText(R.string.edit);
        } else {
            // This local holds the button's current tag, while this.mode is the field that
            // onBindViewHolder reads.
            String mode = (String)tag;
            if("edit".equals(mode)) {
                this.mode = "cancel";
                editButton.setTag(this.mode);
                editButton.setText(R.string.cancel);
                selectedMessages.clear();
                adapter.notifyDataSetChanged();
            } else if("cancel".equals( mode)) {
                this.mode = "edit";
                editButton.setTag(this.mode);
                editButton.setText(R.string.edit);
                selectedMessages.clear();
                adapter.notifyDataSetChanged();
            } else if("delete".equals( mode)){
                deleteSelected();
                this.mode = "cancel";
                editButton.setTag(this.mode);
                editButton.setText(R.string.cancel);
            }
        }
    }

    private Button editButton;

    /**
     * Called after each checkbox tap: any selection turns the button into delete, and none turns
     * it back into cancel. Only the tag and label change; the mode field stays cancel, so the
     * checkboxes remain visible.
     */
    final void updateEditButton() {
        if(selectedMessages.size() > 0) {
            editButton.setTag("delete");
            editButton.setText(R.string.delete);
        } else {
            editButton.setTag("cancel");
            editButton.setText(R.string.cancel);
        }
    }

    /**
     * Walks the SparseArray by index with valueAt and removes each message's list entry, stored
     * log and notification. The selection is then cleared and the adapter redrawn once.
     */
    private void deleteSelected() {
        int size = selectedMessages.size();
        for(int i = 0; i < size; i++) {
            AppPushMsgLogDB msg = selectedMessages.valueAt(i);
            messages.remove(msg);
            ExpLogDb.deletePushMsgLogByPushId(activity, msg.getPushId());
            NotificationHelper.getInstance(activity).cancelNotification(msg.getPushId());
        }
        selectedMessages.clear();
        adapter.notifyDataSetChanged();
    }

    public class MessageAdapter extends RecyclerView.Adapter {

        public final int VIEW_TYPE_ITEM = 1;
        private final int VIEW_TYPE_FOOTER = 0;

        /**
         * LoadMoreScrollListener updates these on each scroll; loading starts when the last
         * visible position is within loadMoreThreshold rows of the end.
         */
        int lastVisibleItem;
        int firstVisibleItem;
        int loadMoreThreshold = 5;

        Context context;
        private List<AppPushMsgLogDB> messages;

        final MessageCenterFragment fragment = MessageCenterFragment.this;

        public MessageAdapter(Context context, List<AppPushMsgLogDB> messages, RecyclerView recyclerView) {
            this.context = context;
            this.messages = messages;

            // Paging is wired up only for a LinearLayoutManager, since the scroll listener needs
            // its visible-position queries.
            if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, MessageCenterFragment.this, layoutManager));
            }
        }


        @Override
        public int getItemViewType(int position) {
            // The type does not depend on position: when any messages exist every row is an item,
            // and the footer type is chosen only when the list is empty.
            return getItemCount() > 0? VIEW_TYPE_ITEM: VIEW_TYPE_FOOTER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if(viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_list_layout, parent, false);
                holder = new MessageViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listfoot, parent, false);
                holder = new FooterViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof MessageViewHolder) {
                final MessageViewHolder messageHolder = (MessageViewHolder)holder;
                // The share image is hidden on every bind in this list.
                messageHolder.shareImage.setVisibility(View.GONE);

                final AppPushMsgLogDB msg = messages.get(position);
                if(msg != null) {
                    messageHolder.timeText.setText(AppUtils.formatDateTime(msg.getPushTime()));

                    messageHolder.contentText.setText(msg.getPushText());


                    if(msg.getIsRead() == 0) {
                        messageHolder.unreadDot.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the dot's space in the layout.
                        messageHolder.unreadDot.setVisibility(View.INVISIBLE);
                    }

                    // Type 1 keeps the raw text set above, and type 0 replaces it with the notice
                    // from PushLogUtils.buildLoginNotice; other types keep the raw text.
                    if(msg.getPushType() == 1) {
                        messageHolder.contentText.setText(msg.getPushText());
                    } else if(msg.getPushType() == 0) {
                        messageHolder.contentText.setText(PushLogUtils.buildLoginNotice(msg.getPushText()));
                    }
                    // New listeners are created on each bind so that they refer to the message now
                    // shown in this recycled holder.
                    messageHolder.itemLayout.setOnClickListener(new MessageItemClickListener(this, msg));
                    // A row shows as checked when its push ID is in selectedMessages, which
                    // restores ticks when a recycled view is bound again.
                    boolean checked = selectedMessages.get(msg.getPushId())== null? false: true;
                    messageHolder.checkBox.setChecked(checked);
                    messageHolder.checkBox.setOnClickListener(new MessageCheckListener(this, msg));

                    if("edit".equals(mode)) {
                        messageHolder.checkBox.setVisibility(View.GONE);
                    } else {
                        messageHolder.checkBox.setVisibility(View.VISIBLE);
                    }
                }

            }
        }

        @Override
        public int getItemCount() {
            return messages != null? messages.size(): 0;
        }

        /**
         * LoadMoreScrollListener runs this callback when the end is near; loading then stays true
         * until onLoadMoreFinished.
         */
        LoadMoreCallback loadMoreListener;
        boolean loading;

        /**
         * Must be called when a page has finished loading, or no further page will be requested.
         */
        public void onLoadMoreFinished() {
            loading = false;
            Log.d("load more end");
        }

        public void setLoadMoreListener(LoadMoreCallback loadMoreListener) {
            this.loadMoreListener = loadMoreListener;
        }

        public class MessageViewHolder extends RecyclerView.ViewHolder {
            private View itemLayout;

            private CheckBox checkBox;
            private AutoImageView shareImage;
            private TextView timeText, contentText;
            private ImageView unreadDot;
            private MessageViewHolder(View view) {
                super(view);
                itemLayout = view.findViewById(R.id.msg_item);
                checkBox = (CheckBox)view.findViewById(R.id.msg_checkbox);
                timeText = (TextView)view.findViewById(R.id.item_news_time_tv);
                contentText = (TextView)view.findViewById(R.id.item_news_textv);
                unreadDot = (ImageView)view.findViewById(R.id.item_point_not_read_imv);
                shareImage = (AutoImageView)view.findViewById(R.id.item_news_share_url_imv);

            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Appends up to pageSize rows starting at position and redraws the list; a null or empty
     * result leaves the list as it is.
     */
    private void loadMessages(int position, int pageSize) {
        List<AppPushMsgLogDB> tmp = ExpLogDb.getPushMsgLogsByType(activity, position, pageSize);
        if(tmp != null && tmp.size() > 0) {
            messages.addAll(tmp);
            adapter.notifyDataSetChanged();
        } else {
            if(messages.size() > 0) {
            }
        }
    }
}
