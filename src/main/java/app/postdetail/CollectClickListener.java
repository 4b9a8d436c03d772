/*
 * Handles a tap on the collect control by asking the view model to set the opposite of the current
 * collected state, with CollectCallback applying the result to the activity. It also records a
 * collectClick event to AnalyticsTracker and MobclickAgent. The local collected flag is not
 * changed here; only CollectCallback.onSuccess changes it.
 */
package app.postdetail;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.umeng.analytics.MobclickAgent;
import com.galnera.hlife.base.ApiRequestParam;
import com.galnera.hlife.postdetail.PostDetailActivity;
import com.galnera.hlife.postdetail.PostDetailViewModel;

import java.util.HashMap;
import java.util.Objects;

import app.analytics.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CollectClickListener implements View.OnClickListener {
    public final PostDetailActivity activity;

    public CollectClickListener(PostDetailActivity postDetailActivity) {
        this.activity = postDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PostDetailActivity postDetailActivity = this.activity;
        PostDetailViewModel postDetailViewModel = postDetailActivity.viewModel;
        // The target state is read once and captured by the coroutine, so the request asks for
        // exactly the toggle the user saw at click time.
        boolean z = !postDetailActivity.collected;
        CollectCallback collectCallback = new CollectCallback(postDetailActivity);
        Objects.requireNonNull(postDetailViewModel);
        Intrinsics.checkNotNullParameter(collectCallback, "onDataCallback");
        // Launched in the view model's scope, the request is cancelled if that scope is cleared
        // before it completes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(postDetailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new PostCollectBlock(postDetailViewModel, z, collectCallback).execute(continuation));
        HashMap<String, Object> hashMap = new HashMap<>();
        ApiRequestParam apiRequestParam = new ApiRequestParam();
        apiRequestParam.addParam("id", Integer.valueOf(postDetailActivity.postDetail.getId()));
        hashMap.put("id", Integer.valueOf(postDetailActivity.postDetail.getId()));
        apiRequestParam.addParam("title", postDetailActivity.postDetail.getPostTitle());
        hashMap.put("title", postDetailActivity.postDetail.getPostTitle());
        // This is computed from collected as read now. While collected still holds its pre-click
        // value, status matches z: 1 when collecting and 0 when uncollecting. The MobclickAgent
        // map gets only id and title.
        apiRequestParam.addParam("status", Integer.valueOf(postDetailActivity.collected ? 0 : 1));
        AnalyticsTracker.INSTANCE.event("collectClick", apiRequestParam);
        MobclickAgent.onEventObject(this.activity, "collectClick", hashMap);
    }
}
