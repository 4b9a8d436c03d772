/*
 * Base Application that stores itself in the companion instance during onCreate and logs when the
 * whole process moves to the foreground or background. instance can only be read after onCreate
 * has run.
 */
package com.component.uibase

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.component.core.log.KLog

abstract class UiBaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // ON_START and ON_STOP from ProcessLifecycleOwner fire for the app as a whole, not for
        // each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifecycleObserver())
    }

    companion object {
        lateinit var instance: UiBaseApplication
            private set
    }

    inner class ApplicationLifecycleObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private fun onAppForeground() {
            KLog.i("UiBaseApplication", "onAppForeground()")
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onAppBackground() {
            KLog.i("UiBaseApplication", "onAppBackground()")
        }
    }
}
