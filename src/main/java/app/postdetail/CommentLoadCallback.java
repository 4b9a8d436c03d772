/*
 * Handles the first page of comments for a post. On a non-null response it clears the shared
 * comment list and view, restarts paging at 1 and applies the page through CommentHandler. It then
 * shows the entry area with the stored user's avatar and wires the placeholder, edit view and
 * title to open the input dialog. A failure or a null response leaves the screen untouched.
 */
package app.postdetail;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.hlife.R;
import com.galnera.hlife.common.manager.ImageLoader;
import com.galnera.hlife.common.net.OnDataCallback;
import com.galnera.hlife.login.bean.UserBean;
import com.galnera.hlife.postdetail.model.CommentResponse;
import com.component.storage.mmkv.DataSaveManager;

public class CommentLoadCallback implements OnDataCallback {
    /**
     * This is the page number the request was made for; it is used only in the log line.
     */
    public final int pageIndex;
    public final CommentHandler owner;

    public CommentLoadCallback(CommentHandler commentHandler, int i) {
        this.owner = commentHandler;
        this.pageIndex = i;
    }

    @Override // com.galnera.hlife.common.net.OnDataCallback
    public void onFail(int i, @NonNull String str) {
    }

    @Override // com.galnera.hlife.common.net.OnDataCallback
    public void onSuccess(@Nullable Object obj) {
        CommentResponse commentResponse = (CommentResponse) obj;
        Log.d("CommentView", new StringBuilder().append("CommentHandler:onPostLoad:").append(this.pageIndex).append(", Success").toString());
        if (commentResponse != null) {
            // The list and view are cleared before the page is applied, so entries from an earlier
            // load are not kept alongside the new ones.
            this.owner.commentList.comments.clear();
            this.owner.commentView.reset();
            CommentHandler commentHandler = this.owner;
            commentHandler.pageIndex = 1;
            CommentHandler.applyCommentPage(commentHandler, commentResponse);
            this.owner.emptyImage.setVisibility(View.VISIBLE);
            this.owner.placeholderText.setVisibility(View.VISIBLE);
            // If no user is stored under "USER_DATA", loadImage is not called and the image view
            // keeps its current content.
            UserBean userBean = DataSaveManager.INSTANCE.get("USER_DATA", UserBean.class, null);
            if (userBean != null) {
                ImageLoader.Companion companion = ImageLoader.Companion;
                companion.loadImage(this.owner.emptyImage, companion.getImageUrl(userBean.getUserHeadPhoto()), R.mipmap.ic_default_avatar);
            }
            this.owner.placeholderText.setOnClickListener(new OpenInputDialogClickListener(this));
            this.owner.rootView.findViewById(R.id.edit_view).setOnClickListener(new OpenInputDialogClickListener(this));
            this.owner.titleText.setOnClickListener(new OpenInputDialogClickListener(this));
            CommentHandler.requestComments(this.owner, true, 1);
        }
    }
}
