/*
 * Reloads the comments after a new comment has been sent: a non-null response replaces the list
 * with page 1, then scrolls to the first entry on the UI thread. Both outcomes clear the handler's
 * requestInFlight flag, which lets OpenInputCommentListener and ReplyClickListener open the input
 * dialog again.
 */
package app.postdetail;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.hlife.common.net.OnDataCallback;
import com.galnera.hlife.postdetail.model.CommentResponse;

public class CommentRefreshCallback implements OnDataCallback {
    public final CommentSubmitCallback submitter;

    public CommentRefreshCallback(CommentSubmitCallback commentSubmitCallback) {
        this.submitter = commentSubmitCallback;
    }

    @Override // com.galnera.hlife.common.net.OnDataCallback
    public void onFail(int i, @NonNull String str) {
        Log.d("CommentView", "CommentHandler:addCommentOrReply:getPostComment onFail");
        this.submitter.owner.requestInFlight = false;
    }

    @Override // com.galnera.hlife.common.net.OnDataCallback
    public void onSuccess(@Nullable Object obj) {
        CommentResponse commentResponse = (CommentResponse) obj;
        Log.d("CommentView", "CommentHandler:addCommentOrReply:getPostComment onSuccess");
        if (commentResponse != null) {
            this.submitter.owner.commentList.comments.clear();
            this.submitter.owner.commentView.reset();
            CommentHandler commentHandler = this.submitter.owner;
            commentHandler.pageIndex = 1;
            CommentHandler.applyCommentPage(commentHandler, commentResponse);
            this.submitter.owner.activity.runOnUiThread(new ScrollToFirstRunnable(this));
        }
        // The flag is cleared even when the response is null, so input is not left blocked in that
        // case.
        this.submitter.owner.requestInFlight = false;
    }
}
