/*
 * Wraps PushManager for push setup. checkSo and init return this so start-up can chain them. init
 * starts the SDK only after the user has agreed to the protocol and caches the client id, and
 * other methods read or open notification permission. The companion's setAppBadge picks a badge
 * call by ROM type; on Samsung it sends a launcher broadcast that needs the launch activity's
 * class name from the package manager.
 */
package com.galnera.hlife.common.init

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import com.component.core.log.KLog
import com.component.core.utils.OSUtils
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.ContextManager
import com.igexin.sdk.PushManager
import java.io.File

/**
 * push初始化
 */
class PushInit{

    fun checkSo(): PushInit{
        try {
            // Only logs whether the extension library exists in the app's native library
            // directory. A null context makes the path's prefix the text "null", and any error is
            // printed rather than thrown.
            val file = File("${ContextManager.applicationContext()?.applicationInfo?.nativeLibraryDir}${File.separator}libgetuiext3.so")
            KLog.i("push_log","PushInit->checkSo() libgetuiext3.so exist=${file.exists()}")
        }catch (e: Throwable){
            e.printStackTrace()
        }

        return this
    }

    fun init(): PushInit{
        // Defaults to false, so the SDK is not initialized until the agreement flag is saved. The
        // debug logger and client-id lookup below still run either way.
        val agreeProtocol = DataSaveManager.getBoolean("IS_AGREE_PROTOCOL", false)
        KLog.i("push_log","PushInit->init() agreeProtocol=$agreeProtocol")
        if(agreeProtocol){
            // SDK初始化，第三方程序启动时，都要进行SDK初始化工作
            try {
                PushManager.getInstance().initialize(ContextManager.applicationContext())
            }catch (e: Throwable){
                e.printStackTrace()
            }

        }
        // 输出推送SDK日志
        PushManager.getInstance().setDebugLogger(ContextManager.applicationContext()) { s -> KLog.i("push_log","PushInit->$s") }
        // Only a non-null, non-empty client id is stored under push_cid, so an earlier saved id
        // survives when the lookup returns nothing.
        val cid = PushManager.getInstance().getClientid(ContextManager.applicationContext())
        KLog.d("push_log","PushInit-> cid=$cid")
        if(null != cid && cid.isNotEmpty()){
            DataSaveManager.putString("push_cid" , cid)
        }

        return this
    }

    /**
     * 检查通知权限是否开启
     */
    fun checkNotificationEnabled(): Boolean {
        val notificationsEnabled = PushManager.getInstance().areNotificationsEnabled(ContextManager.applicationContext())
        KLog.d("push_log","PushInit-> notificationsEnabled=${notificationsEnabled}")
        return  notificationsEnabled
    }

    /**
     * 打开通知权限设置
     */
    fun openNotificationSetting(context: Context?){
        // A null context is ignored rather than passed on.
        if(null == context ){
            return
        }
        PushManager.getInstance().openNotification(context)
    }

    private fun isNotificationEnabled(context: Context): Boolean {
        val manager = NotificationManagerCompat.from(context)
        return manager.areNotificationsEnabled()
    }

    companion object{
        /**
         * Returns silently for a null context, and unmatched ROM types set no badge. Any exception
         * from the SDK or OSUtils is printed and swallowed, so callers never see a failure.
         */
        fun setAppBadge(num: Int,context: Context?){
            if(null == context){
                return
            }
            try {
                val rom = OSUtils.getRomType()
                KLog.d("push_log","PushInit->setAppBadge()  rom=${rom} num=${num}")
                when(rom){

                    /**
                     * vivo角标
                     */
                    OSUtils.ROM.FuntouchOS -> {
                        PushManager.getInstance().setVivoAppBadgeNum(num)
                    }
                    /**
                     * oppo角标
                     */
                    OSUtils.ROM.ColorOS -> {
                        PushManager.getInstance().setOPPOBadgeNum(num)
                    }
                    /**
                     * 华为角标
                     */
                    OSUtils.ROM.EMUI -> {
                        PushManager.getInstance().setHwBadgeNum(context,num)
                    }
                    /**
                     * 三星角标
                     */
                    OSUtils.ROM.SamSung -> {
                        setSamsungBadge(num,context)
                    }
                    else ->{

                    }
                }
            }catch (e: Throwable){
                e.printStackTrace()
            }
        }

        /**
         * 获取桌面启动类
         */
        private fun getLauncherClassName(context: Context): String{
            val name = getLauncherComponentName(context)
            // Empty string when the package has no launch intent or component, which makes
            // setSamsungBadge stop before broadcasting.
            return name?.className ?: ""
        }

        /**
         * Returns false when there is no context, the launcher class name is empty or sending
         * fails. Returns true once the broadcast is sent, which says nothing about whether a
         * launcher handled it.
         */
        private fun setSamsungBadge(num: Int,context: Context?): Boolean{
            if(null == context){
                return false
            }
            return try {
                val className = getLauncherClassName(context)
                if(TextUtils.isEmpty(className)){
                    return false
                }
                val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                intent.putExtra("badge_count",num)
                intent.putExtra("badge_count_package_name",context.packageName)
                intent.putExtra("badge_count_class_name",className)
                context.sendBroadcast(intent)
                true
            }catch (e: Throwable){
                e.printStackTrace()
                false
            }
        }

        /**
         * 获取桌面启动的ComponentName
         */
        private fun getLauncherComponentName(context: Context): ComponentName? {
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            return intent?.component
        }
    }
}
