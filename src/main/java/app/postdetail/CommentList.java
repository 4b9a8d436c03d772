/*
 * Holds the loaded comments in display order and turns indices into comments or replies, answering
 * null rather than throwing when an index is past the end or a reply list is absent.
 */
package app.postdetail;

import com.galnera.hlife.postdetail.model.CommentInfo;
import com.galnera.hlife.postdetail.model.ReplyInfo;
import com.galnera.hlife.postdetail.model.ReplyResponse;

import java.util.ArrayList;
import java.util.List;

public class CommentList {
    public final List<CommentInfo> comments = new ArrayList<>();

    public CommentInfo getComment(int i) {
        // The index must be non-negative; only values at or past the size map to null.
        if (i >= this.comments.size()) {
            return null;
        }
        return this.comments.get(i);
    }

    public ReplyInfo getReply(int i, int i2) {
        ReplyResponse reply;
        CommentInfo comment = getComment(i);
        // Any missing link yields null: no comment, no reply response, or a reply response without
        // data.
        if (comment == null || (reply = comment.getReply()) == null || reply.getData() == null) {
            return null;
        }
        List<ReplyInfo> data = reply.getData();
        if (i2 >= data.size()) {
            return null;
        }
        return data.get(i2);
    }
}
