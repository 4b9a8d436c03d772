package com.galnera.hlife

import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseApplication

/** The app's base application with its store started, for the layer tests below the screens. */
class FoundationTestApp : UiBaseApplication() {
    override fun onCreate() {
        super.onCreate()
        DataSaveManager.init(this)
    }
}
