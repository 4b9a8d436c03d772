/*
 * Lets the user edit their real name or their nickname, chosen by the INPUT_TYPE extra, and
 * returns the text as an EventBus event. initData reads inputType, so onIntent must run before it.
 * The stored value appears only as a hint, which leaves the field empty.
 */
package com.galnera.hlife.main.ui

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.galnera.hlife.R
import com.galnera.hlife.databinding.ActivityInputTextBinding
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.event.InputTextEvent
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.getNotNullText
import com.component.uibase.utils.hideKeyBoard
import com.component.uibase.utils.setClickWithLimit
import org.greenrobot.eventbus.EventBus
import kotlin.LazyThreadSafetyMode

/**
 * 编辑信息
 */
class InputTextActivity : UiBaseActivity() {
    lateinit var binding: ActivityInputTextBinding

    /**
     * inputType：1：修改姓名，2：修改昵称
     */
    var inputType = 0

    /**
     * 本地存储的用户信息缓存
     */
    private val userData: UserBean? by lazy(LazyThreadSafetyMode.NONE) {
        // Read from storage under USER_DATA on first access, and null when nothing is saved. The
        // NONE mode adds no locking, so only one thread should touch it.
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    override fun onIntent(intent: Intent) {
        super.onIntent(intent)

        // A missing extra leaves 0, and for 0 initData sets neither the hint nor the description.
        inputType = intent.getIntExtra("INPUT_TYPE", 0)

    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_input_text)
        binding.bar.ivBack.setClickWithLimit {
            binding.etInput.hideKeyBoard()
            finish()
        }
        binding.bar.tvRight.text = "保存"
        binding.bar.tvRight.visibility = View.VISIBLE
        binding.bar.tvRight.setClickWithLimit {
            // Empty input does nothing: no event is posted and the screen stays open.
            if (binding.etInput.getNotNullText().isNotEmpty()) {
                EventBus.getDefault().post(InputTextEvent(inputType, binding.etInput.getNotNullText()))
                binding.etInput.hideKeyBoard()
                finish()
            }
        }
    }

    override fun initData() {
        if (inputType == 1) {
            binding.etInput.hint = userData?.customerName
            binding.actionText.text = "真实姓名，有助于账号及交易对账管理"
        } else if (inputType == 2) {
            // An empty nickname shows a placeholder hint. A null nickname, or no stored user,
            // leaves the hint null.
            binding.etInput.hint = userData?.nickName?.let { if (it.isEmpty()) "一个没有呢称的人" else it }
            binding.actionText.text = "一个吸睛的呢称，有助于墙墙记住你哦〜"
        }
    }
}
