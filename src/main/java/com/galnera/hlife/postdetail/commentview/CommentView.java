/*
 * An expandable comment list that asks for the next page of comments when the user scrolls to its
 * very bottom, and shows a footer for the loading and no-more-comments states. Two flags drive it:
 * mCanLoadMoreData must be set by reset() before any request can start, and mIsLoadingData blocks
 * repeat requests until loadFinished() or reset(). ScrollLoadListener checks the scroll position,
 * then asks the delegate's CommentHandler view model for the next page. The caller ends each load
 * with loadFinished, noMoreData or noData.
 */
package com.galnera.hlife.postdetail.commentview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import app.postdetail.CommentHandler;
import app.postdetail.LoadCommentCallback;

import java.util.Objects;

/**
 *  “加载更多”功能的实现：
 *  通过OnScrollListener监听滑动，当最后一项可见且最后一个子视图的底部与本控件底部对齐时，
 *  触发加载下一页评论。
 */
public class CommentView extends ExpandableListView {

    /**
     * Footer added in init; hidden by default, shown during a load, and switched to its end text
     * by noMoreData.
     */
    private LoadingMoreFootView mLoadingMoreFootView;
    /**
     * Set by onScroll when it starts a request, so later scroll callbacks do not send a second
     * one.
     */
    private boolean mIsLoadingData;
    /**
     * False after construction, so nothing loads until reset() is called; noData and noMoreData
     * clear it again.
     */
    private boolean mCanLoadMoreData;
    /**
     * onScroll casts this to CommentHandler.CommentViewListener, so it must be that type; if it is
     * null, requireNonNull throws.
     */
    private LoadMoreDelegate mLoadMoreDelegate;

    public CommentView(Context context) {
        super(context);
        mIsLoadingData = false;
        mCanLoadMoreData = false;

        init();
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIsLoadingData = false;
        mCanLoadMoreData = false;

        init();
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIsLoadingData = false;
        mCanLoadMoreData = false;

        init();
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mIsLoadingData = false;
        mCanLoadMoreData = false;

        init();
    }

    private void init() {
        mLoadingMoreFootView = new LoadingMoreFootView(getContext());
        mLoadingMoreFootView.setVisibility(View.GONE);
        this.addFooterView(mLoadingMoreFootView);

        // A null indicator removes the expand arrow drawn beside each group.
        super.setGroupIndicator(null);

        this.setOnScrollListener(new ScrollLoadListener());

        setNestedScrollingEnabled(true);

        // Taps on group headers are consumed, so they never expand or collapse.
        this.setOnGroupClickListener(new GroupClickBlocker());
    }

    /**
     * Leaves mCanLoadMoreData as it is, so the next scroll to the bottom can load another page.
     */
    public void loadFinished() {
        mIsLoadingData = false;
        mLoadingMoreFootView.setVisibility(View.GONE);
    }

    /**
     * Unlike noMoreData, this hides the footer completely instead of showing the end text.
     */
    public void noData() {
        mLoadingMoreFootView.setVisibility(View.GONE);

        mCanLoadMoreData = false;
    }

    public void noMoreData() {
        mLoadingMoreFootView.setVisibility(View.VISIBLE);
        mLoadingMoreFootView.noMoreItem();
        mCanLoadMoreData = false;
    }

    public void reset() {
        mIsLoadingData = false;
        mCanLoadMoreData = true;
        mLoadingMoreFootView.setVisibility(View.GONE);
    }

    public void setLoadMoreDelegate(LoadMoreDelegate loadMoreDelegate) {
        this.mLoadMoreDelegate = loadMoreDelegate;
    }

    public interface LoadMoreDelegate {
        void loadMore();
    }

    public class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
        public GroupClickBlocker() {
        }

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning true marks the click as handled, so the list does not toggle the group.
            return true;
        }
    }

    public class ScrollLoadListener implements AbsListView.OnScrollListener {

        public ScrollLoadListener() {}

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // 有适配器且group count不为零时，将本控件设置为允许嵌套滑动，否则禁止。
            if (getExpandableListAdapter() != null &&
                    getExpandableListAdapter().getGroupCount() != 0) {
                setNestedScrollingEnabled(true);
            } else {
                setNestedScrollingEnabled(false);
            }



            // True when the last item, footer included, is on screen; for example 5 + 4 == 9.
            if ((firstVisibleItem + visibleItemCount == totalItemCount)) {

                View view2 = getChildAt(getChildCount() - 1);
                // Requires the last child to be fully shown: with a height of 1200, a bottom of
                // 1200 matches, but a partly clipped child at 1210 does not.
                if (view2 != null && view2.getBottom() == getHeight()) {
                    if (!mIsLoadingData && mCanLoadMoreData) {
                        mLoadingMoreFootView.setVisibility(View.VISIBLE);
                        // Set before the request so scroll events that arrive during the load skip
                        // this branch.
                        mIsLoadingData = true;

                        //加载更多数据
                        CommentHandler.CommentViewListener listener = (CommentHandler.CommentViewListener) mLoadMoreDelegate;
                        Objects.requireNonNull(listener);
                        Log.d("CommentView", "CommentHandler:loadMoreComment Called");
                        CommentHandler handler = listener.handler;
                        // Requests the page after the handler's current index, for example page 3
                        // when pageIndex is 2; LoadCommentCallback sends the result to the
                        // listener.
                        handler.viewModel.getPostComment(handler.pageIndex + 1,
                                new LoadCommentCallback(listener));
                    }
                }
            }

        }
    }
}
