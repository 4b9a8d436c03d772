/*
 * Toggles the like on the post. It calls postInteraction with first argument 1 and the opposite of
 * the current value, with InteractionCallback applying the response, and tracks the click with the
 * same target value.
 */
package app.postdetail;

import android.view.View;

import com.galnera.hlife.postdetail.PostDetailActivity;

public final class ToggleLikeClickListener implements View.OnClickListener {
    public final PostDetailActivity activity;

    public ToggleLikeClickListener(PostDetailActivity postDetailActivity) {
        this.activity = postDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PostDetailActivity postDetailActivity = this.activity;
        // An interactiveValue of 1 sends 0; any other value, such as 0, sends 1. trackLikeClick
        // receives the same 0 or 1.
        postDetailActivity.viewModel.postInteraction(1, postDetailActivity.interactiveValue == 1 ? 0 : 1, new InteractionCallback(postDetailActivity));
        postDetailActivity.trackLikeClick(1, 1, postDetailActivity.interactiveValue != 1 ? 1 : 0);
    }
}
