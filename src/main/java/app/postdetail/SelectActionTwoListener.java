/*
 * Click listener that tells the input dialog's listener to send with code 2, then closes the
 * dialog.
 */
package app.postdetail;

import android.view.View;

import com.galnera.hlife.postdetail.InputCommentDialog;

import app.postdetail.CommentHandler.InputDialogListener;

public final class SelectActionTwoListener implements View.OnClickListener {
    public final InputCommentDialog dialog;

    public SelectActionTwoListener(InputCommentDialog inputCommentDialog) {
        this.dialog = inputCommentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener must be an InputDialogListener; any other SendListener throws
        // ClassCastException on the cast and the dialog stays open.
        InputCommentDialog inputCommentDialog = this.dialog;
        ((InputDialogListener) inputCommentDialog.listener).onSend(2);
        inputCommentDialog.dismiss();
    }
}
