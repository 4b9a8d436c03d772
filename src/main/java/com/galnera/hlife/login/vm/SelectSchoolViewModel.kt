package com.galnera.hlife.login.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.login.async.AreaChangeCoroutine
import app.login.async.schoolListSuspendLambda
import app.login.net.LoginRepository
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.SchoolBean
import com.galnera.hlife.login.bean.UserBean
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.launch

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

    /**
     * Loads the schools for useType (0 choose, 1 switch); the callback gets them with a title row
     * before each index group.
     */
    fun getSchools(useType: Int, callback: OnDataCallback<List<SchoolBean>>) {
        viewModelScope.launch { schoolListSuspendLambda(this@SelectSchoolViewModel, useType, callback) }
    }

    /**
     * Moves the user to the school areaId; the callback gets the re-issued user.
     */
    fun doSwitchSchool(areaId: Int, callback: OnDataCallback<UserBean>) {
        viewModelScope.launch { AreaChangeCoroutine(this@SelectSchoolViewModel, areaId, callback).Run(this) }
    }

    /**
     * Schools whose name contains text, each index group led by its title row; provinces gets the
     * indexes of the groups found.
     */
    fun search(text: String): List<SchoolBean> {
        provinces.clear()
        val result = mutableListOf<SchoolBean>()
        schools.filter { it.areaName?.contains(text) == true }.groupBy { it.initial }.forEach { (initial, found) ->
            provinces.add(initial ?: "")
            result.add(SchoolBean().also { it.isTitle = true; it.initial = initial })
            result.addAll(found)
        }
        return result
    }

    override fun onCleared() {
        super.onCleared()
    }
}
