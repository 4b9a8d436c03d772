/*
 * On a successful interaction request from the more menu, shows a short toast through the
 * application context; failure is left to the inherited OnDataCallbackDefault behaviour.
 */
package app.postdetail;

import android.widget.Toast;

import androidx.annotation.Nullable;

import com.galnera.hlife.common.net.OnDataCallbackDefault;
import com.galnera.hlife.postdetail.model.PostInteractionResponse;

public class FeedbackCallback extends OnDataCallbackDefault {
    public final PostMoreMenuHandler owner;

    public FeedbackCallback(PostMoreMenuHandler postMoreMenuHandler) {
        this.owner = postMoreMenuHandler;
    }

    @Override // com.galnera.hlife.common.net.OnDataCallbackDefault
    public void onSuccess(@Nullable Object obj) {
        PostInteractionResponse postInteractionResponse = (PostInteractionResponse) obj;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.owner.activity.getApplicationContext(), "\u53cd\u9988\u6210\u529f", 0).show();
    }
}
