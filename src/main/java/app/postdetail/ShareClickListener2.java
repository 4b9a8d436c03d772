/*
 * Opens the share dialog for the current post. It copies title, description, thumbnail and URL
 * from the post's share info into a ShareData of type 1. Nothing happens until postDetail and its
 * share info are both present, and share actions go to a ShareClickListener built on the activity.
 */
package app.postdetail;

import android.view.View;

import com.galnera.hlife.main.data.ShareData;
import com.galnera.hlife.main.dialog.ShareDialog;
import com.galnera.hlife.postdetail.PostDetailActivity;
import com.galnera.hlife.postdetail.model.PostDetailInfo;

public final class ShareClickListener2 implements View.OnClickListener {
    public final PostDetailActivity activity;

    public ShareClickListener2(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.postDetail != null && activity.postDetail.getShare() != null) {
            PostDetailInfo.Share share = activity.postDetail.getShare();
            ShareData shareData = new ShareData();
            shareData.setType(1);
            shareData.setTitle(share.getTitle());
            shareData.setDescription(share.getDescription());
            shareData.setThumb(share.getThumb());
            shareData.setUrl(share.getUrl());
            ShareDialog dialog = new ShareDialog();
            dialog.setShareData(shareData);
            dialog.setShareListener(new ShareClickListener(activity));
            dialog.show(activity.getSupportFragmentManager(), "ShareDialog");
        }
    }
}
