/*
 * Handles a tap on a reply's like area, following the comment version but keyed by group and child
 * index. It flips the liked flag and count on the bound ReplyInfo and updates the icon and count
 * label in that row. It then re-reads the reply from the handler's list and launches
 * replyLikeCoroutine in the view model's scope. The coroutine is not awaited, so the row shows the
 * new state before the request finishes.
 */
package app.postdetail.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import app.postdetail.CommentHandler;
import app.postdetail.ReplyLikeCoroutineKt;

import com.galnera.hlife.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.galnera.hlife.postdetail.PostDetailViewModel;
import com.galnera.hlife.postdetail.model.ReplyInfo;

public final class ReplyLikeClickListener
implements View.OnClickListener {
    public final CommentListAdapter adapter;
    public final int childPosition;
    public final int groupPosition;
    public final View itemView;
    public final ImageView likeIcon;
    public final ReplyInfo reply;

    public ReplyLikeClickListener(CommentListAdapter commentListAdapter, ReplyInfo replyInfo, ImageView imageView, View view, int groupPosition, int childPosition) {
        this.adapter = commentListAdapter;
        this.reply = replyInfo;
        this.likeIcon = imageView;
        this.itemView = view;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onClick(View view) {
        CommentListAdapter commentListAdapter = this.adapter;
        ReplyInfo replyInfo = this.reply;
        ImageView imageView = this.likeIcon;
        View itemView = this.itemView;
        int groupPosition = this.groupPosition;
        int childPosition = this.childPosition;
        // The flag changes before the count: a liked reply with 3 likes becomes unliked with 2,
        // and an unliked one with 0 becomes liked with 1.
        if (replyInfo.isLike()) {
            replyInfo.setLike(false);
            replyInfo.setLike(replyInfo.getLike() - 1);
            imageView.setImageResource(R.drawable.ic_comment_unliked);
        } else {
            replyInfo.setLike(true);
            replyInfo.setLike(replyInfo.getLike() + 1);
            imageView.setImageResource(R.drawable.ic_comment_liked);
        }
        // The label is looked up in the row captured at bind time; the adapter gives a recycled
        // row a new listener on each bind.
        TextView likeCount = itemView.findViewById(R.id.tv_like_count);
        if (replyInfo.getLike() > 0) {
            likeCount.setVisibility(View.VISIBLE);
            likeCount.setText(String.valueOf(replyInfo.getLike()));
        } else {
            likeCount.setVisibility(View.INVISIBLE);
        }
        // The cast requires replyListener to be a CommentHandler.CommentItemListener, through
        // which the handler's list and view model are reached.
        CommentHandler.CommentItemListener commentItemListener = (CommentHandler.CommentItemListener)commentListAdapter.replyListener;
        // A reply missing at these indexes skips the coroutine and leaves only the local toggle.
        ReplyInfo storedReply = commentItemListener.handler.commentList.getReply(groupPosition, childPosition);
        if (storedReply != null) {
            PostDetailViewModel viewModel = commentItemListener.handler.viewModel;
            // The coroutine gets the reply as stored in the handler's list at these indexes, not
            // the instance captured at bind time.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> ReplyLikeCoroutineKt.replyLikeCoroutine(viewModel, storedReply, continuation));
        }
    }
}
