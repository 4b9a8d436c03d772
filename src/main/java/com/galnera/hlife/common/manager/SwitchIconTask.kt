package com.galnera.hlife.common.manager

import com.galnera.hlife.base.BaseBean

/**
 * description :图标切换任务模型
 */
data class SwitchIconTask(
    val launcherComponentClassName: String,
    val aliasComponentClassName: String,
    val areaId: Int
) : BaseBean()
