/*
 * Shows one preview photo. onArguments takes the Photo from the "PHOTO" bundle entry, initData
 * passes its image to ImageLoader, and onPause sets the zoom back to 1, so a page shows unzoomed
 * when it is visited again.
 */
package com.galnera.hlife.photo.ui

import android.os.Bundle

import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.databinding.FragmentPhotoBinding
import com.galnera.hlife.photo.data.PreviewPhotoData
import com.component.uibase.UiBaseFragment

class PhotoFragment : UiBaseFragment<FragmentPhotoBinding>() {
    private var photo: PreviewPhotoData.Photo? = null

    override fun layoutId(): Int {
        return R.layout.fragment_photo
    }

    override fun initView() {
    }

    override fun initData() {
        ImageLoader.loadImage(mDataBinding?.photoView, photo?.image)
    }

    override fun onArguments(bundle: Bundle) {
        super.onArguments(bundle)
        // The safe cast gives null when the entry is missing or of another type.
        photo = bundle.getSerializable("PHOTO") as? PreviewPhotoData.Photo
    }

    override fun onPause() {
        super.onPause()
        mDataBinding?.photoView?.setScale(1f)
    }
}
