package app.postdetail;

import android.view.View;


import com.galnera.hlife.postdetail.ClickCommentDialog;

import java.util.Objects;

import app.postdetail.CommentHandler.CommentItemListener.CommentDeleteAction;

/**
 * Deletes the comment chosen in the action dialog.
 */
public final class LoadCommentClickListener implements View.OnClickListener {
    public final ClickCommentDialog dialog;

    public LoadCommentClickListener(ClickCommentDialog clickCommentDialog) {
        this.dialog = clickCommentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickCommentDialog clickCommentDialog = this.dialog;
        // Dismisses before the request starts, so the dialog is already closed when the callback
        // runs.
        clickCommentDialog.dismiss();
        // The dialog's listener is a CommentDeleteAction; it looks the comment or reply id up and
        // DeleteCommentCallback receives the result.
        ((CommentDeleteAction) clickCommentDialog.listener).deleteComment();
    }
}
