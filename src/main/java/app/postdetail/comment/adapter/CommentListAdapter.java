/*
 * Backs an expandable list in which each group is a top-level comment and each child is one of its
 * loaded replies, both read by index from the shared CommentList. Rows are inflated once and then
 * reused, and every field is rebound on each call. Each bind attaches fresh click listeners that
 * capture this adapter and the row's positions, and for likes also the bound model object and row.
 * Those listeners reach CommentHandler by casting the two listener fields, so taps on a row, a
 * like area or the load-more link all flow back through this adapter to the handler and its view
 * model.
 */
package app.postdetail.comment.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.postdetail.CommentList;

import com.galnera.hlife.R;
import com.galnera.hlife.common.manager.ImageLoader;
import com.galnera.hlife.postdetail.model.CommentInfo;
import com.galnera.hlife.postdetail.model.ReplyInfo;
import com.galnera.hlife.postdetail.model.ReplyResponse;
import com.component.core.utils.TimeUtils;

public class CommentListAdapter
extends BaseExpandableListAdapter {
    /**
     * The adapter keeps no copy of the data: the counts and every bind read this list directly, so
     * changes to it appear only once the list is told to redraw.
     */
    public CommentList dataSource;
    public CommentListener commentListener;
    public ReplyListener replyListener;

    public CommentListAdapter(CommentList commentList, CommentListener commentListener, ReplyListener replyListener) {
        this.dataSource = commentList;
        this.commentListener = commentListener;
        this.replyListener = replyListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.dataSource.getReply(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Sums the two indexes, so group 1 child 2 and group 2 child 1 both give 3.
        return groupPosition + childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        CommentInfo commentInfo = this.dataSource.getComment(groupPosition);
        // Reply page data lives on the parent comment. getChildrenCount returns 0 when it is null,
        // so child views are requested only when replyResponse is non-null.
        ReplyResponse replyResponse = commentInfo.getReply();
        ReplyInfo replyInfo = this.dataSource.getReply(groupPosition, childPosition);
        Context context = parent.getContext();
        // A recycled row is reused as it stands, so each widget below is set on both branches of
        // its check to clear what the previous reply left behind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_reply, parent, false);
        }
        ImageLoader.Companion companion = ImageLoader.Companion;
        companion.loadImage((ImageView)view.findViewById(R.id.iv_avatar), companion.getImageUrl(replyInfo.getCustomerAvatar()), R.mipmap.ic_default_avatar);
        TextView textView = view.findViewById(R.id.tv_comment_name);
        if (!TextUtils.isEmpty(replyInfo.getCustomerName())) {
            textView.setText(replyInfo.getCustomerName());
        } else {
            textView.setText("");
        }
        textView = view.findViewById(R.id.tv_author);
        // A null author flag shows the author tag; only an explicit false hides it.
        if (replyInfo.isCustomerAuthor() != null && !replyInfo.isCustomerAuthor().booleanValue()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        textView = view.findViewById(R.id.tv_comment_content);
        if (!TextUtils.isEmpty(replyInfo.getComment())) {
            // With no target name, or when the reply targets the parent comment's own author, the
            // text is shown plain; only replies aimed at someone else get the prefixed, coloured
            // name.
            if (TextUtils.isEmpty(replyInfo.getToCustomerName())) {
                textView.setText(replyInfo.getComment());
            } else {
                int toCustomerId = replyInfo.getToCustomerId();
                // A null customer id on the comment never matches, which sends the reply to the
                // prefixed form.
                boolean repliesToCommentAuthor = commentInfo.getCustomerId() != null && toCustomerId == commentInfo.getCustomerId().intValue();
                if (repliesToCommentAuthor) {
                    textView.setText(replyInfo.getComment());
                } else {
                    String toCustomerName = replyInfo.getToCustomerName();
                    // For a 4-character target name the string is the 3-character prefix, the
                    // name, a separator and the reply text, so the span below covers indexes 3 to
                    // 7 and leaves the separator and text uncoloured.
                    String text = new StringBuilder().append("\u56de\u590d ").append(toCustomerName).append("\uff1a").append(replyInfo.getComment()).toString();
                    SpannableString spannable = new SpannableString(text);
                    // colour the replied-to name that follows the three-character prefix
                    spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_reply_name)), 3, toCustomerName.length() + 3, 33);
                    textView.setText(spannable);
                }
            }
        } else {
            textView.setText("");
        }
        textView = view.findViewById(R.id.tv_create_time);
        // Replies from today use the today-relative format; older ones show only month and day.
        if (TimeUtils.Companion.isToday(replyInfo.getCreateTime())) {
            textView.setText(TimeUtils.Companion.timeByToday(replyInfo.getCreateTime()));
        } else {
            textView.setText(TimeUtils.Companion.timeToString(replyInfo.getCreateTime(), "MM-dd"));
        }
        textView = view.findViewById(R.id.tv_like_count);
        if (replyInfo.getLike() > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(replyInfo.getLike()));
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
        ((ImageView)view.findViewById(R.id.iv_like)).setImageResource(replyInfo.isLike() ? R.drawable.ic_comment_liked : R.drawable.ic_comment_unliked);
        // Loaded replies are estimated as pageSize times currentPage. With total 25, pageSize 10
        // and currentPage 2, 20 count as loaded and the link shows; at page 3, 30 is not below 25
        // and it hides. A null total counts as 0, and a null pageSize counts as 0 loaded.
        int total = replyResponse.getTotal() != null ? replyResponse.getTotal() : 0;
        int loaded = replyResponse.getPageSize() != null ? replyResponse.getPageSize() * replyResponse.getCurrentPage() : 0;
        textView = view.findViewById(R.id.tv_load_more);
        ProgressBar progressBar = view.findViewById(R.id.progress_load_more);
        // The spinner is reset on every bind because LoadMoreReplyClickListener shows it on a row
        // that may later be recycled for another reply.
        progressBar.setVisibility(View.GONE);
        // the last reply offers loading the next page while more replies remain
        if (isLastChild && total > loaded) {
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(new LoadMoreReplyClickListener(this, groupPosition, textView, progressBar));
        } else {
            textView.setVisibility(View.GONE);
        }
        // Tapping the reply row goes to the reply-to-reply path keyed by both indexes. The like
        // area gets its own listener holding this ReplyInfo and row so it can update them in
        // place.
        view.setOnClickListener(new ReplyToReplyClickListener(this, groupPosition, childPosition));
        ImageView likeIcon = view.findViewById(R.id.iv_like);
        view.findViewById(R.id.layout_like).setOnClickListener(new ReplyLikeClickListener(this, replyInfo, likeIcon, view, groupPosition, childPosition));
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        CommentInfo commentInfo = this.dataSource.getComment(groupPosition);
        // A null at any level, from a missing comment to a missing reply page or data list, gives
        // no children.
        if (commentInfo != null && commentInfo.getReply() != null && commentInfo.getReply().getData() != null) {
            return commentInfo.getReply().getData().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.dataSource.getComment(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.dataSource.comments.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        CommentInfo commentInfo = this.dataSource.getComment(groupPosition);
        Context context = parent.getContext();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        }
        ImageLoader.Companion companion = ImageLoader.Companion;
        companion.loadImage((ImageView)view.findViewById(R.id.iv_avatar), companion.getImageUrl(commentInfo.getCustomerAvatar()), R.mipmap.ic_default_avatar);
        TextView textView = view.findViewById(R.id.tv_comment_name);
        if (!TextUtils.isEmpty(commentInfo.getCustomerName())) {
            textView.setText(commentInfo.getCustomerName());
        } else {
            textView.setText("");
        }
        textView = view.findViewById(R.id.tv_author);
        if (commentInfo.isCustomerAuthor() != null && !commentInfo.isCustomerAuthor().booleanValue()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        textView = view.findViewById(R.id.tv_comment_content);
        if (!TextUtils.isEmpty(commentInfo.getComment())) {
            textView.setText(commentInfo.getComment());
        } else {
            textView.setText("");
        }
        textView = view.findViewById(R.id.tv_create_time);
        if (TimeUtils.Companion.isToday(commentInfo.getCreateTime())) {
            textView.setText(TimeUtils.Companion.timeByToday(commentInfo.getCreateTime()));
        } else {
            textView.setText(TimeUtils.Companion.timeToString(commentInfo.getCreateTime(), "MM-dd"));
        }
        textView = view.findViewById(R.id.tv_like_count);
        if (commentInfo.getLike() > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(commentInfo.getLike()));
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
        ((ImageView)view.findViewById(R.id.iv_like)).setImageResource(commentInfo.isLike() ? R.drawable.ic_comment_liked : R.drawable.ic_comment_unliked);
        // The whole row replies to the comment, while only the like area toggles likes. Both
        // listeners are rebuilt on each bind so their group position matches the row's current
        // content.
        view.setOnClickListener(new CommentReplyClickListener(this, groupPosition));
        ImageView likeIcon = view.findViewById(R.id.iv_like);
        view.findViewById(R.id.layout_like).setOnClickListener(new CommentLikeClickListener(this, commentInfo, likeIcon, view, groupPosition));
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids here come from positions alone, as getGroupId and getChildId show.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps on replies reach only the click listeners set on
        // the child row and its like area.
        return false;
    }

    /**
     * The click listeners cast the stored instances to CommentHandler listener types.
     */
    public static interface ReplyListener {
        /**
         * The listeners pass the comment or reply id, text built from the current user's nickname
         * and the content, whether the target is a reply, and the group and child indexes. A
         * top-level comment uses 0 as its child index.
         */
        void onReplyClick(int x, String text, boolean isReply, int commentIndex, int replyIndex);
    }

    public static interface CommentListener {
        /**
         * The load-more listener casts commentListener to CommentHandler.ReplyItemListener and
         * works through its handler rather than calling these methods.
         */
        void loadMoreReply(int commentId, ReplyResponse replyResponse);

        void onLikeClick(View btn, int position, CommentInfo comment);
    }
}
