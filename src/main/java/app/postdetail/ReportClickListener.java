/*
 * Shows the report menu for a loaded post and routes the chosen option to a PostMoreMenuHandler.
 * Nothing happens before postDetail is set.
 */
package app.postdetail;

import android.view.View;

import com.galnera.hlife.postdetail.PostDetailActivity;
import com.galnera.hlife.postdetail.ReportDialog;

public final class ReportClickListener implements View.OnClickListener {
    public final PostDetailActivity activity;

    public ReportClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.postDetail != null) {
            ReportDialog dialog = new ReportDialog();
            // Delete is switched off only when both customer ids are known and differ: author 7
            // with user 9 hides it, while author 7 with user 7, or any null id, leaves the
            // dialog's own setting.
            if (!(activity.postDetail.getCustomerId() == null
                || activity.viewModel.getCurrentUser() == null
                || activity.viewModel.getCurrentUser().getCustomerId() == null
                || activity.postDetail.getCustomerId().intValue() == activity.viewModel.getCurrentUser().getCustomerId()
                .intValue())) {
                dialog.setShowDelete(false);
            }
            dialog.setOnOptionSelected(new PostMoreMenuHandler(activity));
            dialog.show(activity.getSupportFragmentManager(), "ReportDialog");
        }
    }
}
