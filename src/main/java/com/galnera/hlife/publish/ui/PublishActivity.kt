/*
 * Hosts the screen for composing a post with a title, body text, up to nine photos and a
 * community, then hands the assembled request to PublishCoroutine on a background coroutine.
 * Intent extras from start fill the community fields before initView runs its setup. The photos
 * list is shared by the adapter, the picker and the publish step, and it keeps one empty-path
 * placeholder at the end that opens the picker whenever fewer than nine real photos are chosen.
 * Every edit to the text, the photos or the community goes through updatePublishButton, whose
 * enabled state also decides whether leaving asks for confirmation.
 */
package com.galnera.hlife.publish.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.umeng.analytics.MobclickAgent
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.databinding.ActivityContrbutionBinding
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.data.CommunityListData
import com.galnera.hlife.main.dialog.TipsDialog
import com.galnera.hlife.publish.adapter.PhotoSelectAdapter
import com.galnera.hlife.publish.data.PhotoSelectData
import com.galnera.hlife.publish.dialog.TopicSelectDialog
import com.galnera.hlife.publish.vm.ContributionViewModel
import com.galnera.hlife.view.PermissionHintDialog
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.component.core.log.KLog
import com.component.core.utils.ImageUtils
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.PathManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.getNotNullText
import com.component.uibase.utils.hideKeyBoard
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import com.component.uibase.view.showDialog
import com.mx.imgpicker.builder.MXPickerBuilder
import com.mx.imgpicker.models.MXPickerType
import app.analytics.AnalyticsTracker
import app.publish.dialog.CommunitySelectAction
import app.publish.dialog.DismissTipsAndFinish
import app.publish.dialog.DismissTipsDialog
import app.publish.dialog.PublishCallback
import app.publish.dialog.PublishPermissionCallback
import app.publish.upload.PublishCoroutine
import com.permissionx.guolindev.PermissionX
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class PublishActivity : UiBaseActivity() {

    lateinit var mDataBinding: ActivityContrbutionBinding
    lateinit var mViewModel: ContributionViewModel

    override fun initData() {
    }

    override fun initPage() {
        super.initPage()
        PathManager.setFPage("contribute")
    }

    override fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_contrbution)
        mViewModel = ViewModelProvider(this).get(ContributionViewModel::class.java)
        mDataBinding.viewModel = mViewModel

        // 是否显示圈子
        mViewModel.submitEnabled.set(communityShow)
        mViewModel.toast = ToastCallback

        // An enabled publish button stands for unsaved content, so the back arrow asks before
        // finishing only in that case; onBackPressed follows the same rule.
        mDataBinding.ivBack.setClickWithLimit {
            if (mDataBinding.tvPublish.isEnabled) {
                showExitDialog()
            } else {
                finish()
            }
        }
        mDataBinding.recyclerView.layoutManager = layoutManager
        // Seeds the list with the placeholder item, which the adapter shows as the add tile.
        photos.add(PhotoSelectData(""))
        photoAdapter.items = photos
        mDataBinding.recyclerView.adapter = photoAdapter
        photoAdapter.onItemChildViewClickListener = { item, _, _ ->
            if (countSelectedPhotos() == 9) {
                photos.remove(item)
                photos.add(PhotoSelectData(""))
            } else
                photos.remove(item)
            photoAdapter.notifyDataSetChanged()
            updatePublishButton()
        }
        photoAdapter.onItemClickListener = { item, _ ->
            if (item.path.isEmpty()
            ) {
                // Both storage permissions must already be granted to open the picker directly;
                // otherwise a hint dialog is shown and PublishPermissionCallback, given that
                // dialog and this activity, handles the request result.
                if (PermissionX.isGranted(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) && PermissionX.isGranted(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    openPicker()
                } else {
                    val dialog = PermissionHintDialog(
                        "存储权限使用说明",
                        "读取和存储本地照片，文件等功能"
                    )
                    dialog.showDialog(supportFragmentManager)
                    PermissionX.init(this@PublishActivity).permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).request(PublishPermissionCallback(dialog, this@PublishActivity))
                }
            }
        }
        mDataBinding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the characters left out of 20 in pageSize; a 5-character title gives "15".
                val size = 20
                val currentSize = s?.length ?: 0
                mViewModel.pageSize.set((size - currentSize).toString())
                updatePublishButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        mDataBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updatePublishButton()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        mDataBinding.ivHelper.setClickWithLimit {
            // Nothing opens if the cached config or its h5Pages is null, and a null postCreateDesc
            // is passed on as an empty URL.
            val businessConfig = DataCacheManager.instance
                .get<BusinessConfigData?>("BUSINESS_CONFIG", null)
            if (businessConfig != null) {
                businessConfig.h5Pages?.let {
                    DsWebViewActivity.start(this, it.postCreateDesc ?: "", "发布指南", false)
                }
            }
        }
        // A community name passed in by the caller is shown as already chosen, and the required
        // marker is hidden.
        if (!TextUtils.isEmpty(communityName)) {
            mViewModel.circleTitle.set(communityName)
            mViewModel.requiredVisibility.set(View.GONE)
        }
        mDataBinding.layoutGroup.isEnabled = communityEnable
        mDataBinding.layoutGroup.setClickWithLimit {
            // The dialog offers the ids in communityIds, and CommunitySelectAction handles the
            // pick.
            val dialog = TopicSelectDialog(communityIds).showDialog(supportFragmentManager)
            dialog.onSelectClick = CommunitySelectAction(this)
        }
        // Starts disabled until updatePublishButton finds all fields filled.
        mDataBinding.tvPublish.isEnabled = false
        mDataBinding.tvPublish.setClickWithLimit {
            mDataBinding.etContent.hideKeyBoard()
            showLoading()
            var id = communityId
            // -1 means the intent named no community, so the one picked in the dialog is used, and
            // 0 if none was picked.
            if (id == -1L) {
                id = community?.communityId ?: 0L
            }
            val param = ApiRequestParam()
            param.addParam("postContent", mDataBinding.etContent.text?.toString() ?: "")
            param.addParam("postTitle", mDataBinding.etTitle.text?.toString() ?: "")
            param.addParam("communityId", id)
            param.addParam("extra", extra)
            // Runs on the IO dispatcher in the view model's scope; PublishCoroutine gets the live
            // photos list, including any placeholder, and the coroutine scope.
            mViewModel.viewModelScope.launch(Dispatchers.IO) {
                PublishCoroutine(photos, mViewModel, param, PublishCallback(this@PublishActivity)).publish(this)
            }
        }
    }

    /**
     * Counts real photos only, leaving out the placeholder.
     */
    fun countSelectedPhotos(): Int {
        return photos.count { it.path.isNotEmpty() }
    }

    fun openPicker() {
        // The picker may return at most the free slots; with 3 photos chosen it allows 6, and its
        // result comes back under request code 34.
        startActivityForResult(
            MXPickerBuilder().setMaxSize(9 - countSelectedPhotos())
                .setType(MXPickerType.Image).setCameraEnable(false)
                .createIntent(this), 34
        )
    }

    fun updatePublishButton() {
        var id = communityId
        if (id == -1L) {
            id = community?.communityId ?: 0L
        }
        // photos.size > 1 means at least one real photo, because below nine photos the placeholder
        // is always present; the community id must also be non-zero and both text fields
        // non-empty.
        if (photos.size > 1
            && id != 0L
            && mDataBinding.etContent.getNotNullText().isNotEmpty()
            && mDataBinding.etTitle.getNotNullText().isNotEmpty()
        ) {
            mDataBinding.tvPublish.isEnabled = true
            mDataBinding.tvPublish.setTextColor(ContextCompat.getColor(this, R.color.white))
            mDataBinding.tvPublish.setBackgroundResource(R.drawable.radius8_319aff_bg)
        } else {
            mDataBinding.tvPublish.isEnabled = false
            mDataBinding.tvPublish.setTextColor(ContextCompat.getColor(this, R.color.color_b6b6b6))
            mDataBinding.tvPublish.setBackgroundResource(R.drawable.radius8_f9f9f9_bg)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 34) {
            val paths = ArrayList<String>()
            // A null intent or missing extra yields an empty list, and the method returns early.
            paths.addAll(data?.getSerializableExtra("PickerResult") as ArrayList<String>? ?: emptyList())
            KLog.i("publish_log", "${TAG}->onActivityResult() paths=$paths")
            if (paths.isEmpty()) {
                return
            }
            // 去掉已经添加过的图片
            for (photo in photos) {
                for (path in paths) {
                    if (photo.path == path) {
                        paths.remove(path)
                        break
                    }
                }
            }
            // Each rejected file shows its own toast and is removed because the lambda returns
            // !valid. GIFs and files with no detectable type are refused.
            paths.removeAll { path ->
                var valid = false
                val file = File(path)
                when {
                    !file.exists() || !file.isFile -> {
                        toast("图片文件不存在，请重新选择")
                    }
                    file.length() == 0L -> {
                        toast("图片获取异常，请重新选择")
                    }
                    else -> {
                        val mime = ImageUtils.getImageMimeType(path)
                        KLog.i("publish_log", "${TAG}->onActivityResult() mimeType=$mime")
                        when {
                            mime == ImageUtils.MineType.GIF || mime.isEmpty() -> {
                                toast("图片格式暂不支持，请重新选择")
                            }
                            // With the default of 20 MB the limit is 20 × 1024 × 1024 = 20,971,520
                            // bytes.
                            file.length() > maxFileSizeMb * 1024 * 1024 -> {
                                toast("图片大于" + maxFileSizeMb + "MB，请重新选择")
                            }
                            else -> {
                                valid = true
                            }
                        }
                    }
                }
                !valid
            }
            if (paths.isEmpty()) {
                return
            }
            // Checks again after filtering, since the list may already be full.
            if (countSelectedPhotos() >= 9) {
                // 别的地方已经选满9张图了
                return
            }
            // 移除占位item
            for (photo in photos) {
                if (photo.path.isEmpty()) {
                    photos.remove(photo)
                    break
                }
            }
            for (path in paths) {
                photos.add(PhotoSelectData(path))
                // Stops at nine items total; with 7 photos and 4 new paths only 2 are added.
                if (photos.size == 9) {
                    break
                }
            }
            // The placeholder returns only while there is room for more photos.
            if (photos.size < 9) {
                photos.add(PhotoSelectData(""))
            }
            photoAdapter.notifyDataSetChanged()
            // Scrolls to the last item, either the add tile or the last photo.
            layoutManager.scrollToPosition(photoAdapter.itemCount - 1)
            updatePublishButton()
        }
    }

    /**
     * Reads the cached business config on first access, with no locking, and falls back to 20 when
     * the config or its size is missing.
     */
    val maxFileSizeMb by lazy(LazyThreadSafetyMode.NONE) {
        val businessConfig =
            DataCacheManager.instance.get<BusinessConfigData?>("BUSINESS_CONFIG", null)
        businessConfig?.commonConfig?.maxFileSize ?: 20
    }
    val photos = ArrayList<PhotoSelectData>()
    val photoAdapter = PhotoSelectAdapter<PhotoSelectData>()
    /**
     * A horizontal list; onActivityResult also uses it to scroll to the end.
     */
    val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    var community: CommunityListData.CommunityData? = null
    var scanType = 0
    /**
     * -1 means no community was passed in, and updatePublishButton and the publish step treat it
     * that way.
     */
    var communityId = -1L
    var extra = ""
    var communityName = ""
    var communityShow = true
    var communityEnable = true
    val communityIds = ArrayList<Long>()

    override fun onBackPressed() {
        if (mDataBinding.tvPublish.isEnabled) {
            // 已有发表内容
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    fun showExitDialog() {
        // The left button finishes the activity through DismissTipsAndFinish; the right one only
        // dismisses the dialog.
        TipsDialog().showDialog(supportFragmentManager).setInitCallback {
            it.titleView?.text = "提示"
            it.messageView?.text = "退出后将不再保留投稿内容 确认退出吗？"
            it.leftButton?.text = "狠心放弃"
            it.rightButton?.text = "我再想想"
            it.onLeftButtonClick(DismissTipsAndFinish(this))
            it.onRightButtonClick(DismissTipsDialog)
        }
    }

    /**
     * Lets the view model show messages through the toast helper without holding the activity.
     */
    object ToastCallback : (CharSequence) -> Unit {

        override fun invoke(text: CharSequence) {
            toast(text)
        }

    }

    override fun onIntent(intent: Intent) {
        super.onIntent(intent)
        // The defaults here match the defaults in start, so an extra left unset reads the same as
        // one passed with its default value.
        scanType = intent.getIntExtra("SCAN", 0)
        communityId = intent.getLongExtra("COMMUNITY_ID", -1L)
        communityName = intent.getStringExtra("COMMUNITY_NAME") ?: ""
        communityShow = intent.getBooleanExtra("COMMUNITY_SHOW", true)
        communityEnable = intent.getBooleanExtra("COMMUNITY_ENABLE", true)
        extra = intent.getStringExtra("EXTRA") ?: ""
        // Reads the id list from the extras bundle, where start put it as a long array; ids are
        // appended, so a second intent adds to the list.
        intent.extras?.getLongArray("COMMUNITY_IDS")?.forEach {
            communityIds.add(it)
        }
    }

    override fun onPageIn() {
        super.onPageIn()
        // Records the page entry together with the scan type read from the intent.
        AnalyticsTracker.pvEnter(
            "contribute",
            2,
            enterTime,
            ApiRequestParam().addParam("scan", scanType)
        )
    }

    override fun onPageOut() {
        super.onPageOut()
        AnalyticsTracker.pvExit("contribute")
    }

    override fun onStart() {
        super.onStart()
        // onStart and onStop report matching start and end events for the same page name.
        MobclickAgent.onPageStart("pv_contribute")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("pv_contribute")
    }

    companion object {

        fun start(
            context: Context?,
            scanType: Int = 0,
            communityId: Long = -1,
            communityName: String = "",
            showTag: Boolean = true,
            enableTag: Boolean = true,
            extra: String = "",
            communityIds: List<Long> = emptyList(),
        ) {
            val intent = Intent(context, PublishActivity::class.java)
            intent.putExtra("SCAN", scanType)
            intent.putExtra("COMMUNITY_ID", communityId)
            intent.putExtra("COMMUNITY_NAME", communityName)
            intent.putExtra("COMMUNITY_SHOW", showTag)
            intent.putExtra("COMMUNITY_ENABLE", enableTag)
            intent.putExtra("EXTRA", extra)
            // The id list goes in as a long array in its own bundle, and onIntent reads it back
            // from intent.extras.
            val bundle = Bundle()
            bundle.putLongArray("COMMUNITY_IDS", communityIds.toLongArray())
            intent.putExtras(bundle)
            // A null context starts nothing.
            context?.startActivity(intent)
        }

    }

}
