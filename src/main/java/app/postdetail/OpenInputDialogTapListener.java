/*
 * Opens the comment input dialog on tap, but a click during an unfinished send is ignored. The
 * dialog reuses owner.owner's inputDialogListener for its send action.
 */
package app.postdetail;

import android.view.View;

import com.galnera.hlife.postdetail.InputCommentDialog;

public final class OpenInputDialogTapListener implements View.OnClickListener {
    public final CommentLoadCallback owner;

    public OpenInputDialogTapListener(CommentLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View p1) {
        if(!owner.owner.requestInFlight){
            InputCommentDialog dialog = new InputCommentDialog(owner.owner.inputDialogListener);
            dialog.show(owner.owner.activity.getSupportFragmentManager(),"InputComment");
        }
    }
}
