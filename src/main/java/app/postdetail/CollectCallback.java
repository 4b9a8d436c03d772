/*
 * Applies a successful collect or uncollect request to the post detail screen. It flips the
 * screen's collected flag and moves the collect count one step in the matching direction, then
 * redraws the collect view and posts the new state on the default EventBus.
 */
package app.postdetail;

import androidx.annotation.Nullable;

import com.galnera.hlife.common.net.OnDataCallbackDefault;
import com.galnera.hlife.main.event.PostCollectEvent;
import com.galnera.hlife.postdetail.PostDetailActivity;

import org.greenrobot.eventbus.EventBus;

public class CollectCallback extends OnDataCallbackDefault<Object> {
    public final PostDetailActivity activity;

    public CollectCallback(PostDetailActivity postDetailActivity) {
        this.activity = postDetailActivity;
    }

    @Override // com.galnera.hlife.common.net.OnDataCallbackDefault
    public void onSuccess(@Nullable Object obj) {
        PostDetailActivity postDetailActivity = this.activity;
        if (postDetailActivity.collected) {
            postDetailActivity.collectCount--;
        } else {
            postDetailActivity.collectCount++;
        }
        postDetailActivity.collected = !postDetailActivity.collected;
        postDetailActivity.updateCollectView();
        EventBus.getDefault().post(new PostCollectEvent(this.activity.postDetail.getId(), this.activity.collected));
    }
}
