package com.galnera.hlife.web.view

import android.content.Context
import android.util.AttributeSet
import wendu.dsbridge.DWebView

/**
 * The app's DSBridge WebView: pages reach the native bridge objects added with addJavascriptObject.
 */
open class DsWebView(context: Context, attrs: AttributeSet) : DWebView(context, attrs)
