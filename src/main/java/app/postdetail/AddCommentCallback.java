/*
 * Receives the result of sending a comment or reply. On failure it only clears the handler's
 * requestInFlight flag. On success it posts a LoadReplyRunnable to the UI thread to reload the
 * stored comment's replies, and leaves the flag set until that reload ends.
 */
package app.postdetail;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.hlife.common.net.OnDataCallback;
import com.galnera.hlife.postdetail.model.CommentInfo;

public class AddCommentCallback implements OnDataCallback<Object> {
    public final CommentHandler owner;
    public final CommentInfo comment;

    public AddCommentCallback(CommentHandler owner, CommentInfo comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onFail(int code, @NonNull String message) {
        Log.d("CommentView", "CommentHandler:addCommentOrReply onFail");
        owner.requestInFlight = false;
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        Log.d("CommentView", "CommentHandler:addCommentOrReply onSuccess");
        owner.activity.runOnUiThread(new LoadReplyRunnable(this, comment));
    }
}
