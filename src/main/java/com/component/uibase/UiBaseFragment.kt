/*
 * Base fragment that inflates a data-binding layout once and then reuses it. onCreateView returns
 * the cached binding root when one exists. On its first call only, onViewCreated passes the
 * arguments to onArguments, copies the hosting UiBaseActivity's fPage, and then calls initView
 * followed by initData.
 */
package com.component.uibase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * fragment 基类
 */
abstract class UiBaseFragment<T : ViewDataBinding> : Fragment() {
    val TAG = javaClass.simpleName
    var mDataBinding: T? = null
    private var init: String? = null
    var fPage: PathManager.Page? = null
    var enterTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When onCreateView runs again on the same fragment instance, the earlier root is
        // returned, so its views and their state are kept.
        mDataBinding?.let {
            return it.root
        }
        //fragments 有缓存的时候，优化不会重新创建view的
        val binding = DataBindingUtil.inflate<T>(
            inflater, layoutId(), container, false
        )
        mDataBinding = binding
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Updated on every resume, so it marks when the fragment last resumed.
        enterTime = System.currentTimeMillis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init guards setup so that initView and initData run once per fragment instance, even
        // though onViewCreated runs again for a reused view.
        if (init != null) return
        arguments?.let { onArguments(it) }
        // Stays null when the host is not a UiBaseActivity.
        fPage = (activity as? UiBaseActivity)?.fPage
        initView()
        initData()
        init = "created"
    }

    fun isBindingInitialised(): Boolean = mDataBinding != null

    @LayoutRes
    abstract fun layoutId(): Int
    open fun onArguments(arguments: Bundle) {}
    abstract fun initView()
    abstract fun initData()

    fun showLoading() {
        try {
            (activity as? UiBaseActivity)?.showLoading()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun dismissLoading() {
        try {
            (activity as? UiBaseActivity)?.dismissLoading()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
