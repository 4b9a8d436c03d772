/*
 * Closes the post detail screen after a delete, then posts a PostDeleteEvent with the deleted
 * post's id on the default EventBus.
 */
package app.postdetail;

import com.galnera.hlife.main.event.PostDeleteEvent;

import org.greenrobot.eventbus.EventBus;

public final class DeleteFinishRunnable implements Runnable {
    public final PostDeleteCallback callback;

    public DeleteFinishRunnable(PostDeleteCallback postDeleteCallback) {
        this.callback = postDeleteCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PostDeleteCallback postDeleteCallback = this.callback;
        // finish() only requests teardown, so postDetail can still be read for the event on the
        // next line.
        postDeleteCallback.owner.activity.finish();
        EventBus.getDefault().post(new PostDeleteEvent(postDeleteCallback.owner.activity.postDetail.getId()));
    }
}
