/*
 * After a post delete succeeds, shows PostDeleteDialog. Then, 1600 ms later on the activity's main
 * handler, it runs DeleteFinishRunnable to close the screen and post the delete event.
 */
package app.postdetail;

import androidx.annotation.Nullable;

import com.galnera.hlife.common.net.OnDataCallbackDefault;
import com.galnera.hlife.postdetail.PostDeleteDialog;

public class PostDeleteCallback extends OnDataCallbackDefault<Object> {
    public final PostMoreMenuHandler owner;

    public PostDeleteCallback(PostMoreMenuHandler postMoreMenuHandler) {
        this.owner = postMoreMenuHandler;
    }

    @Override // com.galnera.hlife.common.net.OnDataCallbackDefault
    public void onSuccess(@Nullable Object obj) {
        new PostDeleteDialog().show(this.owner.activity.getSupportFragmentManager(), "postDeleteDialog");
        // The delay keeps the confirmation dialog visible before the activity finishes.
        this.owner.activity.mainHandler.postDelayed(new DeleteFinishRunnable(this), 1600L);
    }
}
