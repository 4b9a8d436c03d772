/*
 * Launches a coroutine in the post detail view model's scope that calls reportPostViewCoroutine
 * with the id passed at construction and the community id taken from the post info.
 */
package app.postdetail;

import androidx.lifecycle.ViewModelKt;

import com.galnera.hlife.postdetail.PostDetailActivity;
import com.galnera.hlife.postdetail.PostDetailViewModel;
import com.galnera.hlife.postdetail.model.PostDetailInfo;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Reports a view of the post (post id and its community id).
 */
public final class CommunityLoadRunnable implements Runnable {
    public final PostDetailActivity activity;
    public final int commentId;
    public final PostDetailInfo info;

    public CommunityLoadRunnable(PostDetailActivity activity, int i, PostDetailInfo postDetailInfo) {
        this.activity = activity;
        this.commentId = i;
        this.info = postDetailInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.commentId;
        PostDetailInfo postDetailInfo = this.info;
        // Launching in this view model's scope ties the report to its lifetime: clearing the view
        // model cancels a report still in progress.
        PostDetailViewModel postDetailViewModel = this.activity.viewModel;
        // This is read when run executes, not at construction, so changes to the info object in
        // between are reflected.
        int communityId = postDetailInfo.getCommunityId();
        Objects.requireNonNull(postDetailViewModel);
        // commentId holds the post id. A missing view model throws in requireNonNull first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(postDetailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ReportPostViewCoroutineKt.reportPostViewCoroutine(postDetailViewModel, i, communityId, continuation));
    }
}
