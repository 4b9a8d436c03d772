/*
 * Sends the text typed in the comment input dialog, choosing the target from the dialog's count
 * field. Count 0 posts a new comment through a view model coroutine with CommentSubmitCallback,
 * count 1 replies to the comment at posX, and count 2 replies to the reply at posX and posY. Empty
 * text does nothing and leaves the dialog open. Any non-empty text closes the dialog afterwards,
 * even when the lookup fails and nothing is sent.
 */
package app.postdetail;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.galnera.hlife.postdetail.InputCommentDialog;
import com.galnera.hlife.postdetail.PostDetailViewModel;
import com.galnera.hlife.postdetail.model.CommentInfo;
import com.galnera.hlife.postdetail.model.ReplyInfo;

import java.util.Objects;

import app.postdetail.CommentHandler.InputDialogListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SendCommentClickListener implements View.OnClickListener {
    public final InputCommentDialog dialog;

    public SendCommentClickListener(InputCommentDialog inputCommentDialog) {
        this.dialog = inputCommentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InputCommentDialog inputCommentDialog = this.dialog;
        String obj = inputCommentDialog.inputEditText.getText().toString();
        if (!TextUtils.isEmpty(obj)) {
            // 0: new comment, 1: reply to a comment, 2: reply to a reply
            int i = inputCommentDialog.count;
            if (i == 0) {
                InputDialogListener inputDialogListener = (InputDialogListener) inputCommentDialog.listener;
                CommentHandler commentHandler = inputDialogListener.handler;
                Objects.requireNonNull(commentHandler);
                Log.d("CommentView", "CommentHandler:addCommentOrReply send Request");
                // The flag is set before the launch so OpenInputCommentListener and
                // ReplyClickListener refuse to open another input dialog while the request runs.
                // CommentSubmitCallback.onFail or CommentRefreshCallback clears it.
                commentHandler.requestInFlight = true;
                PostDetailViewModel postDetailViewModel = commentHandler.viewModel;
                CommentSubmitCallback commentSubmitCallback = new CommentSubmitCallback(inputDialogListener.handler);
                Objects.requireNonNull(postDetailViewModel);
                Intrinsics.checkNotNullParameter(obj, "comment");
                Intrinsics.checkNotNullParameter(commentSubmitCallback, "onDataCallback");
                BuildersKt.launch(ViewModelKt.getViewModelScope(postDetailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> AddCommentCoroutineKt.addCommentCoroutine(postDetailViewModel, obj, commentSubmitCallback, continuation));
            } else if (i == 1) {
                InputCommentDialog.SendListener sendListener = inputCommentDialog.listener;
                int i2 = inputCommentDialog.posX;
                InputDialogListener inputDialogListener2 = (InputDialogListener) sendListener;
                // getComment returns null when posX is at or past the end of the list, and then
                // nothing is sent.
                CommentInfo comment = inputDialogListener2.handler.commentList.getComment(i2);
                if (comment != null && !TextUtils.isEmpty(obj) && comment.getCommentId() != null && comment.getCustomerId() != null) {
                    // Both ids come from the same comment, unlike the count 2 branch.
                    CommentHandler.sendCommentOrReply(inputDialogListener2.handler, comment, comment.getCommentId(), comment.getCustomerId(), obj);
                }
            } else if (i == 2) {
                InputCommentDialog.SendListener sendListener2 = inputCommentDialog.listener;
                int i3 = inputCommentDialog.posX;
                int i4 = inputCommentDialog.posY;
                InputDialogListener inputDialogListener3 = (InputDialogListener) sendListener2;
                CommentInfo comment2 = inputDialogListener3.handler.commentList.getComment(i3);
                ReplyInfo reply = inputDialogListener3.handler.commentList.getReply(i3, i4);
                if (comment2 != null && reply != null && !TextUtils.isEmpty(obj) && comment2.getCommentId() != null && reply.getCustomerId() != null) {
                    // The comment id comes from the top-level comment at posX, while the customer
                    // id is the reply's. With posX 0 and posY 3, the reply uses comment 0's id and
                    // reply 3's customer id.
                    CommentHandler.sendCommentOrReply(inputDialogListener3.handler, comment2, comment2.getCommentId(), reply.getCustomerId(), obj);
                }
            }
            // This is reached for every count, including values other than 0, 1 or 2, which send
            // nothing.
            inputCommentDialog.dismiss();
        }
    }
}
