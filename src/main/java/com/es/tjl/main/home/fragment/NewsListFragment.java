/*
 * Shows a paged news feed in a RecyclerView with pull-to-refresh and scroll-triggered loading.
 * refresh resets pageIndex to 0 and requests page 0; on success NewsLoadCallback replaces the list
 * and moves pageIndex to 1, and later successes append. Scrolling near the end makes
 * NewsScrollListener call LoadMoreListener, which adds a null footer row and posts loadMore after
 * a delay; the callback removes that footer and calls finishLoadMore so the next trigger can fire.
 * Each row is either a news item or an app recommendation with a screenshot strip, chosen by the
 * item's info type.
 */
package com.es.tjl.main.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.callback2.LoadMoreCallback;
import com.es.tjl.main.home.loader.HomeDataLoader;
import com.es.tjl.main.home.entity.NewsInfo;
import com.es.tjl.main.home.entity.Pics;
import com.es.tjl.main.home.listener.NewsListListener;
import com.es.tjl.store.recyclerview.MyRecyclerView;
import com.es.appstore.util.AppUtils;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class NewsListFragment extends Fragment {
    private FinalBitmap imageLoader;
    /**
     * Set in onActivityCreated and null before it; loadMore, refresh and the row click listeners
     * all use it.
     */
    FragmentActivity activity;

    /**
     * Created in onCreate on the main thread, so delayed load-more tasks posted here run on the UI
     * thread.
     */
    Handler handler;

    private RecyclerView recyclerView;

    public SwipeRefreshLayout refreshLayout;
    NewsAdapter adapter;
    /**
     * Backing list shared by reference with NewsAdapter; a null entry stands for the loading
     * footer.
     */
    ArrayList<NewsInfo> newsList = new ArrayList<>();
    private NewsLoadCallback newsCallback;

    /**
     * Page to request next: 0 means no page has loaded yet, so the next success replaces the list;
     * after the first success it is at least 1.
     */
    private int pageIndex = 0;

    public static NewsListFragment newInstance() {
        return new NewsListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_layout, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh is deferred 500 ms through RefreshDelayRunnable, which turns the
                // spinner off right after sending the request rather than when data arrives.
                refreshLayout.postDelayed(new RefreshDelayRunnable(NewsListFragment.this), 500);
            }
        });
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Everything below depends on the activity, so it is captured first.
        activity = getActivity();
        imageLoader = FinalBitmap.create(activity);

        // The layout manager must be set before NewsAdapter is built, because the adapter only
        // adds its scroll listener when it finds a LinearLayoutManager already in place.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(true);

        adapter = new NewsAdapter(getActivity(), newsList, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(new LoadMoreListener(this));

        // Created before refresh() because every load request is given this callback.
        newsCallback = new NewsLoadCallback();
        refresh();
    }

    /**
     * 加载更多资讯
     */
    final synchronized void loadMore() {
        // Once a page has loaded, the current pageIndex is sent and then advanced: with pageIndex
        // 1, page 1 is requested and pageIndex becomes 2. Before that, page 0 is requested without
        // advancing; the success callback does the first step. The method is synchronized on the
        // fragment along with refresh.
        if (pageIndex > 0)
            HomeDataLoader.loadNewsList(activity, (pageIndex++), newsCallback);
        else
            HomeDataLoader.loadNewsList(activity, pageIndex, newsCallback);
    }

    /**
     * 下拉刷新（从头开始加载)
     */
    final synchronized void refresh() {
        // Resetting to 0 makes the next onSuccess clear and replace the list instead of appending.
        pageIndex = 0;
        HomeDataLoader.loadNewsList(activity, pageIndex, newsCallback);
    }

    /**
     * Only clears the adapter's loading flag; redrawing is left to the caller.
     */
    private void refreshList() {
        adapter.finishLoadMore();
    }

    private class NewsLoadCallback extends NewsListListener {
        @Override
        public void onSuccess(ArrayList<NewsInfo> newsEntityList) {
            super.onSuccess(newsEntityList);
            // After the first page pageIndex becomes 1, so every later success takes the append
            // branch.
            if (pageIndex == 0) {//下拉刷新
                pageIndex++;
                newsList.clear();
                newsList.addAll(newsEntityList);
            } else {//加载更多
                // A pending load-more means the last entry is the null footer from
                // LoadMoreListener; it is removed before appending so it never ends up between
                // pages. notifyItemRemoved gets the size after removal, which is the footer's old
                // index, e.g. 21 entries become 20 and index 20 is reported.
                if (adapter.isLoadingMore()) {
                    newsList.remove(newsList.size() - 1);
                    adapter.notifyItemRemoved(newsList.size());
                }
                newsList.addAll(newsEntityList);
            }
            refreshList();
            // A full redraw follows the targeted removal notice so every new row is bound.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(int code, String msg) {
            super.onFailure(code, msg);
            // A failed load-more gives back the page index it advanced, so scrolling retries it.
            if (pageIndex > 1)
                pageIndex--;
            // Same footer removal as on success; on failure nothing else in the list changes.
            if (adapter.isLoadingMore()) {
                newsList.remove(newsList.size() - 1);
                adapter.notifyItemRemoved(newsList.size());
            }
            // Clearing the loading flag lets the next scroll near the end try again.
            refreshList();
        }
    }

    /**
     * Adapter over the fragment's newsList with two view types: non-null entries become news or
     * app rows, null entries become the footer. It also holds the load-more state that
     * NewsScrollListener reads and sets.
     */
    public class NewsAdapter extends RecyclerView.Adapter {

        public final int TYPE_NEWS = 1;
        private final int TYPE_FOOTER = 0;

        /**
         * NewsScrollListener updates the two positions on every scroll; loadMoreThreshold is how
         * many rows from the end start a load.
         */
        int lastVisibleItem, firstVisibleItem, loadMoreThreshold = 5;
        /**
         * True from a load-more trigger until finishLoadMore; it blocks repeated triggers and
         * tells the callback that a footer row is present.
         */
        boolean loading = false;

        LoadMoreCallback loadMoreListener;

        // owning fragment, reached by the item click listeners
        final NewsListFragment fragment = NewsListFragment.this;

        /**
         * Holder used once in the constructor to resolve the theme's colorPrimary.
         */
        private final TypedValue theme = new TypedValue();

        /**
         * Resource id of the theme's colorPrimary, set as each news row's background.
         */
        private int itemBackground;

        @Override
        public int getItemViewType(int position) {
            // A null entry, the load-more placeholder, maps to the footer type.
            return items != null && items.get(position) != null ? TYPE_NEWS : TYPE_FOOTER;
        }

        public class NewsItemHolder extends RecyclerView.ViewHolder {
            private Context context;

            //news item
            private View newsItemView;
            private ImageView newsIcon;
            private TextView newsTitle, newsContent, newsTime;

            //app item
            private View appItemView;
            private View appContentView;
            private ImageView appIcon;
            private TextView appName, appIntro;
            private Button downloadButton;

            private MyRecyclerView previewList;
            private ArrayList<String> previewInfos, previewBigUrls;
            private GamePreviewAdapter previewAdapter;


            public NewsItemHolder(View itemView) {
                super(itemView);
            }

            /**
             * One row layout holds both the news and the app views, so both sets are looked up
             * here; binding shows one and hides the other.
             */
            public NewsItemHolder(View itemView, Context context) {
                this(itemView);

                this.context = context;

                newsItemView = itemView.findViewById(R.id.news_list_item_view);
                newsIcon = (ImageView) newsItemView.findViewById(R.id.news_icon);
                newsTitle = (TextView) newsItemView.findViewById(R.id.news_title);
                newsContent = (TextView) newsItemView.findViewById(R.id.news_content);
                newsTime = (TextView) newsItemView.findViewById(R.id.textClock);

                appItemView = itemView.findViewById(R.id.app_item_view);
                appContentView = appItemView.findViewById(R.id.item_app_content);
                appIcon = (ImageView) appItemView.findViewById(R.id.item_app_icon);
                appName = (TextView) appItemView.findViewById(R.id.item_app_name);
                appIntro = (TextView) appItemView.findViewById(R.id.item_app_introduction);
                downloadButton = (Button) appItemView.findViewById(R.id.item_app_download);

                // Each app row owns its own screenshot strip; its adapter keeps references to
                // these two lists, so bindAppItem refills them in place.
                previewList = (MyRecyclerView) appItemView.findViewById(R.id.item_detail_recyclerview);
                LinearLayoutManager lm = new LinearLayoutManager(context);
                lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                previewList.setLayoutManager(lm);
                previewInfos = new ArrayList<String>();
                previewBigUrls = new ArrayList<String>();
                previewAdapter = new GamePreviewAdapter(context, previewInfos, previewBigUrls);
                previewList.setAdapter(previewAdapter);
            }
        }

        public class FooterHolder extends RecyclerView.ViewHolder {
            public FooterHolder(View itemView) {
                super(itemView);
            }
        }

        private ArrayList<NewsInfo> items;

        public NewsAdapter(Context context, ArrayList<NewsInfo> items, RecyclerView recyclerView) {
            // With resolveRefs true, theme.resourceId receives the resource that colorPrimary
            // points to.
            context.getTheme().resolveAttribute(R.attr.colorPrimary, theme, true);
            this.items = items;
            itemBackground = theme.resourceId;

            // The scroll listener is added only when the RecyclerView already has a
            // LinearLayoutManager; without it load-more never fires.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new NewsScrollListener(this, NewsListFragment.this, layoutManager));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_NEWS) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item, parent, false);
                view.setBackgroundResource(itemBackground);
                holder = new NewsItemHolder(view, parent.getContext());
            } else {//TYPE_FOOTER
                // Footer rows need no binding; onBindViewHolder skips any holder that is not a
                // NewsItemHolder.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listfoot, parent, false);
                holder = new FooterHolder(v);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NewsItemHolder) {
                final NewsItemHolder newsHolder = (NewsItemHolder) holder;
                final NewsInfo newsInfo = items.get(position);
                if (newsInfo != null) {
                    // Info type 0 binds a news row and 1 an app row; any other value leaves a
                    // recycled holder showing what it last displayed.
                    switch (newsInfo.getInfotype()) {
                        case 0:
                            bindNewsItem(newsHolder, newsInfo);
                            break;
                        case 1:
                            bindAppItem(newsHolder, newsInfo);
                            break;
                    }
                }
            }
        }

        private void bindAppItem(NewsItemHolder newsHolder, NewsInfo newsInfo) {
            newsHolder.newsItemView.setVisibility(View.GONE);
            newsHolder.appItemView.setVisibility(View.VISIBLE);
            // A non-image icon string clears the view so a recycled row does not keep an earlier
            // app's icon.
            if (AppUtils.isImageUrl(newsInfo.getIcon())) {
                imageLoader.display(newsHolder.appIcon, newsInfo.getIcon());
            } else {
                newsHolder.appIcon.setImageDrawable(null);
            }
            newsHolder.appName.setText(newsInfo.getGameName());
            newsHolder.appIntro.setText(newsInfo.getIntro());

            // Listeners are made per bind so they carry the item currently shown in the row.
            newsHolder.appContentView.setOnClickListener(new AppDetailClickListener(this, newsInfo));
            newsHolder.downloadButton.setOnClickListener(new AppDownloadClickListener(this, newsInfo));

            ArrayList<Pics> pics = newsInfo.getPics();

            // Both lists are cleared first because the holder may have shown another app's
            // screenshots.
            newsHolder.previewInfos.clear();
            newsHolder.previewBigUrls.clear();

            // Each picture adds its info string as the thumbnail and its big string as the large
            // image, at the same index in both lists.
            for (Pics pic : pics){
                newsHolder.previewInfos.add(pic.getInfo());
                newsHolder.previewBigUrls.add(pic.getBig());
            }
            // The strip's adapter reads these same lists, so a single notify redraws it.
            newsHolder.previewAdapter.notifyDataSetChanged();
        }

        private void bindNewsItem(NewsItemHolder newsHolder, NewsInfo newsInfo) {
            newsHolder.newsItemView.setVisibility(View.VISIBLE);
            newsHolder.appItemView.setVisibility(View.GONE);
            // Same image check as for app icons: a non-image string clears the recycled icon.
            if (AppUtils.isImageUrl(newsInfo.getShowpic())) {
                imageLoader.display(newsHolder.newsIcon, newsInfo.getShowpic());
            } else {
                newsHolder.newsIcon.setImageDrawable(null);
            }

            newsHolder.newsTitle.setText(newsInfo.getTitle());
            newsHolder.newsContent.setText(newsInfo.getCont());
            newsHolder.newsTime.setText(newsInfo.getAddtime());

            newsHolder.newsItemView.setOnClickListener(new NewsItemClickListener(this, newsInfo));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items != null ? items.size() : 0;
        }

        /**
         * Only the flag is reset; the caller must already have removed the footer entry.
         */
        public void finishLoadMore() {
            loading = false;
            Log.d("load more end");
        }

        public boolean isLoadingMore() {
            return loading;
        }

        public void setLoadMoreListener(LoadMoreCallback loadMoreListener) {
            this.loadMoreListener = loadMoreListener;
        }
    }
}
