/*
 * Registration screen that collects avatar, sex, name, school and school year, then registers
 * using the phone, verification code and password passed in as intent extras. Each choice is
 * written to DataCacheManager under a set_info_last_* key as it changes, and initData reads those
 * keys back to refill the form. School choices arrive as SelectSchoolEvent over EventBus, and
 * photos come back through onActivityResult. initData uses the lateinit binding and view model, so
 * it needs initView to have run first.
 */
package com.galnera.hlife.login.ui

import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.login.callback.SelectYearCallback
import app.login.callback.SetUserInfoCallback
import app.login.callback.SetUserInfoCheckClickListener
import app.login.callback.SetUserInfoFemaleCheckListener
import app.login.callback.SetUserInfoMaleCheckListener
import app.login.callback.SetUserInfoPermissionListener
import com.umeng.analytics.MobclickAgent
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.databinding.ActivitySetUserInfoBinding
import com.galnera.hlife.login.dialog.SelectYearDialog
import com.galnera.hlife.login.event.SelectSchoolEvent
import com.galnera.hlife.login.net.RegisterParam
import com.galnera.hlife.login.vm.SetUserInfoViewModel
import com.galnera.hlife.main.data.InitConfigData
import com.galnera.hlife.view.PermissionHintDialog
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.component.core.log.KLog
import com.component.core.utils.FileUtils
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import com.component.uibase.view.showDialog
import com.permissionx.guolindev.PermissionX
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SetUserInfoActivity : UiBaseActivity() {

    companion object {
        const val initialRequestCode = 0
    }

    lateinit var mDataBinding: ActivitySetUserInfoBinding
    lateinit var viewModel: SetUserInfoViewModel
    /**
     * Filled from the PHONE, CODE and PASSWORD extras (empty when an extra is missing) and sent
     * unchanged in the register request.
     */
    private var phone = ""
    private var verificationCode = ""
    private var password = ""

    private fun loadAvatar(imgPath: String?) {
        ImageLoader.loadImage(mDataBinding.shapeableImageView, imgPath, R.mipmap.ic_default_avatar)
    }

    override fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_set_user_info)
        viewModel =
            ViewModelProvider(this)[SetUserInfoViewModel::class.java].also { mDataBinding.viewModel = it }
        // Needed for onSelectSchoolEvent to receive school choices; finish and onDestroy undo it.
        EventBus.getDefault().register(this)

        verificationCode = intent.getStringExtra("CODE") ?: ""
        phone = intent.getStringExtra("PHONE") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""
        mDataBinding.ivBack.setClickWithLimit {
            finish()
        }

        mDataBinding.frameLayoutSecond.setOnClickListener(SetUserInfoCheckClickListener(this))

        mDataBinding.tvUserAgreement.setClickWithLimit {
            // Missing cached INIT_CONFIG does nothing; a null pact or link leaves the lambda early
            // via return@setClickWithLimit, so no web page opens.
            DataCacheManager.instance.get<InitConfigData>("INIT_CONFIG")?.let {
                DsWebViewActivity.start(this, it.pact?.userAgreement ?: return@setClickWithLimit, "", false)
            }
        }

        mDataBinding.tvPrivacyAgreement.setClickWithLimit {
            DataCacheManager.instance.get<InitConfigData>("INIT_CONFIG")?.let {
                DsWebViewActivity.start(this, it.pact?.privacyPolicy ?: return@setClickWithLimit, "", false)
            }
        }

        val ssb = SpannableString(getString(R.string.input_personal_name))
        // Sizes the whole hint at 16dp (second argument true), whatever text size the field uses.
        ssb.setSpan(AbsoluteSizeSpan(16, true), 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDataBinding.editText.hint = ssb
        mDataBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Caches the full current text on every change, so leaving and returning keeps the
                // typed name; null text is stored as "".
                DataCacheManager.instance.put("set_info_last_input_name", s?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        mDataBinding.checkBoxSecond.setOnCheckedChangeListener(SetUserInfoMaleCheckListener(this))
        mDataBinding.checkBoxThird.setOnCheckedChangeListener(SetUserInfoFemaleCheckListener(this))

        mDataBinding.layoutHead.setClickWithLimit {
            // The gallery opens only when both storage permissions are granted. Otherwise the
            // explanation dialog is shown and both permissions are requested, and the listener
            // receives that dialog and this activity.
            if (PermissionX.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                && PermissionX.isGranted(this, "android.permission.READ_EXTERNAL_STORAGE")
            ) {
                val intent = Intent()
                intent.action = Intent.ACTION_PICK
                intent.type = "image/*"
                // Request code 1 must match the check in onActivityResult, or the picked image is
                // ignored.
                startActivityForResult(intent, 1)
            } else {
                val permissionDialog = PermissionHintDialog(
                    "\u5b58\u50a8\u6743\u9650\u4f7f\u7528\u8bf4\u660e",
                    "\u8bfb\u53d6\u548c\u5b58\u50a8\u672c\u5730\u7167\u7247\uff0c\u6587\u4ef6\u7b49\u529f\u80fd"
                )
                permissionDialog.showDialog(supportFragmentManager)
                PermissionX.init(this)
                    .permissions(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                    .request(SetUserInfoPermissionListener(permissionDialog, this))
            }
        }

        mDataBinding.layoutSchool.setClickWithLimit {
            val intent = Intent(this, SelectSchoolActivity::class.java)
            intent.putExtra("SWITCH", false)
            startActivity(intent)
        }

        mDataBinding.layoutSchoolTime.setClickWithLimit {
            // onConfirmed is set on the dialog that showDialog returns, after it has been shown.
            SelectYearDialog().showDialog(supportFragmentManager)
                .also { it.onConfirmed = SelectYearCallback(this) }
        }

        mDataBinding.tvNext.setClickWithLimit {
            // The checkBoxFirst agreement box gates registration: unchecked only shows a toast and
            // sends nothing.
            if (mDataBinding.checkBoxFirst.isChecked) {
                showLoading()
                MobclickAgent.onEvent(this, "ev_regist_click")
                AnalyticsTracker.event("regist_click", null)
                // areaId is filled from userType, which holds the selected school's id, and
                // headPic from photoUrl, not the local selectPhotoPath. SetUserInfoCallback
                // receives the result.
                viewModel.registerUser(
                    RegisterParam()
                        .addParam("customerSex", viewModel.customerSex)
                        .addParam("areaId", viewModel.userType)
                        .addParam("areaName", viewModel.selectSchool.get())
                        .addParam("customerName", viewModel.userName.get())
                        .addParam("password", password)
                        .addParam("customerPhone", phone)
                        .addParam("verificationCode", verificationCode)
                        .addParam("sessionYear", viewModel.selectSchoolTime.get())
                        .addParam("headPic", viewModel.photoUrl), SetUserInfoCallback(this)
                )
            } else {
                "请先阅读并同意用户协议和隐私政策".toast()
            }
        }
    }

    // Restores the form state cached from an earlier visit
    override fun initData() {
        // Both avatar values default to "" when absent, so the checks below never see null from
        // the cache.
        viewModel.selectPhotoPath = DataCacheManager.instance.get("set_info_last_select_photo", "") ?: ""
        viewModel.photoUrl = DataCacheManager.instance.get("set_info_last_photo_url", "") ?: ""
        KLog.i("login_log", "${TAG}->initData() selectPhotoPath=${viewModel.selectPhotoPath} photoUrl=${viewModel.photoUrl}")

        // A cached uploaded URL wins over a local path: both cached loads the URL through
        // getImageUrl, only a path loads the file, and neither shows the default avatar.
        when {
            viewModel.photoUrl.isNullOrEmpty().not() -> {
                loadAvatar(ImageLoader.getImageUrl(viewModel.photoUrl))
            }
            viewModel.selectPhotoPath.isNotEmpty() -> {
                loadAvatar(viewModel.selectPhotoPath)
            }
            else -> {
                mDataBinding.shapeableImageView.setImageResource(R.mipmap.ic_default_avatar)
            }
        }

        // Sex code 1 checks checkBoxSecond and 2 checks checkBoxThird; the default 0 leaves both
        // unchecked.
        DataCacheManager.instance.get("set_info_last_select_sex", 0)?.let {
            viewModel.customerSex = it
            mDataBinding.checkBoxSecond.isChecked = it == 1
            mDataBinding.checkBoxThird.isChecked = it == 2
        }

        DataCacheManager.instance.get("set_info_last_input_name", "")?.let {
            viewModel.userName.set(it)
        }

        // The school is cached as the whole event object, so its id and name are restored
        // together.
        DataCacheManager.instance.get<SelectSchoolEvent>("set_info_last_select_school")?.let {
            viewModel.userType = it.id
            viewModel.selectSchool.set(it.areaName)
        }

        DataCacheManager.instance.get<String>("set_info_last_school_time")?.let {
            viewModel.selectSchoolTime.set(it)
        }
    }

    override fun finish() {
        super.finish()
        // Unregisters as soon as the screen is finishing, before onDestroy runs.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // The isRegistered check stops a second unregister when finish already did it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. A cancelled pick returns null data and leaves the previous
        // selectPhotoPath in place.
        if (requestCode == 1) {
            data?.data?.let {
                viewModel.selectPhotoPath = FileUtils.getImageFilePathByUri(applicationContext, it)
            }
            KLog.i("login_log", "${TAG}->onActivityResult() selectPhotoPath=${viewModel.selectPhotoPath}")
            // The local path is cached for the next visit.
            DataCacheManager.instance.put("set_info_last_select_photo", viewModel.selectPhotoPath)
            // The cached URL and photoUrl are cleared so initData and the register request no
            // longer use the earlier uploaded picture for this new choice.
            DataCacheManager.instance.remove("set_info_last_photo_url")
            viewModel.photoUrl = ""

            // A Uri that resolves to an empty path clears the image view and falls back to the
            // default avatar.
            if (viewModel.selectPhotoPath.isEmpty()) {
                "图片获取失败，请重新选择".toast()
                ImageLoader.clearView(this, mDataBinding.shapeableImageView)
                mDataBinding.shapeableImageView.setImageResource(R.mipmap.ic_default_avatar)
            } else {
                loadAvatar(viewModel.selectPhotoPath)
            }
        }
    }

    @Subscribe
    fun onSelectSchoolEvent(event: SelectSchoolEvent) {
        KLog.i("login_log", "${TAG}->onSelectSchoolEvent() event=$event")
        viewModel.selectSchool.set(event.areaName)
        viewModel.userType = event.id
        DataCacheManager.instance.put("set_info_last_select_school", event)
    }
}
