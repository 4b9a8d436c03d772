/*
 * Holds the comment section state for a post page: loaded comments, paging position, total count
 * and an in-flight flag. It connects list, dialog and load-more callbacks to that state. Loading
 * runs CommentViewListener.loadMore, then LoadCommentCallback, then applyCommentPage and
 * updateCountView. Deleting runs from the CommentItemListener dialog action to
 * DeleteCommentCallback. Posting runs sendCommentOrReply, then AddCommentCallback, then a reply
 * reload. The callbacks reach this object through their handler or owner fields and change its
 * public state directly.
 */
package app.postdetail;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelKt;

import app.analytics.AnalyticsTracker;
import app.postdetail.comment.adapter.CommentListAdapter;

import com.galnera.hlife.base.ApiRequestParam;
import com.galnera.hlife.postdetail.ClickCommentDialog;
import com.galnera.hlife.postdetail.InputCommentDialog;
import com.galnera.hlife.postdetail.PostDetailViewModel;
import com.galnera.hlife.postdetail.commentview.CommentView;
import com.galnera.hlife.postdetail.model.CommentInfo;
import com.galnera.hlife.postdetail.model.CommentResponse;
import com.galnera.hlife.postdetail.model.ReplyInfo;
import com.galnera.hlife.postdetail.model.ReplyResponse;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class CommentHandler {

    /**
     * Empty marker type; InputDialogListener casts the stored listener to PostDetailActionListener
     * to reach its activity.
     */
    public interface CommentActionListener {
    }

    public AppCompatActivity activity;
    public CommentActionListener listener;

    public CommentHandler(AppCompatActivity activity, CommentActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
    /**
     * The constructor does not set adapter, viewModel or the view fields below. They must be
     * assigned before any load, send or delete runs, because those paths dereference them.
     */
    public CommentListAdapter adapter;
    public PostDetailViewModel viewModel;

    /**
     * Backing list the adapter shows. It grows by one page per successful load and is cleared when
     * a response reports no comments.
     */
    public CommentList commentList = new CommentList();
    /**
     * Set by sendCommentOrReply and cleared once the send fails or the follow-up reply reload
     * finishes. While it is true, the input-dialog click listeners do nothing.
     */
    public boolean requestInFlight = false;
    /**
     * Number of comment pages applied so far. LoadCommentCallback increments it before
     * applyCommentPage, so starting from 0 the first loadMore requests page 1.
     */
    public int pageIndex = 0;
    /**
     * Total count reported by the server. It is decremented locally when a top-level comment is
     * deleted, and zero switches the screen to its empty state.
     */
    public int totalCount = 0;
    public InputDialogListener inputDialogListener = new InputDialogListener();


    /**
     * Turns a tap on a comment or reply row into the delete dialog. The row's indexes are captured
     * so the later delete callback edits the same list slots.
     */
    public class CommentItemListener implements CommentListAdapter.ReplyListener
    {
        public final CommentHandler handler = CommentHandler.this;

        public class CommentDeleteAction implements ClickCommentDialog.ActionListener {

            public final CommentItemListener itemListener = CommentItemListener.this;
            final int commentIndex;
            final int replyIndex;
            /**
             * Selects what the indexes address: true means reply replyIndex of comment
             * commentIndex, false means the comment itself.
             */
            final boolean isReply;

            public CommentDeleteAction(int commentIndex, int replyIndex, boolean isReply) {
                this.commentIndex = commentIndex;
                this.replyIndex = replyIndex;
                this.isReply = isReply;
            }

            @Override
            public void deleteComment() {
                if(isReply)
                {
                    CommentInfo comment = commentList.getComment(commentIndex);
                    ReplyResponse reply = comment.getReply();
                    List<ReplyInfo> list = reply.getData();
                    // The id is looked up by position, so the comment's loaded reply list must
                    // still contain replyIndex.
                    delete(list.get(replyIndex).getCommentId());
                }
                else {
                    delete(commentList.getComment(commentIndex).getCommentId());
                }
            }

            // Comments and replies are deleted through the same request.
            private void delete(int commentId) {
                // Runs in the view model's coroutine scope, so the request ends with that scope.
                // The result returns through DeleteCommentCallback, which reads the indexes to
                // remove from this action.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new DeleteCommentBlock(viewModel, commentId, new DeleteCommentCallback(this)).execute(continuation));
            }

            /**
             * Left empty; choosing reply in the dialog has no effect here.
             */
            @Override
            public void replyComment() {

            }
        }

        public CommentItemListener() {
        }

        @Override
        public void onReplyClick(int x, String text, boolean isReply, int commentIndex, int replyIndex) {
            // Each tap builds a new action, so each dialog carries its own indexes. The text
            // becomes the dialog title, and x is not used.
            ClickCommentDialog dialog = new ClickCommentDialog(new CommentDeleteAction(commentIndex, replyIndex, isReply));
            dialog.title = text;
            dialog.show(activity.getSupportFragmentManager(), "clickcomment");
        }
    }

    /**
     * Pages through a comment's replies; like clicks do nothing.
     */
    public class ReplyItemListener implements CommentListAdapter.CommentListener
    {
        public final CommentHandler handler = CommentHandler.this;

        @Override
        public void loadMoreReply(int commentId, ReplyResponse replyResponse) {
            // The page counter is advanced before the request so the request names the next page.
            // LoadReplyPageCallback steps it back on failure: currentPage 1 asks for page 2 and
            // returns to 1 if that fails.
            replyResponse.setCurrentPage(replyResponse.getCurrentPage()+1);
            viewModel.getCommentReply(commentId, replyResponse.getCurrentPage(), new LoadReplyPageCallback(this, replyResponse));
        }

        @Override
        public void onLikeClick(View btn, int position, CommentInfo comment) {

        }
    }

    /**
     * Forwards a sent comment to the activity's sendInteraction with the list position and the
     * fixed value 3. The cast requires listener to be a PostDetailActionListener and throws
     * ClassCastException otherwise.
     */
    public class InputDialogListener implements InputCommentDialog.SendListener{
        public final CommentHandler handler = CommentHandler.this;

        @Override
        public void onSend(int positionOfList) {
            ((PostDetailActionListener) listener).activity.sendInteraction(positionOfList, 3);
        }
    }

    public class CommentViewListener implements CommentView.LoadMoreDelegate
    {
        public final CommentHandler handler = CommentHandler.this;

        @Override
        public void loadMore() {
            // Asks for the page after the pageIndex pages applied so far.
            viewModel.getPostComment(pageIndex + 1, new LoadCommentCallback(this));
        }
    }

    /**
     * Merges one loaded page into the handler and refreshes the views. A missing page count or
     * total, or a total of 0, empties the list instead of appending.
     */
    public static void applyCommentPage(CommentHandler handler, CommentResponse res)
    {
        if (res.getPageCount() != null && res.getTotal() != null && res.getTotal() != 0) {
            handler.totalCount = res.getTotal();
            List<CommentInfo> data = res.getData();
            // The list size before appending marks where the new page starts. Earlier comments
            // keep their reply paging, while every group, old or new, is expanded again.
            int firstNew = handler.commentList.comments.size();
            if (data != null && data.size() > 0) {
                handler.commentList.comments.addAll(data);
            }
            List<CommentInfo> comments = handler.commentList.comments;
            // Only comments from the new page get their reply page reset to 1; every loaded
            // comment gets its group expanded.
            for(int i = 0; i < comments.size(); i++)
            {
                CommentInfo comment = comments.get(i);
                ReplyResponse reply = comment.getReply();
                if(reply != null && i >= firstNew) {
                    reply.setCurrentPage(1);
                }
                handler.commentView.expandGroup(i);
            }
            // Ends paging once the applied pages cover the total. With total 25, pageCount 10 and
            // pageIndex 3, the check is 25 <= 30 and noMoreData is called; at pageIndex 2, 25 <=
            // 20 is false.
            if(handler.totalCount <= res.getPageCount() * handler.pageIndex)
            {
                handler.commentView.noMoreData();
            }
        } else {
            // With no usable total, the list is emptied so updateCountView shows the empty state.
            handler.totalCount = 0;
            handler.commentList.comments.clear();
        }
        handler.updateCountView();
        handler.adapter.notifyDataSetChanged();
    }

    /**
     * Switches between the empty state and the count state. The empty state hides the count label,
     * shows the empty view, calls commentView.noData and sets a fixed title. The count state puts
     * totalCount in both the count label and the title.
     */
    public final void updateCountView()
    {
        if(totalCount == 0)
        {
            commentCountText.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            commentView.noData();
            titleText.setText("评论");
        }
        else
        {
            emptyView.setVisibility(View.GONE);
            commentCountText.setVisibility(View.VISIBLE);
            commentCountText.setText("全部评论 · "+totalCount);
            titleText.setText(""+totalCount);
        }
    }

    // Reports a page view of the comment list to analytics.
    public static void requestComments(CommentHandler owner, boolean isComment, int pageIndex) {
        // type is 1 for comment pages and 2 for reply pages; pageId is the post id from the view
        // model.
        AnalyticsTracker.INSTANCE.modulePv("postDetail", 3,
                new ApiRequestParam().addParam("type", isComment ? 1 : 2).addParam("pageNum", pageIndex)
                        .addParam("pageId", owner.viewModel.getPostId()).addParam("pageModel", "comment"));
    }

    /**
     * Posts a comment or reply and, after success, reloads the first reply page of comment.
     * requestInFlight is set before launching, so the input dialogs stay blocked until
     * AddCommentCallback fails or LoadReplyCallback finishes.
     */
    public static void sendCommentOrReply(CommentHandler owner, CommentInfo comment, int commentId, int customerId, String text) {
        Log.d("CommentView", "CommentHandler:addCommentOrReply send Request");
        owner.requestInFlight = true;
        PostDetailViewModel viewModel = owner.viewModel;
        final AddCommentCallback callback = new AddCommentCallback(owner, comment);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> AddReplyCoroutineKt.addReplyCoroutine(viewModel, text, commentId, customerId, callback, continuation));
    }

    /**
     * View references assigned outside the constructor; updateCountView and applyCommentPage use
     * them without null checks.
     */
    public View rootView;
    public View emptyView;
    public CommentView commentView;
    public TextView titleText;
    public ImageView emptyImage;
    public TextView placeholderText;
    public TextView commentCountText;
    public View headerView;

}
