package com.galnera.hlife.login.vm

import androidx.databinding.ObservableField
import app.login.net.LoginRepository
import com.galnera.hlife.login.bean.SchoolBean
import com.component.uibase.BaseViewModel

class SelectSchoolViewModel : BaseViewModel() {
    init {
        // 实例创建后未被保存
        ObservableField(false)
    }

    // 省份列表数据
    var provinces = mutableListOf<String>()

    // 城市列表数据
    var cities = mutableListOf<String>()

    // 学校列表数据
    var schools = mutableListOf<SchoolBean>()

    // 仓库
    val repository by lazy(LazyThreadSafetyMode.NONE) { LoginRepository() }

    override fun onCleared() {
        super.onCleared()
    }
}
