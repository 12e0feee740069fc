/*
 * ListView with a pull-up-to-load footer and a header that the caller can supply. setup must run
 * before setAdapter and the footer setters, since it creates the scroller, header and footer they
 * use. Touch moves at the end of the list stretch the footer's bottom margin, a release past 50
 * starts a load, and the Scroller animates the margin back through computeScroll. The view is its
 * own scroll listener and forwards events to the one given through setOnScrollListener;
 * finishLoadMore returns the footer to normal after a load.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

public class CustomListView extends ListView implements AbsListView.OnScrollListener {
    private AbsListView.OnScrollListener scrollListener;
    private KJRefreshListener refreshListener;
    private TextView refreshTimeView;
    private ListHeaderView headerView;
    private RelativeLayout headLayout;
    private CustomListViewFooter footer;
    private RelativeLayout footerLayout;
    /**
     * Last item count reported by onScroll; onTouchEvent compares the last visible position with
     * it to tell whether the list is at its end.
     */
    private int totalItemCount;
    /**
     * Raw Y of the previous touch event; -1 means no gesture is being tracked, and the next event
     * sets it again.
     */
    private float lastRawY = -1.0F;
    private Scroller scroller;
    private int headerHeight = 100;
    private Handler scrollHandler;
    private boolean pullRefreshEnabled = true;
    private boolean loadPending = false;
    private boolean pullLoadEnabled = false;
    /**
     * True from startLoadMore until resetLoadMore or setPullLoadEnable(true); while set it blocks
     * repeat loads and freezes the footer state.
     */
    private boolean loadingMore = false;
    /**
     * Which part the running scroll animation belongs to; computeScroll moves the footer margin
     * unless this is SCROLLBACK_HEADER.
     */
    private CustomListView.ScrollBackEnum scrollBackMode;
    private boolean footerAdded = false;

    public CustomListView(Context context) {
        super(context);
        this.initHandler();
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initHandler();
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initHandler();
    }

    public void finishLoadMore() {
        this.resetLoadMore();
    }

    /**
     * Does nothing unless a load is running, so an extra call leaves the footer state as it is.
     */
    public void resetLoadMore() {
        if(this.loadingMore) {
            this.loadingMore = false;
            this.footer.setState(CustomListViewFooter.LoadMoreState.STATE_NORMAL);
        }

    }

    public int getFootViewHeight() {
        return this.footer.getHeight();
    }
    public RelativeLayout getFooterView(){
        return footerLayout;
    }
    public RelativeLayout getHeadView(){
        return headLayout;
    }

    /**
     * Must be called before setAdapter, setFootViewHeight, setPullLoadEnable and setLoadMoreText,
     * which use the footer created here. A null customHeader gives a plain ListHeaderView.
     */
    public void setup(Context context, ListHeaderView customHeader) {

        this.scroller = new Scroller(context, new DecelerateInterpolator());
        // Registered through super because the overridden setOnScrollListener only stores the
        // outer listener; this keeps the list's own onScroll updating totalItemCount.
        super.setOnScrollListener(this);
        if(customHeader == null)
        	this.headerView = new ListHeaderView(context);
        else
        	this.headerView = customHeader;
        this.addHeaderView(this.headerView);
         // ListHeaderView's constructor does not assign contentLayout, so with a plain header
         // headLayout stays null and setPullRefreshEnable only stores the flag.
         this.headLayout = this.headerView.contentLayout;
        this.footer = new CustomListViewFooter(context);
        this.footerLayout = this.footer.contentLayout;
    }

    public void setRefreshTime(String time) {
        if (this.refreshTimeView != null) {
            this.refreshTimeView.setText(time);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        if(!this.footerAdded) {
            this.footerAdded = true;
            this.addFooterView(this.footer);
        }

        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(KJRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setHeaderHeight(int headHeight) {
        this.headerHeight = headHeight;
    }

    public void setFootViewHeight(int footHeight) {
        this.footer.setBottomMargin(footHeight);
    }

    public void setPullRefreshEnable(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
        if( this.headLayout != null) {
            if(!this.pullRefreshEnabled) {
                this.headLayout.setVisibility(View.GONE);
            } else {
                this.headLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Enabling also clears loadingMore, so a load still marked running is dropped and the footer
     * shows the normal state and becomes clickable; disabling hides the footer and removes its
     * click listener.
     */
    public void setPullLoadEnable(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
        if(!this.pullLoadEnabled) {
            this.footer.hide();
            this.footer.setOnClickListener(null);
        } else {
            this.loadingMore = false;
            this.footer.show();
            this.footer.setState(CustomListViewFooter.LoadMoreState.STATE_NORMAL);
            this.footer.setOnClickListener(new LoadMoreClickListener(this));
        }

    }
    public void setLoadMoreText(String moreInfo) {
        this.footer.setNormalText(moreInfo);
    }
    private void initHandler() {
        this.scrollHandler = new RefreshHandler(this);
    }

    private void notifyScrollChanged() {
        if(this.scrollListener instanceof OnCustomScrollListener) {
            ((OnCustomScrollListener)this.scrollListener).onCustomScroll(this);
        }

    }

    /**
     * Animates the footer margin from its current value to 0 over 400 ms, and starts nothing at 0
     * or below; for a margin of 80 the scroller runs from 80 by -80 to 0.
     */
    private void scrollBackFooter() {
        int bottomMargin = this.footer.getBottomMargin();
        if(bottomMargin > 0) {
            this.scrollBackMode = CustomListView.ScrollBackEnum.SCROLLBACK_FOOTER;
            this.scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            this.invalidate();
        }

    }

    /**
     * Package-private so the footer click listener can call it. Does nothing while a load is in
     * progress. The loading state is set before the callback, so a finishLoadMore made inside
     * onLoadMore clears it.
     */
    final void startLoadMore() {
        if (this.loadingMore) {
            return;
        }
        this.loadingMore = true;
        this.footer.setState(CustomListViewFooter.LoadMoreState.STATE_LOADING);
        if(this.refreshListener != null) {
            this.refreshListener.onLoadMore();
        }

    }

    /**
     * delta arrives already scaled by the caller. With loading enabled and no load running, the
     * footer shows READY above 50 and NORMAL at 50 or less; the margin is applied either way, so
     * starting at 40 a delta of 15 gives 55 and READY.
     */
    private void updateFooterMargin(float delta) {
        int bottomMargin = this.footer.getBottomMargin();
        bottomMargin += (int)delta;
        if(this.pullLoadEnabled && !this.loadingMore) {
            if(bottomMargin > 50) {
                this.footer.setState(CustomListViewFooter.LoadMoreState.STATE_READY);
            } else {
                this.footer.setState(CustomListViewFooter.LoadMoreState.STATE_NORMAL);
            }
        }

        this.footer.setBottomMargin(bottomMargin);
    }

    /**
     * Runs each frame while the scroller is active: each step writes the current Y into the footer
     * margin and requests another frame until computeScrollOffset reports the animation done.
     */
    public void computeScroll() {
        if(this.scroller.computeScrollOffset()) {
            if(this.scrollBackMode != CustomListView.ScrollBackEnum.SCROLLBACK_HEADER) {
                this.footer.setBottomMargin(this.scroller.getCurrY());
            }

            this.postInvalidate();
            this.notifyScrollChanged();
        }

        super.computeScroll();
    }

    /**
     * Callers asking this view for its handler get the RefreshHandler, which turns message 100
     * into setPullRefreshEnable(true).
     */
    public Handler getHandler() {
        return this.scrollHandler;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if(this.scrollListener != null) {
            this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }

    }

    /**
     * Setting lastRawY on the first event of a gesture gives that event a zero delta instead of a
     * jump from a stale position.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        if(this.lastRawY == -1.0F) {
            this.lastRawY = ev.getRawY();
        }

        switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastRawY =ev.getRawY();
			break;
        case MotionEvent.ACTION_UP:
			lastRawY = -1F;
			// On release, a stretch beyond 50 starts a load when loading is enabled, and then the
			// footer is animated back toward 0.
			if( getLastVisiblePosition() <= totalItemCount){
				if (pullLoadEnabled && footer.getBottomMargin() > 50 ) {
					startLoadMore();
				}
				scrollBackFooter();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastRawY;
			lastRawY = ev.getRawY();

			// The footer stretches only while the last item is visible and the finger moves up
			// (deltaY < 0) or the footer is already stretched; an upward drag of 36 adds -(-36) /
			// 1.8 = 20 to the margin.
			if( getLastVisiblePosition() == totalItemCount - 1
					&& (footer.getBottomMargin() > 0 || deltaY < 0 )){
					updateFooterMargin( -deltaY / 1.8F);
			} 
			break;
		// Any other action, such as cancel, ends the gesture the same way as ACTION_UP.
		default:	
			lastRawY = -1;
		 	if( getLastVisiblePosition() <= totalItemCount){
				if (pullLoadEnabled && footer.getBottomMargin() > 50 ) {
					startLoadMore();
				}
				scrollBackFooter();
			}			
			break;
		}
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public static enum ScrollBackEnum {
        SCROLLBACK_HEADER,
        SCROLLBACK_FOOTER;

        private ScrollBackEnum() {
        }
    }
}
