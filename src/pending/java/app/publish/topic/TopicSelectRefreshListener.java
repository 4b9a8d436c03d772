package app.publish.topic;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.g_2;

import com.galnera.hlife.publish.dialog.TopicSelectDialog;

/**
 * Refresh handler for the topic dialog: every call requests page 1, whatever
 * topicDialog.currentPage holds.
 */
public final class TopicSelectRefreshListener implements g_2 {

    public final TopicSelectDialog topicDialog;

    public TopicSelectRefreshListener(TopicSelectDialog dialog) {
        this.topicDialog = dialog;
    }

    @Override
    public final void c(f it) {
        // reload from the first page
        topicDialog.loadTopics(1);
    }
}
