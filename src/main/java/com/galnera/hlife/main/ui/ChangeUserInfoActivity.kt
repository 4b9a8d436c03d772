/*
 * Shows and edits the stored user profile. initView builds the data-bound layout and gives each
 * row a gallery pick, a dialog or InputTextActivity, and initData fills the view model's
 * observable fields from the UserBean saved under "USER_DATA". Text edits come back as
 * InputTextEvent over EventBus and go out through viewModel.changeUserinfo. Its lambda writes the
 * change into the saved UserBean and posts UserInfoChangeEvent. A gallery image comes back in
 * onActivityResult and is uploaded by ChangeHeadPicCoroutine. initView must run before initData
 * and before any event, because both use the lateinit mDataBinding and viewModel.
 */
package com.galnera.hlife.main.ui

import android.content.Context
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.login.async.ChangeHeadPicCoroutine
import app.main.listener.AvatarUploadCallback
import app.main.listener.ImagePickPermissionCallback
import app.main.listener.SelectSexCallback
import app.main.listener.SelectYearCallback
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.databinding.ActivityChangeUserInfoBinding
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.login.dialog.SelectSexDialog
import com.galnera.hlife.login.dialog.SelectYearDialog
import com.galnera.hlife.login.vm.ChangeUserInfoViewModel
import com.galnera.hlife.main.event.InputTextEvent
import com.galnera.hlife.main.event.UserInfoChangeEvent
import com.galnera.hlife.view.PermissionHintDialog
import com.component.core.log.KLog
import com.component.core.utils.FileUtils
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.view.showDialog
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ChangeUserInfoActivity : UiBaseActivity() {

    lateinit var viewModel: ChangeUserInfoViewModel
    private lateinit var mDataBinding: ActivityChangeUserInfoBinding

    override fun initView() {

        // Registered once per initView. The matching unregister is in finish() or onDestroy(), so
        // the activity receives InputTextEvent only while it is running.
        EventBus.getDefault().register(this)

        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_user_info)
        // Obtained through ViewModelProvider, so the instance belongs to this activity's
        // ViewModelStore, and its viewModelScope is where the avatar upload runs.
        viewModel = ViewModelProvider(this).get(ChangeUserInfoViewModel::class.java)
        mDataBinding.viewModel = viewModel

        mDataBinding.ivBack.setClickWithLimit {
            finish()
        }

        mDataBinding.layoutHead.setClickWithLimit {
            // Both the read and the write storage permission must already be granted to go
            // straight to the gallery. If either is missing, the hint dialog is shown and both
            // permissions are requested together, with the dialog and this activity handed to
            // ImagePickPermissionCallback.
            if(
                ((PermissionX.isGranted(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        &&
                        (PermissionX.isGranted(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)))
                            ) {
                // 已有存储权限，直接打开相册选图（请求码 1）
                val intent = Intent()
                intent.action = Intent.ACTION_PICK
                intent.type = "image/*"
                startActivityForResult(intent, 1)
            }else {
                val permissionHintDialog = PermissionHintDialog("存储权限使用说明", "读取和存储本地照片，文件等功能")
                permissionHintDialog.showDialog(supportFragmentManager)
                val task = PermissionX.init(this)
                    .permissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                task.request(ImagePickPermissionCallback(
                    permissionHintDialog,
                    this
                ))
            }
        }

        mDataBinding.layoutName.setClickWithLimit {
            val intent = Intent(
                this,
                InputTextActivity::class.java
            )
            // The value 1 is the inputType that onInputTextEvent handles as a customerName change.
            intent.putExtra(
                "INPUT_TYPE",
                1
            )
            startActivity(intent)
        }

        mDataBinding.layoutNickName.setClickWithLimit {
            val intent = Intent(
                this,
                InputTextActivity::class.java
            )
            // The value 2 is the inputType that onInputTextEvent handles as a nickName change.
            intent.putExtra(
                "INPUT_TYPE",
                2
            )
            startActivity(intent)
        }

        mDataBinding.layoutPhone.setClickWithLimit {
        }

        mDataBinding.layoutSex.setClickWithLimit {
            val selectSexDialog = SelectSexDialog()
            // showDialog returns the dialog, so onConfirmed is assigned after the dialog is
            // already shown, and SelectSexCallback receives this activity.
            selectSexDialog.showDialog(supportFragmentManager).onConfirmed = SelectSexCallback(
                this
            )
        }

        mDataBinding.layoutSchoolTime.setClickWithLimit {
            val selectYearDialog = SelectYearDialog()
            selectYearDialog.showDialog(supportFragmentManager).onConfirmed = SelectYearCallback(
                this
            )
        }
    }

    override fun initData() {
        val userBean = DataSaveManager.get(
            "USER_DATA",
            UserBean::class.java,
            null
        )
        // Without a saved user the method returns before touching the head image or any field, so
        // the layout keeps its defaults.
        if (userBean == null) return

        // An empty userHeadPhoto falls back to the bundled default head. Otherwise the stored
        // value is turned into a URL by ImageLoader.getImageUrl.
        if (userBean.userHeadPhoto.isNotEmpty()) {
            loadHeadImage(ImageLoader.getImageUrl(userBean.userHeadPhoto))
        } else {
            mDataBinding.ivHead.setImageResource(R.mipmap.login_default_head)
        }

        // Fields are filled crosswise from the bean: nickname from areaName, address from
        // customerName, school from nickName, and grade from customerPhone. onInputTextEvent keeps
        // the same pairing when it updates address and school.
        viewModel.nickname.set(userBean.areaName)
        viewModel.address.set(userBean.customerName)
        viewModel.school.set(userBean.nickName)
        viewModel.grade.set(userBean.customerPhone)
        // Only customerSex "1" shows 男. Any other value, including an empty one, shows 女.
        viewModel.major.set(if (userBean.customerSex == "1") "男" else "女")
        // sessionYear is shown with " 年" appended, so an empty sessionYear still displays the
        // suffix.
        viewModel.birthday.set(userBean.sessionYear + " 年")
    }

    fun loadHeadImage(headUrl: String?) {
        // login_default_head is passed as the fallback image, the same resource initData sets when
        // no photo is stored.
        ImageLoader.loadImage(
            mDataBinding.ivHead,
            headUrl,
            R.mipmap.login_default_head
        )
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        // Only request code 1 is handled, the gallery pick started from the layoutHead click.
        // Other codes fall through with nothing done beyond the super call.
        when (requestCode) {
            // 相册选图返回
            1 -> {
                val photoPath = FileUtils.getImageFilePathByUri(applicationContext, data?.data)
                KLog.i("login_log", TAG + "->onActivityResult() photoPath=" + photoPath)
                // An empty path gives no loading indicator and no upload.
                if (photoPath.isNotEmpty()) {

                    showLoading()

                    val callback = AvatarUploadCallback(this)
                    KLog.d("login_log", viewModel.TAG + "->registerUser() selectPhotoPath=" + photoPath)
                    // The upload runs in viewModelScope on the main dispatcher. The launch's own
                    // scope is passed to Run, and AvatarUploadCallback holds this activity for the
                    // outcome.
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        ChangeHeadPicCoroutine(viewModel, callback, photoPath).Run(this)
                    }
                }
            }
        }
    }

    @Subscribe
    fun onInputTextEvent(event: InputTextEvent) {
        // inputType 1 edits customerName, and the request also carries customerId, loginAccount as
        // phoneAccount, and the current customerSex. If no user is saved these values are null,
        // and the lambda then only updates the displayed address.
        if (event.inputType == 1) {
            val param = ApiRequestParam()
            val userBean = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
            param.addParam("customerName", event.inputText)
            param.addParam("customerId", userBean?.customerId)
            param.addParam("phoneAccount", userBean?.loginAccount)
            param.addParam("customerSex", userBean?.customerSex)
            // Inside the lambda, the userBean read before the request is changed, saved back under
            // "USER_DATA", and UserInfoChangeEvent is posted for other subscribers.
            viewModel.changeUserinfo(param) {
                viewModel.address.set(event.inputText)
                if (userBean != null) {
                    userBean.customerName = event.inputText
                    DataSaveManager.put("USER_DATA", userBean)
                    EventBus.getDefault().post(UserInfoChangeEvent())
                }
            }
        } else if (event.inputType == 2) {
            val param = ApiRequestParam()
            val userBean = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
            param.addParam("nickName", event.inputText)
            param.addParam("customerName", userBean?.customerName)
            param.addParam("customerId", userBean?.customerId)
            param.addParam("phoneAccount", userBean?.loginAccount)
            param.addParam("customerSex", userBean?.customerSex)
            viewModel.changeUserinfo(param) {
                viewModel.school.set(event.inputText)
                if (userBean != null) {
                    userBean.nickName = event.inputText
                    DataSaveManager.put("USER_DATA", userBean)
                    EventBus.getDefault().post(UserInfoChangeEvent())
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // The isRegistered check skips a second unregister when finish() has already removed the
        // subscription.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    companion object {

        /**
         * Starts the screen with no extras, since initData reads all displayed values from the
         * stored "USER_DATA".
         */
        fun start(context: Context) {
            val intent = Intent(
                context,
                ChangeUserInfoActivity::class.java
            )
            context.startActivity(intent)
        }
    }
}
