/*
 * Click listener that closes the ClickCommentDialog it was built with and does nothing else.
 */
package app.postdetail;

import android.view.View;

import com.galnera.hlife.postdetail.ClickCommentDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final ClickCommentDialog dialog;

    public DismissClickListener(ClickCommentDialog clickCommentDialog) {
        this.dialog = clickCommentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
