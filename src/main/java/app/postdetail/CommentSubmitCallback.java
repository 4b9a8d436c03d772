/*
 * Receives the result of sending a new comment. Success schedules LoadCommentPageRunnable on the
 * UI thread; failure logs and clears requestInFlight.
 */
package app.postdetail;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.hlife.common.net.OnDataCallback;

public class CommentSubmitCallback implements OnDataCallback<Object> {
    public final CommentHandler owner;

    public CommentSubmitCallback(CommentHandler commentHandler) {
        this.owner = commentHandler;
    }

    @Override // com.galnera.hlife.common.net.OnDataCallback
    public void onFail(int i, @NonNull String str) {
        Log.d("CommentView", "CommentHandler:addCommentOrReply onFail");
        this.owner.requestInFlight = false;
    }

    @Override // com.galnera.hlife.common.net.OnDataCallback
    public void onSuccess(@Nullable Object obj) {
        Log.d("CommentView", "CommentHandler:addCommentOrReply onSuccess");
        // requestInFlight stays set on this path, so the input dialog listeners keep refusing to
        // open until something clears it.
        this.owner.activity.runOnUiThread(new LoadCommentPageRunnable(this));
    }
}
