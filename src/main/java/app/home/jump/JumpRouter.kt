/*
 * Routes a click payload by its numeric type: 2 decodes a JumpData page name into an in-app
 * screen, 0 opens a web page from a url map, and 1 launches a WeChat mini program from a parameter
 * map. openPage forwards to openRoute with quickButton set to false. quickButton is passed to the
 * service screens, and for blow and bath it also turns on a slide-in transition. A null context or
 * type, empty json, an unknown type or an unknown page name does nothing, and the caller gets no
 * result either way.
 */
package app.home.jump

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.gson.GsonBuilder
import com.galnera.hlife.R
import com.galnera.hlife.constant.ServerEnum
import com.galnera.hlife.function.ui.BathActivity
import com.galnera.hlife.function.ui.BlowActivity
import com.galnera.hlife.function.ui.DrinkWaterActivity
import com.galnera.hlife.function.ui.LaundryActivity
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.event.HomeTabChangeEvent
import com.galnera.hlife.main.manager.JumpData
import com.galnera.hlife.main.ui.CommunityDetailsActivity
import com.galnera.hlife.main.ui.PromotionDetailsActivity
import com.galnera.hlife.pay.ui.RechargeActivity
import com.galnera.hlife.postdetail.PostDetailActivity
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.component.storage.mmkv.DataSaveManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class JumpRouter {

    /**
     * Because quickButton is false here, service screens open without the quick-entry flag or
     * transition.
     */
    fun openPage(context: Context?, type: Int?, json: String?, webUrlParam: String = "") {
        openRoute(context, type, json, false, webUrlParam)
    }

    /**
     * 打开页面
     */
    fun openRoute(
        context: Context?,
        type: Int?,
        json: String?,
        quickButton: Boolean,
        webUrlParam: String,
    ) {
        if (context == null || type == null) return
        if (json.isNullOrEmpty()) return
        if (type == 2) {
            // Nothing here catches Gson's exception for malformed json, so it reaches the caller.
            val jumpData = GsonBuilder().create().fromJson(json, JumpData::class.java)
            if (jumpData?.page != null) {
                if (jumpData.page == "recharge") {
                    RechargeActivity.start(context)
                } else if (jumpData.page == "service") {
                    // serviceId is text and is compared with each ServerEnum id turned into text;
                    // an id that matches none of these opens nothing.
                    val type1 = jumpData.serviceId
                    if (type1 != null) {
                        // Both laundry variants open LaundryActivity, and both drinking-water
                        // variants open DrinkWaterActivity.
                        if (type1 == ServerEnum.LAUNDRY.id.toString()) { // 洗衣
                            LaundryActivity.start(context, quickButton)
                        } else if (type1 == ServerEnum.BLUETOOTH_LAUNDRY.id.toString()) { // 蓝牙洗衣
                            LaundryActivity.start(context, quickButton)
                        } else if (type1 == ServerEnum.DRINKING_WATER.id.toString()) { // 饮水
                            DrinkWaterActivity.launch(context, quickButton)
                        } else if (type1 == ServerEnum.WALL_MOUNTED_DRINKING_WATER.id.toString()) { // 壁挂式饮水
                            DrinkWaterActivity.launch(context, quickButton)
                        } else if (type1 == ServerEnum.BLOW.id.toString()) { // 吹风机
                            // Blow and bath build their intents here and pass quickButton as the
                            // QUICK_BUTTON extra.
                            context.startActivity(Intent(context, BlowActivity::class.java).apply {
                                this.putExtra("QUICK_BUTTON", quickButton)
                            })
                            // overridePendingTransition needs an Activity, so with any other
                            // Context the default animation is used.
                            if (quickButton && context is Activity) {
                                // 快捷入口的转场动画
                                context.overridePendingTransition(R.anim.base_slide_top_in, R.anim.base_stay_alpha)
                            }
                        } else if (type1 == ServerEnum.BATH.id.toString()) { // 洗澡
                            context.startActivity(Intent(context, BathActivity::class.java).apply {
                                this.putExtra("QUICK_BUTTON", quickButton)
                            })
                            if (quickButton && context is Activity) {
                                // 快捷入口的转场动画
                                context.overridePendingTransition(R.anim.base_slide_top_in, R.anim.base_stay_alpha)
                            }
                        }
                    }
                } else if (jumpData.page == "community") {
                    // Community ids are widened to Long, while post ids below are passed to
                    // PostDetailActivity.open as Int.
                    val id = jumpData.data?.id
                    if (id != null) {
                        CommunityDetailsActivity.open(context, id.toLong())
                    }
                } else if (jumpData.page == "activity") {
                    val id = jumpData.data?.id
                    if (id != null) {
                        // PromotionDetailsActivity is started directly, with the id under the
                        // extra key id.
                        val intent = Intent(context, PromotionDetailsActivity::class.java)
                        intent.putExtra("id", id.toLong())
                        context.startActivity(intent)
                    }
                } else if (jumpData.page == "post") {
                    val id = jumpData.data?.id
                    if (id != null) {
                        PostDetailActivity.open(context, id.toInt())
                    }
                } else if (jumpData.page == "communityTab") {
                    // No screen is started here: the event goes to the default EventBus and takes
                    // effect only through a registered subscriber.
                    val tabIndex = jumpData.data?.type?.toInt()
                    if (tabIndex != null) {
                        EventBus.getDefault().post(HomeTabChangeEvent(tabIndex, true))
                    }
                } else if (jumpData.page == "tab") {
                    val tab = jumpData.data?.name
                    if (tab != null) {
                        // The tab name goes to MainActivity as the tabName extra.
                        context.startActivity(Intent(context, MainActivity::class.java).apply {
                            this.putExtra("tabName", tab)
                        })
                    }
                }
            }
        } else if (type == 0) {
            // The json must be a flat object of string values, because UrlParamsTypeToken gives
            // Gson a Map<String, String> target.
            var param = GsonBuilder()
                .create()
                .fromJson<Map<String, String>>(json, UrlParamsTypeToken().type)
            // Only a non-empty url opens a page; title defaults to empty text, and fullScreen is
            // true only for the exact text true.
            if (param.isNullOrEmpty() == false && param.containsKey("url")) {
                val url = param["url"]
                if (!url.isNullOrEmpty()) {
                    var pageUrl = url
                    // webUrlParam is appended before user info, so any ? it contains decides the
                    // separator chosen below.
                    if (webUrlParam.isNotEmpty()) {
                        pageUrl += webUrlParam
                    }
                    val title = param["title"] ?: ""
                    val fullScreen =
                        param["fullScreen"] == "true"
                    val addUserInfo = param["addUserInfo"] ?: ""
                    if (addUserInfo == "true") {
                        val userData = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
                        // Example: page becomes page?areaId=A&userId=C, while page?x=1 becomes
                        // page?x=1&areaId=A&userId=C, using the saved USER_DATA user.
                        pageUrl += if (pageUrl.indexOf("?") == -1) "?" else "&"
                        pageUrl += "areaId=${userData?.areaId}&userId=${userData?.customerId}"
                    }
                    DsWebViewActivity.start(context, pageUrl, title, fullScreen)
                }
            }
        } else if (type == 1) {
            val param = GsonBuilder().create().fromJson<Map<String, String>>(
                json,
                MiniProgramParamsTypeToken().type
            )
            // Decoded as in the url branch; username and path default to empty text.
            if (param.isNullOrEmpty() == false) {
                val userName = param["username"] ?: ""
                val path = param["path"] ?: ""
                // Example: a miniProgramType of 2 gives 2, while a missing or non-numeric value
                // such as abc gives 0.
                val mpType = (param["miniProgramType"] ?: "").toIntOrNull() ?: 0
                // A new WeChat API object is created for each launch, using the app id given here.
                val wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                val req = WXLaunchMiniProgram.Req()
                req.userName = userName;
                req.path = path;
                req.miniprogramType = mpType
                wxApi.sendReq(req);
            }
        }
    }

}
