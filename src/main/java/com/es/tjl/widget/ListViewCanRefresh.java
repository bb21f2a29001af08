/*
 * Adds a pull-to-refresh header and a load-more footer to a SwipeListView, and both stay inactive
 * until the matching listener setter is called. initView measures the header, hides it with a
 * negative top padding equal to its height, and adds a hidden footer. onTouchEvent moves state
 * from DONE to PULL_TO_REFRESH to RELEASE_TO_REFRESH as the finger drags down from the top, sets
 * the header padding from the drag distance divided by RATIO, and calls updateHeader to repaint. A
 * release in RELEASE_TO_REFRESH enters REFRESHING and calls onRefresh, and REFRESHING lasts until
 * the caller calls resetHeader. An upward drag at the end of the list shows the footer, and each
 * release while it is shown calls onLoadMore until hideFooter hides it.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.fortysevendeg.swipelistview.SwipeListView;

public class ListViewCanRefresh extends SwipeListView
{
    /**松开刷新**/
    private final static int RELEASE_TO_REFRESH = 0;

    /**下拉刷新**/
    private final static int PULL_TO_REFRESH = 1;

    /**正在刷新**/
    private final static int REFRESHING = 2;

    /**刷新完成**/
    private final static int DONE = 3;

    private final static int LOADING_MORE = 4;

    /**下拉距离与头部位移的比例**/
    private final static int RATIO = 3;

    /**提示布局的ProgressBar**/
    private ProgressBar progressBar;
    /**箭头朝上的动画**/
    private RotateAnimation arrowUpAnim;
    /**箭头朝下的动画**/
    private RotateAnimation arrowDownAnim;
    /** 用于保证startY的值在一个完整的touch事件中只被记录一次 **/
    private boolean pulling;

    private int headWidth;

    /**
     * Measured header height in px. It sets the hidden padding and the refresh threshold: with
     * RATIO 3, an 80 px header needs a 240 px drag to reach RELEASE_TO_REFRESH.
     */
    private int headHeight;
    /**Y坐标开始位**/
    private int startY;

    /**
     * Raw screen Y where a load-more drag started.
     */
    private int rawStartY;

    /**
     * Set from getFirstVisiblePosition on each touch event. A pull can start only while this is 0.
     */
    private int firstVisibleItem;

    /**
     * Starts as DONE. Once the state is REFRESHING, no touch event changes it; only resetHeader
     * returns it to DONE.
     */
    private int state;
    /**
     * 是否从松开刷新状态回到下拉状态
     */
    private boolean readyToRefresh;

    private OnRefreshListener refreshListener;

    /**
     * Set only by setonRefreshListener; it gates the whole pull-to-refresh branch of onTouchEvent.
     */
    private boolean refreshEnabled;

    /**
     * Set only by setOnMoreRefreshListener; it gates the load-more branch.
     */
    private boolean loadMoreEnabled;

    private RelativeLayout footerLayout;

    private TextView footerText;

    private OnLoadMoreListener loadMoreListener;

    private LayoutInflater inflater;
    /**ListView的头部**/
    private LinearLayout headerLayout;
    /**提示布局的刷新文本**/
    private TextView tipsText;
    /**箭头图片**/
    private ImageView arrowImage;

    /**
     * True from showFooter until hideFooter. notifyLoadMore fires only while it is set, so a
     * release does nothing until an upward drag has shown the footer.
     */
    private boolean footerShown = false;

    /**
     * Marks that rawStartY holds this gesture's start. It is cleared on ACTION_UP so the next
     * gesture records a fresh start.
     */
    private boolean rawDragStarted = false;

    int step = 1;

    public ListViewCanRefresh(Context context, int swipeBackView, int swipeFrontView)
    {
        super(context, swipeBackView, swipeFrontView);
        initView(context);
    }

    public ListViewCanRefresh(Context context, AttributeSet attrSet)
    {
        super(context, attrSet);
        initView(context);
    }

    /**
     * Runs from each constructor, so the header and footer are added before any adapter is set.
     */
    private void initView(Context context)
    {
        setCacheColorHint(context.getResources().getColor(R.color.transparent));
        inflater = LayoutInflater.from(context);
        headerLayout = (LinearLayout)inflater.inflate(R.layout.listhead, null);
        arrowImage = (ImageView)headerLayout.findViewById(R.id.head_arrow_img);
        arrowImage.setMinimumWidth(70);
        arrowImage.setMinimumHeight(50);
        progressBar = (ProgressBar)headerLayout.findViewById(R.id.head_progressBar);
        tipsText = (TextView)headerLayout.findViewById(R.id.head_tipsTextView);
        // Measuring by hand gives a height before the list has laid anything out.
        measureView(headerLayout);
        headHeight = headerLayout.getMeasuredHeight();
        headWidth = headerLayout.getMeasuredWidth();
        // A top padding of minus the content height hides the header, e.g. -80 for an 80 px
        // header; the touch code later raises this value to reveal it.
        headerLayout.setPadding(0, -1 * headHeight, 0, 0);
        headerLayout.invalidate();
        this.addHeaderView(headerLayout,null,false);
        // Turns the arrow to point up in 250 ms about its centre; fillAfter keeps it at -180
        // degrees once the animation ends.
        arrowUpAnim = new RotateAnimation(0,-180,RotateAnimation.RELATIVE_TO_SELF,0.5f,
                RotateAnimation.RELATIVE_TO_SELF,0.5f);
        arrowUpAnim.setInterpolator(new LinearInterpolator());
        arrowUpAnim.setDuration(250);
        arrowUpAnim.setFillAfter(true);
        // The reverse turn back to 0 degrees in 200 ms, played when a drag falls back below the
        // threshold.
        arrowDownAnim = new RotateAnimation(-180,0,RotateAnimation.RELATIVE_TO_SELF,0.5f,
                RotateAnimation.RELATIVE_TO_SELF,0.5f);
        arrowDownAnim.setInterpolator(new LinearInterpolator());
        arrowDownAnim.setDuration(200);
        arrowDownAnim.setFillAfter(true);
        state = DONE;
        refreshEnabled = false;

        footerLayout = (RelativeLayout)inflater.inflate(R.layout.listfoot, null);
        footerText = (TextView)footerLayout.findViewById(R.id.pulldown_footer_text);
        this.addFooterView(footerLayout,null,false);
        // The footer stays attached but GONE until showFooter makes it visible.
        footerLayout.setVisibility(View.GONE);
        loadMoreEnabled = false;
        footerShown = false;
    }

    /**
     * Only caches the position; when pull-to-refresh is on, onTouchEvent overwrites it from
     * getFirstVisiblePosition on each event.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        this.firstVisibleItem = firstVisibleItem;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

    }

    /**
     * Both branches only observe the event and then return super's result, so the parent still
     * receives every event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Both branches run on the same event. This branch stores a view-relative Y in startY;
        // the load-more branch stores a raw screen Y in rawStartY on DOWN.
        if (refreshEnabled)
        {
            // Position 0 is the header, so a value of 0 means the list is at its top.
            firstVisibleItem = getFirstVisiblePosition();
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // Records the start point once per gesture. pulling stays true until
                    // ACTION_UP or ACTION_CANCEL.
                    if (firstVisibleItem == 0 && !pulling)
                    {
                        pulling = true;
                        startY = (int)ev.getY();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // A release in PULL_TO_REFRESH collapses the header, and a release in
                    // RELEASE_TO_REFRESH starts a refresh. The first if sets DONE, so the second
                    // cannot also match.
                    if (state != REFRESHING && state != LOADING_MORE)
                    {
                        if (state == PULL_TO_REFRESH)
                        {
                            state = DONE;
                            updateHeader();
                        }
                        if (state == RELEASE_TO_REFRESH)
                        {
                            state = REFRESHING;
                            updateHeader();
                            // updateHeader runs first, so the progress bar is already showing when
                            // onRefresh runs.
                            notifyRefresh();
                        }
                    }
                    // Clearing both flags lets the next gesture record a new start point and arrow
                    // state.
                    pulling = false;
                    readyToRefresh = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                {
                    int moveY = (int)ev.getY();

                    // A drag that started lower in the list begins pulling once it reaches the
                    // top, and this move's Y becomes the start.
                    if (!pulling && firstVisibleItem == 0)
                    {
                        pulling = true;
                        startY = moveY;
                    }

                    if (state != REFRESHING && pulling && state != LOADING_MORE)
                    {
                        if (state == RELEASE_TO_REFRESH)
                        {
                            setSelection(0);
                            // Integer division: with startY 100, RATIO 3 and an 80 px header,
                            // moveY 300 gives 66, which is below 80, so the header drops back to
                            // PULL_TO_REFRESH. A finger at or above its start point (moveY -
                            // startY <= 0) collapses the header to DONE.
                            if ((moveY - startY) / RATIO < headHeight && moveY - startY > 0)
                            {
                                state = PULL_TO_REFRESH;
                                updateHeader();
                            }
                            else if (moveY - startY <= 0)
                            {
                                state = DONE;
                                updateHeader();
                            }
                        }

                        if (state == PULL_TO_REFRESH)
                        {
                            setSelection(0);
                            // Crossing the threshold sets readyToRefresh, so a later fall back to
                            // PULL_TO_REFRESH plays the down-arrow animation.
                            if ((moveY - startY) / RATIO >= headHeight)
                            {
                                state = RELEASE_TO_REFRESH;
                                readyToRefresh = true;
                                updateHeader();
                            }
                            else if (moveY - startY <= 0)
                            {
                                state = DONE;
                                updateHeader();
                            }
                        }

                        if (state == DONE && moveY - startY > 0)
                        {
                            state = PULL_TO_REFRESH;
                            updateHeader();
                        }

                        if (state == PULL_TO_REFRESH)
                        {
                            // Padding grows with a third of the drag: for an 80 px header and a
                            // 120 px drag, -80 + 40 = -40, so half the header shows.
                            headerLayout.setPadding(0, -1 * headHeight + (moveY - startY) / RATIO, 0, 0);
                        }

                        if (state == RELEASE_TO_REFRESH)
                        {
                            // Same formula as above. Beyond the threshold it turns positive, e.g.
                            // a 300 px drag gives 100 - 80 = 20 px of space above the header
                            // content.
                            headerLayout.setPadding(0, (moveY - startY) / RATIO - headHeight, 0, 0);
                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture collapses any pull but leaves a running refresh alone.
                    if (state != REFRESHING && state != LOADING_MORE)
                    {
                        state = DONE;
                        updateHeader();
                    }
                    pulling = false;
                    readyToRefresh = false;
                    break;

                default:
                    break;
            }
        }
        if (loadMoreEnabled)
        {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    rawStartY = (int) ev.getRawY();
                    Log.v("startY -->> " + rawStartY);
                    rawDragStarted = true;
                    break;

                case MotionEvent.ACTION_UP:
                    rawDragStarted = false;
                    // Runs on every release, but notifyLoadMore acts only while the footer is
                    // shown.
                    notifyLoadMore();
                    break;

                case MotionEvent.ACTION_MOVE:
                {
                    int rawY = (int) ev.getRawY();
                    // When no ACTION_DOWN was seen here, the first move is taken as the start of
                    // the gesture.
                    if (!rawDragStarted) {
                        rawStartY = rawY;
                        rawDragStarted = true;
                    }
                    int upDeltaY = rawY - rawStartY;
                    int childCount = this.getChildCount();
                    // getAdapter counts header and footer rows too. With 10 items, one header and
                    // one footer it returns 12; first visible 3 and 8 children give 8 + 3 + 1 =
                    // 12, which passes.
                    int itemCounts = this.getAdapter().getCount();
                    int listContentsHeight = this.getChildAt(childCount - 1).getBottom();
                    int bottomLimit = this.getHeight() - this.getPaddingBottom();
                    // The footer appears only when all three hold: the last rows are on screen,
                    // the last child's bottom sits within the padded height, and the finger has
                    // moved up.
                    if (childCount + this.getFirstVisiblePosition() + 1 >= itemCounts && listContentsHeight <= bottomLimit && upDeltaY < 0) {
                        showFooter();
                    }
                    break;
                }

                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 根据当前状态刷新头部显示
     */
    private void updateHeader()
    {
        // Only REFRESHING and DONE set padding here; in the pull states onTouchEvent sets the
        // padding after this call.
        switch (state) {
            case RELEASE_TO_REFRESH:
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.startAnimation(arrowUpAnim);
                tipsText.setText("释放立即刷新...");
                break;
            case PULL_TO_REFRESH:
                progressBar.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);
                // readyToRefresh is true only when falling back from RELEASE_TO_REFRESH, so the
                // arrow turns back down only then. On entry from DONE the arrow just becomes
                // visible.
                if (readyToRefresh) {
                    readyToRefresh = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(arrowDownAnim);
                    tipsText.setText("向下滑动加载更多");
                }
                break;
            case REFRESHING:
                // Zero padding pins the header fully open while the refresh runs.
                headerLayout.setPadding(0, 0, 0, 0);
                progressBar.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                tipsText.setText("正在加载内容...");
                break;
            case DONE:
                headerLayout.setPadding(0, -1 * headHeight, 0, 0);
                progressBar.setVisibility(View.GONE);
                arrowImage.clearAnimation();
                arrowImage.setImageResource(R.drawable.chat_update_down);
                tipsText.setText("向下滑动加载更多");
                break;
            default:
                break;
        }
    }

    public void setonRefreshListener(OnRefreshListener listener)
    {
        refreshListener = listener;
        refreshEnabled = true;
    }

    /**
     * The caller's way to end REFRESHING after its refresh completes; it also collapses the
     * header.
     */
    public void resetHeader()
    {
        state = DONE;
        updateHeader();
    }

    private void notifyRefresh()
    {
        if (refreshListener != null)
        {
            refreshListener.onRefresh();
        }
    }

    public void setOnMoreRefreshListener(OnLoadMoreListener listener)
    {
        loadMoreListener = listener;
        loadMoreEnabled = true;
    }

    private void notifyLoadMore()
    {
        // Requiring footerShown keeps a plain tap from calling onLoadMore.
        if (loadMoreListener != null && footerShown)
        {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Call after loading. Clearing footerShown stops further releases from calling onLoadMore
     * until an upward drag shows the footer again.
     */
    public void hideFooter()
    {
        footerLayout.setVisibility(View.GONE);
        footerShown = false;
    }

    private void measureView(View child)
    {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null)
        {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Measures against an unspecified parent with no padding, so the header's own layout
        // params decide its size.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0)
        {
            // A fixed layout height is used exactly; otherwise the content decides the height.
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,MeasureSpec.EXACTLY);
        }
        else
        {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * An overload taking BaseAdapter that passes straight to the parent's setAdapter.
     */
    public void setAdapter(BaseAdapter adapter)
    {
        super.setAdapter(adapter);
    }

    private void showFooter()
    {
        // Shows the footer only if it is attached and the non-footer rows do not all fit on
        // screen.
        if (getFooterViewsCount() != 0 && canLoadMore())
        {
            footerLayout.setVisibility(View.VISIBLE);
            footerShown = true;
        }
    }

    private boolean canLoadMore()
    {
        int firstVisibleIdx = getFirstVisiblePosition();
        // Take 12 rows including one footer, with first 0 and last 11: visibleCount 11 equals
        // realCount 11, so everything fits and it returns false. With last 7 it returns true.
        int visibleCount = getLastVisiblePosition() - this.getFooterViewsCount() - firstVisibleIdx + 1;
        int realCount = this.getCount() - this.getFooterViewsCount();
        return (visibleCount < realCount);
    }

    public View getFootView()
    {
        return footerLayout;
    }

    public interface OnLoadMoreListener
    {
        public void onLoadMore();
    }

    public interface OnRefreshListener
    {
        public void onRefresh();
    }
}
