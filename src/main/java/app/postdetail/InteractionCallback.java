/*
 * Receives the result of the like toggle's interaction request and passes a non-null response to
 * PostDetailActivity.applyInteractionResponse.
 */
package app.postdetail;

import androidx.annotation.Nullable;

import com.galnera.hlife.common.net.OnDataCallbackDefault;
import com.galnera.hlife.postdetail.PostDetailActivity;
import com.galnera.hlife.postdetail.model.PostInteractionResponse;

public class InteractionCallback extends OnDataCallbackDefault {
    public final PostDetailActivity activity;

    public InteractionCallback(PostDetailActivity postDetailActivity) {
        this.activity = postDetailActivity;
    }

    @Override // com.galnera.hlife.common.net.OnDataCallbackDefault
    public void onSuccess(@Nullable Object obj) {
        PostInteractionResponse postInteractionResponse = (PostInteractionResponse) obj;
        // A null response is ignored, leaving the current interaction state on screen as it was.
        if (postInteractionResponse != null) {
            PostDetailActivity.applyInteractionResponse(this.activity, postInteractionResponse);
        }
    }
}
