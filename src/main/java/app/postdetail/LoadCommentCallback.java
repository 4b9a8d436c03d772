/*
 * Receives one page of top-level comments requested by CommentViewListener.loadMore. Failure ends
 * paging through noMoreData. Success stops the loading indicator, counts the page, merges it
 * through applyCommentPage and then reports the page view.
 */
package app.postdetail;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.hlife.common.net.OnDataCallback;
import com.galnera.hlife.postdetail.model.CommentResponse;

public class LoadCommentCallback implements OnDataCallback {
    public final CommentHandler.CommentViewListener owner;

    public LoadCommentCallback(CommentHandler.CommentViewListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(int code, @NonNull String message) {
        Log.d("CommentView", "CommentHandler:loadMoreComment onFail");
        owner.handler.commentView.noMoreData();
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        CommentResponse cr = (CommentResponse) result;
        Log.d("CommentView", "CommentHandler:loadMoreComment onSuccess");
        owner.handler.commentView.loadFinished();
        if (cr != null)
        {
            // Incremented before applyCommentPage, which uses pageIndex in its end-of-list check.
            // A null response leaves it unchanged, so the next loadMore asks for the same page.
            owner.handler.pageIndex ++;
            CommentHandler.applyCommentPage(owner.handler, cr);
        }
        // This runs even for a null response, reporting the unchanged page number.
        CommentHandler.requestComments(owner.handler, true, owner.handler.pageIndex);
    }
}
