/*
 * Opens the like picker beside a text view on long press. The anchor's window position and
 * measured height are passed as the dialog offsets, and the chosen item goes to a
 * CommentTypeInvoker built on the activity.
 */
package app.postdetail;

import android.view.View;
import android.widget.TextView;

import com.galnera.hlife.postdetail.LikeDialog;
import com.galnera.hlife.postdetail.PostDetailActivity;

public final class LikeLongClickListener implements View.OnLongClickListener {
    public final PostDetailActivity activity;
    public final TextView anchorView;

    public LikeLongClickListener(PostDetailActivity activity, TextView anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public final boolean onLongClick(View view) {
        int[] location = {0, 0};
        anchorView.getLocationInWindow(location);
        LikeDialog dialog = new LikeDialog();
        dialog.setOffset(location);
        dialog.setOffsetY(anchorView.getMeasuredHeight());
        dialog.setOnSelected(new CommentTypeInvoker(activity));
        dialog.show(activity.getSupportFragmentManager(), "likeDialog");
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
