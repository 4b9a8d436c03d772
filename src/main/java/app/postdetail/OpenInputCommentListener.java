/*
 * Opens the comment input dialog, tagged "InputComment", unless a comment request is already
 * running.
 */
package app.postdetail;

import android.view.View;

import com.galnera.hlife.postdetail.InputCommentDialog;

public final class OpenInputCommentListener implements View.OnClickListener {
    public final CommentHandler owner;

    public OpenInputCommentListener(CommentHandler commentHandler) {
        this.owner = commentHandler;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommentHandler commentHandler = this.owner;
        // SendCommentClickListener sets requestInFlight before sending, and the submit and refresh
        // callbacks clear it, so no second dialog opens mid-request.
        if (!commentHandler.requestInFlight) {
            new InputCommentDialog(commentHandler.inputDialogListener).show(commentHandler.activity.getSupportFragmentManager(), "InputComment");
        }
    }
}
