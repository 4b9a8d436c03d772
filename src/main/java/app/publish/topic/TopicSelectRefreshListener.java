/*
 * Forwards the topic list's pull-to-refresh gesture to the topic selection dialog so it loads page
 * 1 again. The matching load-more listener then requests the later pages.
 */
package app.publish.topic;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.galnera.hlife.publish.dialog.TopicSelectDialog;

public final class TopicSelectRefreshListener implements OnRefreshListener {

    public final TopicSelectDialog topicDialog;

    public TopicSelectRefreshListener(TopicSelectDialog dialog) {
        this.topicDialog = dialog;
    }

    @Override
    public final void onRefresh(RefreshLayout it) {
        // reload from the first page
        topicDialog.loadTopicList(1);
    }
}
