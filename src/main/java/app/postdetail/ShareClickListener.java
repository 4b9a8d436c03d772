/*
 * Records share outcomes from the share dialog as a shareClick event to AnalyticsTracker and
 * MobclickAgent, carrying the post id, title and a type. Share taps themselves record nothing,
 * because onShareClick is empty.
 */
package app.postdetail;

import com.umeng.analytics.MobclickAgent;
import com.galnera.hlife.base.ApiRequestParam;
import com.galnera.hlife.main.dialog.ShareDialog;
import com.galnera.hlife.postdetail.PostDetailActivity;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;

public class ShareClickListener implements ShareDialog.ShareActionListener {
    public final PostDetailActivity activity;

    public ShareClickListener(PostDetailActivity postDetailActivity) {
        this.activity = postDetailActivity;
    }

    @Override // com.galnera.hlife.main.dialog.ShareDialog.ShareActionListener
    public void onShareClick(int i) {
    }

    @Override // com.galnera.hlife.main.dialog.ShareDialog.ShareActionListener
    public void onShareResult(int i, int i2) {
        HashMap<String, Object> hashMap = new HashMap<>();
        ApiRequestParam apiRequestParam = new ApiRequestParam();
        apiRequestParam.addParam("id", Integer.valueOf(this.activity.postDetail.getId()));
        hashMap.put("id", Integer.valueOf(this.activity.postDetail.getId()));
        apiRequestParam.addParam("title", this.activity.postDetail.getPostTitle());
        hashMap.put("title", this.activity.postDetail.getPostTitle());
        // A first argument of 0 gives type 1; any other value gives type 2. Both sinks receive the
        // same type.
        if (i == 0) {
            Integer num = 1;
            apiRequestParam.addParam("type", num);
            hashMap.put("type", num);
        } else {
            apiRequestParam.addParam("type", 2);
            hashMap.put("type", 2);
        }
        AnalyticsTracker.INSTANCE.event("shareClick", apiRequestParam);
        MobclickAgent.onEventObject(this.activity, "shareClick", hashMap);
    }
}
