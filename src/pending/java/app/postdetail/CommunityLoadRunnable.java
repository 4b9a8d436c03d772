package app.postdetail;

import androidx.lifecycle.ViewModelKt;

import com.galnera.hlife.postdetail.PostDetailActivity.FinishTask;
import com.galnera.hlife.postdetail.PostDetailViewModel;
import com.galnera.hlife.postdetail.model.PostDetailInfo;

import java.util.Objects;

/**
 * Loads the community data for a post.
 */
public final class CommunityLoadRunnable implements Runnable {
    public final FinishTask callback;
    public final int commentId;
    public final PostDetailInfo info;

    public CommunityLoadRunnable(FinishTask finishTask, int i, PostDetailInfo postDetailInfo) {
        this.callback = finishTask;
        this.commentId = i;
        this.info = postDetailInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FinishTask finishTask = this.callback;
        int i = this.commentId;
        PostDetailInfo postDetailInfo = this.info;
        PostDetailViewModel postDetailViewModel = finishTask.activity.viewModel;
        int communityId = postDetailInfo.getCommunityId();
        Objects.requireNonNull(postDetailViewModel);
        // Builds the loadCommunity task with the stored comment id and the post's community id. A
        // missing view model throws in requireNonNull first.
        c.q.a.d.a.h.d.f0(ViewModelKt.getViewModelScope(postDetailViewModel), null, null, new PostDetailViewModel$loadCommunity$1(postDetailViewModel, i, communityId, null), 3, null);
    }
}
