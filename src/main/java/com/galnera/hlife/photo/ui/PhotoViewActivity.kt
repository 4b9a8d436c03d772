/*
 * Shows the cached PreviewPhotoData in a ViewPager2 with one PhotoFragment per photo, starting at
 * the stored index. The title bar shows the page as "position/total". Each distinct page selected
 * is recorded, and that count goes to AnalyticsTracker with the id and types on page in and out.
 * finish removes the cache entry, so the next launch reads whatever was stored afresh.
 */
package com.galnera.hlife.photo.ui

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import app.analytics.AnalyticsTracker

import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.databinding.ActivityPhotoViewBinding
import com.galnera.hlife.photo.data.PreviewPhotoData
import com.galnera.hlife.photo.vm.PhotoViewModel
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.PathManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast

import kotlin.LazyThreadSafetyMode

class PhotoViewActivity : UiBaseActivity() {
    companion object {
        private const val defaultIndex = 0
    }

    private lateinit var mDataBinding: ActivityPhotoViewBinding
    private lateinit var mViewModel: PhotoViewModel

    /**
     * A PreviewPhotoData is supplied when the cache has no entry, so missing data gives null
     * photos and an empty pager.
     */
    private val previewDataLazy = lazy(LazyThreadSafetyMode.NONE) {
        DataCacheManager.instance.get("PreviewPhotoData", PreviewPhotoData()) as PreviewPhotoData?
    }

    private val previewData by previewDataLazy

    /**
     * 已经访问过的页面记录
     */
    private val visitedPages = mutableListOf<Int>()

    override fun initPage() {
        super.initPage()
        PathManager.setFPage("view_picture")
    }

    override fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_photo_view)
        mViewModel = ViewModelProvider(this).get(PhotoViewModel::class.java)
        mDataBinding.viewModel = mViewModel
        mViewModel.toast = {
            toast(it)
        }

        mDataBinding.bar.ivBack.setClickWithLimit {
            finish()
        }

        val size = previewData?.photos?.size ?: 0
        val index = previewData?.index ?: defaultIndex

        if (size > 1) {
            // With more than one photo, one neighbouring page on each side is kept built.
            mDataBinding.viewPager.offscreenPageLimit = 1
        }

        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(this@PhotoViewActivity) {
            override fun createFragment(position: Int): Fragment {
                // A position outside the list gives a null photo, so the fragment gets a null
                // "PHOTO" entry.
                val photo = previewData
                        ?.photos
                        ?.takeIf { list -> list.isNotEmpty() && position >= 0 && position < list.size }
                        ?.get(position)
                return PhotoFragment().apply {
                    arguments = Bundle().also { b ->
                        b.putSerializable("PHOTO", photo)
                    }
                }
            }

            override fun getItemCount(): Int = previewData?.photos?.size ?: 0
        }

        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The contains check stores each position once, so paging back and forth does not
                // raise viewNum.
                if (!visitedPages.contains(position)) {
                    visitedPages.add(position)
                }
                updatePageIndicator(position)
            }
        })

        // An index outside the list is ignored. For example, index 3 with 3 photos leaves the
        // pager at its first page, and the title is only set when a page is selected.
        if (index < size) {
            mDataBinding.viewPager.currentItem = index
            updatePageIndicator(index)
        }
    }

    override fun initData() {
    }

    override fun finish() {
        super.finish()
        // The entry is removed only on finish, so the cached data stays available while the
        // activity is open.
        DataCacheManager.instance.remove("PreviewPhotoData")
    }

    override fun onPageIn() {
        super.onPageIn()
        val enterTime = enterTime
        val params = ApiRequestParam()
            .addParam("viewNum", visitedPages.size)
            .addParam("contentType", previewData?.contentType)
            .addParam("postType", previewData?.postType)
            .addParam("id", previewData?.id)
        fPage
        AnalyticsTracker.pvEnterAt(
            "view_picture",
            2,
            enterTime,
            params
        )
    }

    override fun onPageOut() {
        super.onPageOut()
        val enterTime = enterTime
        val params = ApiRequestParam()
            .addParam("viewNum", visitedPages.size)
            .addParam("contentType", previewData?.contentType)
            .addParam("postType", previewData?.postType)
            .addParam("id", previewData?.id)
        fPage
        AnalyticsTracker.pvEnterWithTime(
            "view_picture",
            2,
            enterTime,
            params
        )
    }

    private fun updatePageIndicator(index: Int) {
        // The title is one-based: index 0 of 5 photos gives "1/5". Without photos, the total falls
        // back to 1.
        mDataBinding.bar.tvTitle.text = "${index + 1}/${previewData?.photos?.size ?: 1}"
    }
}
