package app.postdetail;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.galnera.hlife.postdetail.ClickCommentDialog;
import com.galnera.hlife.postdetail.PostDetailViewModel;

import java.util.Objects;

import h.l.b.Intrinsics;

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
        CommentDeleteAction commentDeleteAction = (CommentDeleteAction) clickCommentDialog.listener;
        PostDetailViewModel postDetailViewModel = commentDeleteAction.listener.handler.viewModel;
        int i = commentDeleteAction.commentId;
        DeleteCommentCallback deleteCommentCallback = new DeleteCommentCallback(commentDeleteAction);
        // Throws NullPointerException here if the handler has no view model, before any delete
        // task is built.
        Objects.requireNonNull(postDetailViewModel);
        Intrinsics.e(deleteCommentCallback, "onDataCallback");
        // Builds the deleteComment task from the stored comment id. DeleteCommentCallback receives
        // the result.
        c.q.a.d.a.h.d.f0(ViewModelKt.getViewModelScope(postDetailViewModel), null, null, new PostDetailViewModel$deleteComment$1(postDetailViewModel, i, deleteCommentCallback, null), 3, null);
    }
}
