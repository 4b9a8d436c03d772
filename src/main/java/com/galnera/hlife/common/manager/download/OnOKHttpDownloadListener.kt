/*
 * Callbacks a download reports through: start, progress against total, the saved path, or an
 * error.
 */
package com.galnera.hlife.common.manager.download

interface OnOKHttpDownloadListener {

    /*开始*/
    fun onStart()

    /*进行*/
    fun onProgress(progress: Long, total: Long)

    /*完成*/
    fun onSuccess(path: String)

    /*失败*/
    fun onError(code: Int, msg: String)
}
