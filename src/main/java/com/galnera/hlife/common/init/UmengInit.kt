/*
 * Initializes the analytics SDK in two steps, preInit then init. init runs its full setup at most
 * once, and only after the protocol flag is true.
 */
package com.galnera.hlife.common.init

import android.util.Log
import com.component.core.log.KLog
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.ContextManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * umeng集成
 * 使用注意：
 * preInit()和init()均需要在app的onCreate()里调用，其中init()最好在用户同意协议后再调用，
 * 但在调用的时候需要保证preInit()先被调用了！
 */
object UmengInit {

    var inited = false

    /**
     * 预初始化实际上只加载了几个友盟的基础so，所以不用太担心卡主线程，如果担心可以设置子线程，初始化的时候忽略即可
     */
    fun preInit(){
        UMConfigure.preInit(ContextManager.applicationContext(),"YOUR_UMENG_APP_KEY","")
        Log.i("start_log","UmengInit->preInit() channel=${""}")
    }

    /**
     * init方法就比较重要了，它包含了友盟的核心库初始化
     */
    @Synchronized
    fun init(){
        KLog.d("start_log","UmengInit:init:in")
        // inited is set only after UMConfigure.init runs with agreement, so calls made before
        // agreement fall through and can retry later. @Synchronized keeps concurrent calls from
        // initializing twice. Page collection is switched to manual on every pass that reaches it.
        if(inited){
            return
        }
        val agreeProtocol = DataSaveManager.getBoolean("IS_AGREE_PROTOCOL", false)
        KLog.i("start_log","UmengInit->init() agreeProtocol=$agreeProtocol")
        if(agreeProtocol){
            UMConfigure.init(ContextManager.applicationContext(),"YOUR_UMENG_APP_KEY","",UMConfigure.DEVICE_TYPE_PHONE,"")
            inited = true
        }

        // 页面统计模式改为手动调用
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        KLog.d("start_log","UmengInit:init:out")
    }
}
