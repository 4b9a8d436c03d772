/*
 * Handles a choice from the post's more menu, given as an Integer code. Code 100 deletes the post
 * through a view model coroutine with PostDeleteCallback; every other code is sent as a post
 * interaction with FeedbackCallback. Each choice also records a postDetailMoreClick event to
 * AnalyticsTracker and MobclickAgent, with the post id, title and a type derived from the code.
 */
package app.postdetail;

import androidx.lifecycle.ViewModelKt;

import com.umeng.analytics.MobclickAgent;
import com.galnera.hlife.base.ApiRequestParam;
import com.galnera.hlife.postdetail.PostDetailActivity;
import com.galnera.hlife.postdetail.PostDetailViewModel;

import java.util.HashMap;
import java.util.Objects;

import app.analytics.AnalyticsTracker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class PostMoreMenuHandler implements Function1 {
    public final PostDetailActivity activity;

    public PostMoreMenuHandler(PostDetailActivity postDetailActivity) {
        this.activity = postDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Integer num = (Integer) obj;
        int intValue = num.intValue();
        // Only 100 takes the delete path; for example, 7 and 5 both reach postInteraction with 1
        // as the second argument.
        if (intValue == 100) {
            PostDetailActivity postDetailActivity = this.activity;
            PostDetailViewModel postDetailViewModel = postDetailActivity.viewModel;
            int id = postDetailActivity.postDetail.getId();
            PostDeleteCallback postDeleteCallback = new PostDeleteCallback(this);
            Objects.requireNonNull(postDetailViewModel);
            Intrinsics.checkNotNullParameter(postDeleteCallback, "onDataCallback");
            // The post id is read before the launch and captured, so the coroutine deletes the
            // post shown at click time.
            BuildersKt.launch(ViewModelKt.getViewModelScope(postDetailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PostDeleteCoroutineKt.postDeleteCoroutine(postDetailViewModel, id, postDeleteCallback, continuation));
        } else {
            this.activity.viewModel.postInteraction(num, 1, new FeedbackCallback(this));
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        ApiRequestParam apiRequestParam = new ApiRequestParam();
        apiRequestParam.addParam("id", Integer.valueOf(this.activity.postDetail.getId()));
        hashMap.put("id", Integer.valueOf(this.activity.postDetail.getId()));
        apiRequestParam.addParam("title", this.activity.postDetail.getPostTitle());
        hashMap.put("title", this.activity.postDetail.getPostTitle());
        // Type mapping: 100 gives 3, 7 gives 1, and any other code gives 2. The same value goes to
        // both the tracker params and the map.
        if (num.intValue() == 100) {
            apiRequestParam.addParam("type", 3);
            hashMap.put("type", 3);
        } else if (num.intValue() == 7) {
            Integer num3 = 1;
            apiRequestParam.addParam("type", num3);
            hashMap.put("type", num3);
        } else {
            apiRequestParam.addParam("type", 2);
            hashMap.put("type", 2);
        }
        AnalyticsTracker.INSTANCE.event("postDetailMoreClick", apiRequestParam);
        MobclickAgent.onEventObject(this.activity, "postDetailMoreClick", hashMap);
        return null;
    }
}
