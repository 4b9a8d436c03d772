/*
 * Handles a tap on a top-level comment's like area. It toggles the liked flag and count on the
 * bound CommentInfo, swaps the heart icon and refreshes the count label inside the same row. It
 * then looks the comment up again by group index in the handler's comment list and launches
 * CommentLikeBlock with it in the view model's coroutine scope. The view changes at once, without
 * waiting for that coroutine.
 */
package app.postdetail.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import app.postdetail.CommentHandler;
import app.postdetail.CommentLikeBlock;

import com.galnera.hlife.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.galnera.hlife.postdetail.PostDetailViewModel;
import com.galnera.hlife.postdetail.model.CommentInfo;

public final class CommentLikeClickListener
implements View.OnClickListener {
    public final CommentListAdapter adapter;
    public final CommentInfo comment;
    public final int groupPosition;
    public final View itemView;
    public final ImageView likeIcon;

    public CommentLikeClickListener(CommentListAdapter commentListAdapter, CommentInfo commentInfo, ImageView imageView, View view, int groupPosition) {
        this.adapter = commentListAdapter;
        this.comment = commentInfo;
        this.likeIcon = imageView;
        this.itemView = view;
        this.groupPosition = groupPosition;
    }

    @Override
    public final void onClick(View view) {
        CommentListAdapter commentListAdapter = this.adapter;
        CommentInfo commentInfo = this.comment;
        ImageView imageView = this.likeIcon;
        View itemView = this.itemView;
        int position = this.groupPosition;
        // isLike reads the flag and getLike the count. The flag is flipped before the count is
        // adjusted, so a liked comment with 5 likes becomes unliked with 4, and an unliked one
        // with 0 becomes liked with 1.
        if (commentInfo.isLike()) {
            commentInfo.setLike(false);
            commentInfo.setLike(commentInfo.getLike() - 1);
            imageView.setImageResource(R.drawable.ic_comment_unliked);
        } else {
            commentInfo.setLike(true);
            commentInfo.setLike(commentInfo.getLike() + 1);
            imageView.setImageResource(R.drawable.ic_comment_liked);
        }
        TextView likeCount = itemView.findViewById(R.id.tv_like_count);
        // Zero or fewer likes hides the label with INVISIBLE, which keeps its layout space so the
        // row does not shift.
        if (commentInfo.getLike() > 0) {
            likeCount.setVisibility(View.VISIBLE);
            likeCount.setText(String.valueOf(commentInfo.getLike()));
        } else {
            likeCount.setVisibility(View.INVISIBLE);
        }
        // This cast requires the adapter's replyListener to be a
        // CommentHandler.CommentItemListener; any other implementation throws ClassCastException
        // here.
        CommentHandler.CommentItemListener commentItemListener = (CommentHandler.CommentItemListener)commentListAdapter.replyListener;
        CommentInfo storedComment = commentItemListener.handler.commentList.getComment(position);
        // When the handler's list has no comment at this position, no coroutine is launched, but
        // the icon and count changes above still stand.
        if (storedComment != null) {
            PostDetailViewModel viewModel = commentItemListener.handler.viewModel;
            // viewModelScope ties the like request to the view model's lifetime rather than to
            // this row.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new CommentLikeBlock(viewModel, storedComment).execute(continuation));
        }
    }
}
