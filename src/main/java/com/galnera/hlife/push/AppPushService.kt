package com.galnera.hlife.push

import com.igexin.sdk.PushService

/**
 * خدمة الدفع
 */
class AppPushService : PushService() {
}
