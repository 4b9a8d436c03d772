/*
 * Handles a tap on the load-more link under a comment's last reply. It advances the page counter
 * stored on that comment's ReplyResponse, logs it, and asks the view model for that page with a
 * LoadReplyPageCallback that receives the same ReplyResponse. The link is swapped for the progress
 * bar at once, and CommentListAdapter hides the bar again on the row's next bind.
 */
package app.postdetail.comment.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.postdetail.CommentHandler;
import app.postdetail.LoadReplyPageCallback;

import com.galnera.hlife.postdetail.model.CommentInfo;
import com.galnera.hlife.postdetail.model.ReplyResponse;

public final class LoadMoreReplyClickListener
implements View.OnClickListener {
    public final CommentListAdapter adapter;
    public final TextView loadMoreText;
    public final ProgressBar progressBar;
    public final int position;

    public LoadMoreReplyClickListener(CommentListAdapter commentListAdapter, int position, TextView textView, ProgressBar progressBar) {
        this.adapter = commentListAdapter;
        this.position = position;
        this.loadMoreText = textView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onClick(View view) {
        CommentListAdapter commentListAdapter = this.adapter;
        int groupPosition = this.position;
        TextView textView = this.loadMoreText;
        ProgressBar progressBar = this.progressBar;
        // This cast requires the adapter's commentListener to be a
        // CommentHandler.ReplyItemListener; otherwise it throws ClassCastException.
        CommentHandler.ReplyItemListener replyItemListener = (CommentHandler.ReplyItemListener)commentListAdapter.commentListener;
        CommentInfo commentInfo = replyItemListener.handler.commentList.getComment(groupPosition);
        if (commentInfo != null) {
            ReplyResponse replyResponse = commentInfo.getReply();
            if (replyResponse != null) {
                // The page is raised before the request, so a comment on page 1 asks for page 2.
                // The adapter's pageSize-times-currentPage estimate grows at once, before any
                // reply arrives.
                replyResponse.setCurrentPage(replyResponse.getCurrentPage() + 1);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("CommentHandler:loadMoreReply Called:");
                stringBuilder.append(replyResponse.getCurrentPage());
                Log.d("CommentView", stringBuilder.toString());
                replyItemListener.handler.viewModel.getCommentReply(commentInfo.getCommentId(), replyResponse.getCurrentPage(), new LoadReplyPageCallback(replyItemListener, replyResponse));
            }
        }
        // The link is hidden so it cannot be tapped again while the spinner is showing.
        textView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }
}
