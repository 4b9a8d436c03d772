/*
 * Declares the message fragment's binding, which holds the included navigation bar's own binding,
 * the content layout, the refresh layout and the recycler view, plus a bindable
 * MessageHomeViewModel. The constructor passes the binding component, root and observable-slot
 * count to ViewDataBinding and stores the four values in final fields.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.main.vm.MessageHomeViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMainMessageBinding extends ViewDataBinding {
    /**
     * This is a nested binding, not a view; the subclass forwards invalidation, pending checks and
     * the lifecycle owner to it.
     */
    @NonNull
    public final LayoutNavigationBarBinding navigationBar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * setViewModel in the subclass writes this and sets its dirty bit.
     */
    @Bindable
    public MessageHomeViewModel viewModel;

    public FragmentMainMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         LayoutNavigationBarBinding navigationBar, LinearLayout contentLayout,
                                         SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Accepts null. The implementation then treats visible as false, which hides the content.
     */
    public abstract void setViewModel(@Nullable MessageHomeViewModel viewModel);
}
