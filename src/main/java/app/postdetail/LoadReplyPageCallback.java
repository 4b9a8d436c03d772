/*
 * Receives a further page of a comment's replies, requested by ReplyItemListener.loadMoreReply,
 * which has already advanced the page counter. Failure rolls the counter back by one and redraws.
 * Success appends the new replies to the existing list, but only when that list is non-null, and
 * then reports the page view.
 */
package app.postdetail;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.hlife.common.net.OnDataCallback;
import com.galnera.hlife.postdetail.model.ReplyResponse;

public class LoadReplyPageCallback implements OnDataCallback {
    public final CommentHandler.ReplyItemListener owner;
    public final ReplyResponse reply;

    public LoadReplyPageCallback(CommentHandler.ReplyItemListener owner, ReplyResponse reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void onFail(int code, @NonNull String message) {
        Log.d("CommentView", "CommentHandler:loadMoreReply onFail");
        // A failed request for page 3 sets currentPage back to 2, so a retry asks for page 3
        // again.
        reply.setCurrentPage(reply.getCurrentPage()-1);
        owner.handler.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        ReplyResponse rp = (ReplyResponse) result;
        Log.d("CommentView", "CommentHandler:loadMoreReply onSuccess");
        if (rp != null && rp.getData() != null && reply.getData() != null) {
            reply.getData().addAll(rp.getData());
            owner.handler.adapter.notifyDataSetChanged();
        }
        // The page view is reported even when nothing was appended.
        CommentHandler.requestComments(owner.handler, false, reply.getCurrentPage());
    }
}
