/*
 * Adds the same pull-to-refresh header and load-more footer to a plain ListView, with a dead zone:
 * the header moves only after a drag passes dragThreshold, and the footer needs an upward drag
 * beyond it. The view registers itself as its own scroll listener, which is where firstVisibleItem
 * comes from. onTouchEvent runs the DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING
 * states and repaints through updateHeader; a refresh lasts until resetHeader. After onLoadMore
 * fires, loadMoreAllowed switches load-more handling off until hideFooter, so one footer reveal
 * yields one callback.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.es.app.R;

public class ListViewCanRefreshNoSwipe extends ListView implements AbsListView.OnScrollListener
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

    /**
     * Dead zone in px, 150 by default. With an 80 px header, a pull reaches RELEASE_TO_REFRESH at
     * 150 + 3 * 80 = 390 px.
     */
    private int dragThreshold = 150;

    private RelativeLayout footerLayout;

    private TextView footerText;

    /**箭头图片**/
    private ImageView  arrowImage;
    /**提示布局的ProgressBar**/

    private ProgressBar progressBar;
    /**提示布局的刷新文本**/
    private TextView   tipsText;
    /**箭头朝上的动画**/
    private RotateAnimation arrowUpAnim;
    /**箭头朝下的动画**/
    private RotateAnimation arrowDownAnim;
    /**ListView的头部**/
    private LinearLayout	headerLayout;

    private int headWidth;

    /**
     * 记录下拉刷新时的状态
     */
    private int state;

    private OnRefreshListener refreshListener;

    private boolean refreshEnabled;

    private boolean loadMoreEnabled;

    /** 用于保证startY的值在一个完整的touch事件中只被记录一次 **/
    private boolean 		pulling;

    /**
     * 是否从松开刷新状态回到下拉状态
     */
    private boolean 		readyToRefresh;

    private LayoutInflater inflater;

    /**
     * Measured header height. It sets the hidden padding and, multiplied by RATIO, the release
     * distance beyond dragThreshold.
     */
    private int headHeight;
    /**Y坐标开始位**/
    private int startY;

    /**
     * Raw screen Y where the load-more drag began.
     */
    private int startRawY;

    /**
     * Updated only by onScroll, so it reflects the last scroll callback rather than the current
     * touch event.
     */
    private int firstVisibleItem;

    private OnLoadMoreListener loadMoreListener;

    private boolean footerShown = false;

    /**
     * False from notifyLoadMore until hideFooter; while it is false, onTouchEvent skips all
     * load-more handling.
     */
    private boolean  loadMoreAllowed = true;

    int step = 1;

    public ListViewCanRefreshNoSwipe(Context context)
    {
        super(context);
        initView(context);
    }

    public ListViewCanRefreshNoSwipe(Context context,AttributeSet attrSet)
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
        measureView(headerLayout);
        headHeight = headerLayout.getMeasuredHeight();
        headWidth = headerLayout.getMeasuredWidth();
        // Minus the measured height hides the header; onTouchEvent raises this value to reveal it.
        headerLayout.setPadding(0, -1 * headHeight, 0, 0);
        headerLayout.invalidate();
        this.addHeaderView(headerLayout,null,false);
        // firstVisibleItem depends on this listener. Another setOnScrollListener call would
        // replace it and freeze that value.
        setOnScrollListener(this);
        arrowUpAnim = new RotateAnimation(0,-180,RotateAnimation.RELATIVE_TO_SELF,0.5f,
                RotateAnimation.RELATIVE_TO_SELF,0.5f);
        arrowUpAnim.setInterpolator(new LinearInterpolator());
        arrowUpAnim.setDuration(250);
        arrowUpAnim.setFillAfter(true);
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
        footerLayout.setVisibility(View.GONE);
        loadMoreEnabled = false;
        footerShown = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount)
    {
        // The only writer of firstVisibleItem.
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

    }

    /**
     * Both branches only observe the event; the parent still receives every event through super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (refreshEnabled)
        {
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // Records the start point once per gesture while the list is at its top;
                    // pulling stays set until ACTION_UP or ACTION_CANCEL.
                    if (firstVisibleItem == 0 && pulling == false)
                    {
                        pulling = true;
                        startY = (int)ev.getY();
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    int deltaY = (int)ev.getY();

                    // A drag that began lower in the list starts pulling once the top is reached,
                    // using this move's Y as the start.
                    if (!pulling && firstVisibleItem == 0)
                    {
                        pulling = true;
                        startY = deltaY;
                    }

                    if ((state != REFRESHING) && pulling && (state != LOADING_MORE))
                    {

                        if (state == RELEASE_TO_REFRESH)
                        {
                            setSelection(0);
                            // With startY 100 and an 80 px header, deltaY 450 gives 200 / 3 = 66,
                            // below 80, with 350 beyond the dead zone, so the header falls back to
                            // PULL_TO_REFRESH.
                            if (((deltaY - startY-dragThreshold) / RATIO) < headHeight && (deltaY - startY) > dragThreshold)
                            {
                                state = PULL_TO_REFRESH;
                                updateHeader();
                            }

                            else if (deltaY - startY-dragThreshold<= 0)
                            {
                                state = DONE;
                                updateHeader();
                            }

                        }
                        if (state == PULL_TO_REFRESH)
                        {
                            setSelection(0);
                            // Entering RELEASE_TO_REFRESH sets readyToRefresh, so a later fall
                            // back plays the down-arrow animation.
                            if (((deltaY - startY-dragThreshold) / RATIO) >= headHeight)
                            {
                                state = RELEASE_TO_REFRESH;
                                readyToRefresh = true;
                                updateHeader();
                            }

                            else if (deltaY - startY-dragThreshold <= 0)
                            {
                                state = DONE;
                                updateHeader();
                            }

                        }

                        if (state == DONE)
                        {
                             // A drag must pass the dead zone before a pull begins.
                             if (deltaY - startY>dragThreshold)
                             {
                                 state = PULL_TO_REFRESH;
                                 updateHeader();
                             }
                        }

                        if (state == PULL_TO_REFRESH){
                            // Padding counts only the distance past the dead zone: a 270 px drag
                            // with an 80 px header gives -80 + 40 = -40.
                            headerLayout.setPadding(0, -1 * headHeight + (deltaY - startY-dragThreshold) / RATIO, 0, 0);

                        }

                        if (state == RELEASE_TO_REFRESH)
                        {
                            // Same formula as above. Past the release threshold it turns positive
                            // and adds space above the header content.
                            headerLayout.setPadding(0,(deltaY - startY-dragThreshold) / RATIO-headHeight, 0, 0);
                        }

                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // Only the pull states collapse; a running refresh is left alone.
                    if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH)
                    {
                        state = DONE;
                        updateHeader();
                    }
                    pulling = false;
                    readyToRefresh = false;
                    break;

                case MotionEvent.ACTION_UP:
                    // A release in PULL_TO_REFRESH collapses the header. A release in
                    // RELEASE_TO_REFRESH starts the refresh, and the header is repainted before
                    // onRefresh runs.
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
                            notifyRefresh();
                        }
                    }
                    // Clearing both flags lets the next gesture record a new start point.
                    pulling = false;
                    readyToRefresh = false;

                    break;
            }
        }
        // Skipped entirely between onLoadMore and hideFooter.
        if (loadMoreEnabled&&isLoadMoreAllowed()) {

            switch (ev.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    if (loadMoreEnabled) {
                        startRawY = (int) ev.getRawY();
                        rawDragStarted = true;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    int deltaY = (int) ev.getRawY();
                    // When no ACTION_DOWN was seen here, the first move is taken as the start.
                    if (!rawDragStarted && loadMoreEnabled) {
                        startRawY = deltaY;
                        rawDragStarted = true;
                    }
                    if (loadMoreEnabled&&rawDragStarted) {
                        int upDeltaY = deltaY - startRawY;
                        int childCount = this.getChildCount();
                        // getAdapter counts header and footer rows too, e.g. 10 items give 12.
                        int itemCounts = this.getAdapter().getCount();
                        int listContentsHeight = this.getChildAt(childCount - 1).getBottom();
                        // Shows the footer when the last rows are on screen, their bottom fits
                        // inside the padded height, and the finger has moved more than 150 px up.
                        if ((childCount + this.getFirstVisiblePosition() + 1) >= itemCounts && listContentsHeight<= this.getHeight()- this.getPaddingBottom() && upDeltaY < -dragThreshold) {

                            showFooter();

                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (loadMoreEnabled) {
                        rawDragStarted = false;
                        // Called on every release; notifyLoadMore acts only while the footer is
                        // shown.
                        notifyLoadMore();
                    }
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
                    // True only when falling back from RELEASE_TO_REFRESH, so the arrow turns back
                    // down only then.
                    if (readyToRefresh) {
                        readyToRefresh = false;
                        arrowImage.clearAnimation();
                        arrowImage.startAnimation(arrowDownAnim);
                        tipsText.setText("向下滑动加载更多");
                    }
                    break;

                case REFRESHING:

                    // Zero padding pins the header fully open during the refresh.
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
            }

    }
    public void setonRefreshListener(OnRefreshListener listener)
    {
        refreshListener = listener;
        refreshEnabled = true;
    }

    /**
     * Ends REFRESHING once the caller's refresh is done, since nothing in onTouchEvent leaves that
     * state.
     */
    public void resetHeader() {
        state = DONE;
        updateHeader();

    }
    /**
     * 通知刷新监听
     */
    private void notifyRefresh()
    {
        if ((refreshListener != null))
        {
            refreshListener.onRefresh();
        }
    }
    /**
     * Marks that startRawY holds this gesture's start; cleared on ACTION_UP.
     */
    private boolean 		rawDragStarted = false;
    public void setOnMoreRefreshListener(OnLoadMoreListener listener)
    {
        loadMoreListener = listener;
        loadMoreEnabled  = true;
    }
    private void notifyLoadMore()
    {
        if ((loadMoreListener!= null)&&footerShown)
        {
            // Cleared before the callback, so a listener that calls hideFooter synchronously turns
            // load-more back on at once.
            loadMoreAllowed = false;
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Call after loading; it hides the footer and turns load-more handling back on.
     */
    public void hideFooter() {
        footerLayout.setVisibility(View.GONE);
        footerShown = false;
        loadMoreAllowed = true;
    }


    public interface OnRefreshListener
    {
        public void onRefresh();
    }
    public interface OnLoadMoreListener
    {
        public void onLoadMore();
    }

    private void measureView(View child)
    {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null)
        {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Measures against an unspecified parent, so the header's own layout params decide its
        // width. A fixed height is used exactly; otherwise the content sets the height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0)
        {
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
    private void showFooter() {
        // Returns without any change if the footer has been removed from the list.
        if(getFooterViewsCount()==0) return;
        footerLayout.setVisibility(View.VISIBLE);
        footerShown = true;
    }
    private boolean canLoadMore()
    {
        int firstVisibleIdx = getFirstVisiblePosition();
        int lastVisibleIdx = getLastVisiblePosition();
        int visibleCount = lastVisibleIdx-this.getFooterViewsCount()-firstVisibleIdx+1;
        int realCount = this.getCount()-this.getFooterViewsCount();
        return (visibleCount<realCount);
    }
    /**
     * True only in DONE; false while pulling or refreshing.
     */
    public boolean isIdle(){
        return state==DONE;
    }

    public boolean isLoadMoreAllowed(){
        return loadMoreAllowed;
    }

}
