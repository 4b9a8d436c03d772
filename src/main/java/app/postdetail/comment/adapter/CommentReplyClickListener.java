/*
 * Handles a tap on a top-level comment row. It looks the comment up again by group index in the
 * handler's list and compares its author id with the current user's id. It then either passes the
 * comment to the handler's onReplyClick or opens an InputCommentDialog aimed at that comment.
 */
package app.postdetail.comment.adapter;

import android.text.TextUtils;
import android.view.View;

import app.postdetail.CommentHandler;

import com.galnera.hlife.postdetail.InputCommentDialog;
import com.galnera.hlife.postdetail.model.CommentInfo;

public final class CommentReplyClickListener
implements View.OnClickListener {
    public final CommentListAdapter adapter;
    public final int groupPosition;

    public CommentReplyClickListener(CommentListAdapter commentListAdapter, int groupPosition) {
        this.adapter = commentListAdapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public final void onClick(View view) {
        CommentListAdapter commentListAdapter = this.adapter;
        int position = this.groupPosition;
        CommentHandler.CommentItemListener commentItemListener = (CommentHandler.CommentItemListener)commentListAdapter.replyListener;
        CommentInfo commentInfo = commentItemListener.handler.commentList.getComment(position);
        if (commentInfo != null) {
            // Both ids default to 0, so when neither the current user's id nor the comment's
            // author id is known they compare equal and the first branch runs.
            int currentUserId = 0;
            int authorId = commentInfo.getCustomerId() != null ? commentInfo.getCustomerId().intValue() : 0;
            String nickName = "";
            // The nickname is read only when a user id is known; otherwise it stays empty and the
            // content below is the bare comment text.
            if (commentItemListener.handler.viewModel.getCurrentUser() != null && commentItemListener.handler.viewModel.getCurrentUser().getCustomerId() != null) {
                currentUserId = commentItemListener.handler.viewModel.getCurrentUser().getCustomerId().intValue();
                nickName = commentItemListener.handler.viewModel.getCurrentUser().getNickName();
            }
            // the current user's own comment goes to sendComment, others open the reply input
            if (currentUserId == authorId) {
                // A nickname "Sam" and comment "hi" give "Sam", a separator, then "hi".
                String content = TextUtils.isEmpty(nickName) ? commentInfo.getComment() : new StringBuilder().append(nickName).append("\uff1a").append(commentInfo.getComment()).toString();
                // false marks a top-level comment, and 0 fills the child index.
                commentItemListener.onReplyClick(commentInfo.getCommentId(), content, false, position, 0);
            } else if (!commentItemListener.handler.requestInFlight) {
                InputCommentDialog dialog = new InputCommentDialog(commentItemListener.handler.inputDialogListener);
                // count is set to 1 and only posX is given the group index, while the reply path
                // sets count 2 and posY as well.
                dialog.count = 1;
                dialog.posX = position;
                dialog.show(commentItemListener.handler.activity.getSupportFragmentManager(), "InputComment");
            }
        }
    }
}
