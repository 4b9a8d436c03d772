package com.galnera.hlife.report

import app.analytics.ApiErrorUploader
import com.galnera.hlife.base.ApiRequestParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Sends an API error report to the log host's "error" path without blocking the caller.
 */
object ApiErrorReporter {
    fun report(params: ApiRequestParam) {
        GlobalScope.launch(Dispatchers.IO) { ApiErrorUploader(params) }
    }
}
