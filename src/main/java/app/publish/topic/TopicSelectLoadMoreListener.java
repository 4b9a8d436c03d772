/*
 * Forwards the refresh layout's load-more gesture to the topic selection dialog, asking it to load
 * the page after its current one.
 */
package app.publish.topic;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.galnera.hlife.publish.dialog.TopicSelectDialog;

public final class TopicSelectLoadMoreListener implements OnLoadMoreListener {

    public final TopicSelectDialog topicDialog;

    public TopicSelectLoadMoreListener(TopicSelectDialog dialog) {
        this.topicDialog = dialog;
    }

    @Override
    public final void onLoadMore(RefreshLayout it) {
        // The current page is read at the moment of the gesture: if it is 3, page 4 is requested.
        topicDialog.loadTopicList(topicDialog.getCurrentPage() + 1);
    }
}
