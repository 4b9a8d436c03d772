/*
 * Hosts a full-screen web page for one tab inside the container view, and loads nothing of its
 * own, since initData is empty. onArguments stores the tab, and initView builds or recovers the
 * web fragment. It then attaches a provider that returns MainActivity's lifecycleHelper and adds
 * the web fragment to the container when no fragment is there yet.
 */
package com.galnera.hlife.main.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.galnera.hlife.R
import com.galnera.hlife.databinding.FragmentMainFindBinding
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.vm.FindHomeViewModel
import com.galnera.hlife.web.data.WebData
import com.galnera.hlife.web.ui.DsWebViewFragment
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseFragment
import kotlin.LazyThreadSafetyMode

class FindFragment : UiBaseFragment<FragmentMainFindBinding>() {

    lateinit var mViewModel: FindHomeViewModel
    var tab: BusinessConfigData.Tab? = null

    /**
     * Built once on first access, in initView, so tab must already be set by onArguments or the
     * URL starts empty. A page that the framework restored in the container is used again.
     */
    val webFragment: DsWebViewFragment by lazy(LazyThreadSafetyMode.NONE) {
        (if (isAdded) childFragmentManager.findFragmentById(R.id.container) as? DsWebViewFragment else null)
        ?: DsWebViewFragment.newInstance(WebData().apply {
            fullScreen = true
            title = ""
            url = tab?.url ?: ""
            val userData =
                DataSaveManager.get("USER_DATA", UserBean::class.java, null)
            // Picks the joiner so that the user parameters extend any existing query: "page"
            // becomes "page?areaId=…" while "page?a=1" becomes "page?a=1&areaId=…".
            url+=if (url.contains("?")) "&" else "?"
            url += "areaId=${userData?.areaId}&userId=${userData?.customerId}"
            tag = "FIND_WEB"
        })
    }

    override fun layoutId() = R.layout.fragment_main_find

    override fun initView() {
        mViewModel = ViewModelProvider(this)[FindHomeViewModel::class.java]
        mDataBinding?.viewModel = mViewModel
        // Yields null when the host activity is not a MainActivity.
        webFragment.webViewProvider = {
            ((activity as? MainActivity)?.lifecycleHelper)
        }
        webFragment.onBackPressed = {
        }
        // Skipped after a restore, when the container already holds the page that the lazy
        // property recovered, so no second copy is added.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            childFragmentManager.beginTransaction().run {
                add(R.id.container, webFragment)
                commit()
            }
        }
    }

    override fun initData() {
    }

    public override fun onArguments(bundle: Bundle) {
        super.onArguments(bundle)
        tab = bundle.getSerializable(KEY_TAB_DATA) as? BusinessConfigData.Tab
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {

        const val KEY_TAB_DATA = "TAB_DATA"
    }

}
