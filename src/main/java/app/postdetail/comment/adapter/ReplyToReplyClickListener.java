/*
 * Handles a tap on a reply row. It fetches the reply by group and child index from the handler's
 * list. When the reply's author id equals the current user's, it hands the reply to onReplyClick
 * flagged as a reply. Otherwise, unless a request is in flight, it opens an InputCommentDialog
 * positioned at that reply. It follows CommentReplyClickListener step by step, differing in the
 * lookup, the reply flag and the extra child index.
 */
package app.postdetail.comment.adapter;

import android.text.TextUtils;
import android.view.View;

import app.postdetail.CommentHandler;

import com.galnera.hlife.postdetail.InputCommentDialog;
import com.galnera.hlife.postdetail.model.ReplyInfo;

public final class ReplyToReplyClickListener
implements View.OnClickListener {
    public final CommentListAdapter adapter;
    public final int childPosition;
    public final int groupPosition;

    public ReplyToReplyClickListener(CommentListAdapter commentListAdapter, int groupPosition, int childPosition) {
        this.adapter = commentListAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onClick(View view) {
        CommentListAdapter commentListAdapter = this.adapter;
        int groupPosition = this.groupPosition;
        int childPosition = this.childPosition;
        CommentHandler.CommentItemListener commentItemListener = (CommentHandler.CommentItemListener)commentListAdapter.replyListener;
        ReplyInfo replyInfo = commentItemListener.handler.commentList.getReply(groupPosition, childPosition);
        if (replyInfo != null) {
            int currentUserId = 0;
            // A reply without an author id counts as 0, which matches a current user whose id is
            // unknown.
            int authorId = replyInfo.getCustomerId() != null ? replyInfo.getCustomerId().intValue() : 0;
            String nickName = "";
            if (commentItemListener.handler.viewModel.getCurrentUser() != null && commentItemListener.handler.viewModel.getCurrentUser().getCustomerId() != null) {
                currentUserId = commentItemListener.handler.viewModel.getCurrentUser().getCustomerId().intValue();
                nickName = commentItemListener.handler.viewModel.getCurrentUser().getNickName();
            }
            // the current user's own reply goes to sendComment, others open the reply input
            if (currentUserId == authorId) {
                // With a nickname the text is the nickname, a separator and the reply text; with
                // none it is the reply text alone.
                String content = TextUtils.isEmpty(nickName) ? replyInfo.getComment() : new StringBuilder().append(nickName).append("\uff1a").append(replyInfo.getComment()).toString();
                // true flags a reply, and both indexes are passed so the handler can find it
                // again.
                commentItemListener.onReplyClick(replyInfo.getCommentId(), content, true, groupPosition, childPosition);
            } else if (!commentItemListener.handler.requestInFlight) {
                InputCommentDialog dialog = new InputCommentDialog(commentItemListener.handler.inputDialogListener);
                // count 2 goes with setting both posX and posY, where the comment path sets count
                // 1 and only posX.
                dialog.count = 2;
                dialog.posX = groupPosition;
                dialog.posY = childPosition;
                dialog.show(commentItemListener.handler.activity.getSupportFragmentManager(), "InputComment");
            }
        }
    }
}
