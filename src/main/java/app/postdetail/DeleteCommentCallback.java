/*
 * Applies a successful delete to the local list, using the indexes held by the CommentDeleteAction
 * that issued it. After a toast, it either removes one reply from its comment's loaded replies, or
 * removes the top-level comment, decrements totalCount and refreshes the count view. Only success
 * is overridden here, so failures get OnDataCallbackDefault's handling.
 */
package app.postdetail;

import android.widget.Toast;

import androidx.annotation.Nullable;

import com.galnera.hlife.common.net.OnDataCallbackDefault;
import com.galnera.hlife.postdetail.model.CommentInfo;
import com.galnera.hlife.postdetail.model.ReplyResponse;
import com.component.uibase.ContextManager;

public class DeleteCommentCallback extends OnDataCallbackDefault<Object>{

    public final CommentHandler.CommentItemListener.CommentDeleteAction clickListener;

    public DeleteCommentCallback(CommentHandler.CommentItemListener.CommentDeleteAction clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(@Nullable Object obj) {
        Toast.makeText(ContextManager.INSTANCE.applicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
        // A reply delete only edits that reply list; totalCount and the count view stay unchanged.
        if(clickListener.isReply)
        {
            CommentList owner = clickListener.itemListener.handler.commentList;
            int commentIndex = clickListener.commentIndex;
            int replyIndex = clickListener.replyIndex;
            CommentInfo comment = owner.getComment(commentIndex);
            if(comment != null){
                ReplyResponse reply = comment.getReply();
                if(reply != null && reply.getData() != null)
                {
                    reply.getData().remove(replyIndex);
                }
            }
            clickListener.itemListener.handler.adapter.notifyDataSetChanged();
        }
        else
        {
            CommentList owner = clickListener.itemListener.handler.commentList;
            int commentIndex = clickListener.commentIndex;
            // Removal is by position, so commentIndex must still point at the deleted comment. The
            // one-step decrement keeps the label in step, so 25 becomes 24.
            owner.comments.remove(commentIndex);
            CommentHandler owner2 = clickListener.itemListener.handler;
            owner2.totalCount--;
            owner2.updateCountView();
            clickListener.itemListener.handler.adapter.notifyDataSetChanged();
        }
    }
}
