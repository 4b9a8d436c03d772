/*
 * Pull-to-refresh handler for MessageFragment that calls loadData on the fragment; the layout
 * argument is ignored and no refresh animation is finished here.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.MessageFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class MessageRefreshListener implements OnRefreshListener {
    private final MessageFragment fragment;

    public MessageRefreshListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.loadData();
    }
}
