/*
 * Closes the post detail screen by finishing its activity on any click on the view it is attached
 * to.
 */
package app.postdetail;

import android.view.View;

import com.galnera.hlife.postdetail.PostDetailActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final PostDetailActivity activity;

    public CloseClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
