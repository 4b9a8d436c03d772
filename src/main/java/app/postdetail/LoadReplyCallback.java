/*
 * Receives the first reply page, reloaded after a comment or reply is sent. A response with data
 * replaces the comment's replies and is marked as page 1, so the next loadMoreReply asks for page
 * 2. requestInFlight is cleared on every outcome, which re-enables the input dialogs.
 */
package app.postdetail;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.hlife.common.net.OnDataCallback;
import com.galnera.hlife.postdetail.model.CommentInfo;
import com.galnera.hlife.postdetail.model.ReplyResponse;

public class LoadReplyCallback implements OnDataCallback {
    public final AddCommentCallback owner;
    public final CommentInfo comment;

    public LoadReplyCallback(AddCommentCallback owner, CommentInfo comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onFail(int code, @NonNull String message) {
        Log.d("CommentView", "CommentHandler:loadMoreReply onFail");
        owner.owner.requestInFlight = false;
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        ReplyResponse rp = (ReplyResponse) result;
        Log.d("CommentView", "CommentHandler:loadMoreReply onSuccess");
        if (rp != null && rp.getData() != null) {
            rp.setCurrentPage(1);
            comment.setReply(rp);
            owner.owner.adapter.notifyDataSetChanged();
        }
        owner.owner.requestInFlight = false;
    }
}
