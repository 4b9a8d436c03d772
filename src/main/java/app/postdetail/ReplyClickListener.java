/*
 * Opens the input dialog to reply to the comment or reply that the ClickCommentDialog was shown
 * for, unless a comment request is in flight. It sets count and positions on the new dialog, which
 * SendCommentClickListener later reads to pick the reply target.
 */
package app.postdetail;

import android.view.View;

import com.galnera.hlife.postdetail.ClickCommentDialog;
import com.galnera.hlife.postdetail.InputCommentDialog;

import app.postdetail.CommentHandler.CommentItemListener.CommentDeleteAction;

public final class ReplyClickListener implements View.OnClickListener {
    public final ClickCommentDialog dialog;

    public ReplyClickListener(ClickCommentDialog clickCommentDialog) {
        this.dialog = clickCommentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickCommentDialog clickCommentDialog = this.dialog;
        // The menu is dismissed before the check, so it closes even when no input dialog opens.
        clickCommentDialog.dismiss();
        CommentDeleteAction commentDeleteAction = (CommentDeleteAction) clickCommentDialog.listener;
        CommentHandler commentHandler = commentDeleteAction.itemListener.handler;
        if (!commentHandler.requestInFlight) {
            InputCommentDialog inputCommentDialog = new InputCommentDialog(commentHandler.inputDialogListener);
            // For a comment, count is 1 and posX is its index. For a reply, count is 2, posX is
            // the comment index and posY is the reply index; reply 3 under comment 0 gives 2, 0
            // and 3.
            if (!commentDeleteAction.isReply) {
                int i = commentDeleteAction.commentIndex;
                inputCommentDialog.count = 1;
                inputCommentDialog.posX = i;
            } else {
                int i2 = commentDeleteAction.commentIndex;
                int i3 = commentDeleteAction.replyIndex;
                inputCommentDialog.count = 2;
                inputCommentDialog.posX = i2;
                inputCommentDialog.posY = i3;
            }
            inputCommentDialog.show(commentDeleteAction.itemListener.handler.activity.getSupportFragmentManager(), "InputComment");
        }
    }
}
