package app.publish.topic;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.e_2;

import com.galnera.hlife.publish.dialog.TopicSelectDialog;

public final class TopicSelectLoadMoreListener implements e_2 {

    public final TopicSelectDialog topicDialog;

    public TopicSelectLoadMoreListener(TopicSelectDialog dialog) {
        this.topicDialog = dialog;
    }

    @Override
    public final void h(f it) {
        // currentPage is read at call time, so with currentPage at 2 this asks for page 3.
        topicDialog.loadTopics(topicDialog.currentPage + 1);
    }
}
