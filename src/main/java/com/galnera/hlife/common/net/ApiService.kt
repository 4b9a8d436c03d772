/*
 * Declares the app's Retrofit endpoints as suspend functions, grouped by feature. Every call but
 * download returns the shared ApiResponse wrapper, typed with its data bean or with Any where no
 * data type is mapped. download instead returns a raw Response<ResponseBody> marked @Streaming, so
 * the body is read from the connection rather than buffered, and whoever reads it must close it.
 * GET calls pass parameters as @Query. POST calls take a JsonObject body built by the caller. The
 * three event calls take their whole target through @Url.
 */
package com.galnera.hlife.common.net

import com.google.gson.JsonObject
import com.galnera.hlife.common.bean.OssStsBean
import com.galnera.hlife.function.data.DeviceBean
import com.galnera.hlife.function.data.DevicesLastUsedListBean
import com.galnera.hlife.function.data.DevicesPositionsBean
import com.galnera.hlife.function.data.LaunderDeviceBean
import com.galnera.hlife.function.data.LaundryCreateOrderBean
import com.galnera.hlife.function.data.LaundryDeviceDetailBean
import com.galnera.hlife.login.bean.SchoolBean
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.ActivityDetailData
import com.galnera.hlife.main.data.ActivityListData
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.data.CommunityDetailData
import com.galnera.hlife.main.data.CommunityListData
import com.galnera.hlife.main.data.FirstCategoryMessage
import com.galnera.hlife.main.data.GroupListData
import com.galnera.hlife.main.data.HomeData
import com.galnera.hlife.main.data.MessageInfoData
import com.galnera.hlife.main.data.MessageReadReportData
import com.galnera.hlife.main.data.PostInteraction
import com.galnera.hlife.main.data.PostListData
import com.galnera.hlife.main.data.PostSummaryData
import com.galnera.hlife.main.data.TopicListData
import com.galnera.hlife.pay.data.ConsumeOrderInfoBean
import com.galnera.hlife.pay.data.ConsumeOrderListBean
import com.galnera.hlife.pay.data.FirstRechargeRankData
import com.galnera.hlife.pay.data.PayOrderData
import com.galnera.hlife.pay.data.PayOrderQueryResult
import com.galnera.hlife.pay.data.RechargeOrderInfoBean
import com.galnera.hlife.pay.data.RechargeOrderListBean
import com.galnera.hlife.pay.data.RechargeRankData
import com.galnera.hlife.pay.data.UserBalanceBean
import com.component.network.entity.ApiResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    /**
     * Compile-time constants read elsewhere as ApiService.NAME; none of the methods below refer to
     * them.
     */
    companion object {
        const val KEY_DATA = "data"

        const val KEY_BASE_URL = "base_url"
        const val KEY_BASE_IMAGE_URL = "base_image_url"
        const val KEY_BASE_LOG_URL = "base_log_url"

        /**
         * The two API hosts have no trailing slash while DEFAULT_LOG_URL_HOST has one, so code
         * joining paths onto them must allow for both forms.
         */
        const val INIT_BASE_DEBUG_URL = "https://alpha-api.service.example"
        const val INIT_BASE_URL = "https://api.service.example"
        const val DEFAULT_LOG_URL_HOST = "https://log.service.example/"
    }

    /*************************Domain Config [start]******************************/

    @GET("/hlifecore/bgys/devices/lastused/v1.0")
    suspend fun devicesLastUsed(
        @Query("customerId") customerId: Long?,
        @Query("areaId") areaId: Int?
    ): ApiResponse<DevicesLastUsedListBean>

    @POST("/hlifecore/bgys/devices/open/v1.0")
    suspend fun devicesOpen(
        @Body body: JsonObject
    ): ApiResponse<Any>

    /*************************Domain Config [end]******************************/

    /*************************Device [start]******************************/


    @GET("/hlifecore/laundry/devices/state/v1.0")
    suspend fun laundryDevices(
        @Query("customerId") customerId: Long?,
        @Query("status") status: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("positionId") positionId: String?,
        @Query("areaId") areaId: Int?
    ): ApiResponse<LaunderDeviceBean>

    /**
     * Same customerId/areaId pair as the lastused call; a null for either leaves that parameter
     * out of the query.
     */
    @GET("/hlifecore/laundry/devices/position/v1.0")
    suspend fun laundryDevicesPosition(
        @Query("customerId") customerId: Long?,
        @Query("areaId") areaId: Int?
    ): ApiResponse<DevicesPositionsBean>

    /**
     * The JsonObject is sent as is; the interface puts no check on which fields the caller adds.
     */
    @POST("/hlifecore/laundry/order/create/v1.0")
    suspend fun laundryOrderCreate(
        @Body body: JsonObject
    ): ApiResponse<LaundryCreateOrderBean>

    /**
     * A GET that carries its flags as nullable Ints; only the non-null ones reach the query
     * string.
     */
    @GET("/hlifecore/laundry/order/pay/v1.0")
    suspend fun laundryOrderPay(
        @Query("orderCode") orderCode: String?,
        @Query("isOpenBluetooth") isOpenBluetooth: Int?,
        @Query("triggerMode") triggerMode: Int?
    ): ApiResponse<Any>

    /**
     * Retrofit adds query parameters in declaration order and skips nulls:
     * laundryDevicesDetail(null, 3, "A1") requests ?areaId=3&deviceCode=A1.
     */
    @GET("/hlifecore/laundry/device/detail/v1.0")
    suspend fun laundryDevicesDetail(
        @Query("customerId") customerId: Long?,
        @Query("areaId") areaId: Int?,
        @Query("deviceCode") deviceCode: String?
    ): ApiResponse<LaundryDeviceDetailBean>

    /*************************Device [end]******************************/

    /*************************Drink [start]******************************/

    @GET("/hlifecore/drink/device/get/v1.0")
    suspend fun getDrinkDevice(
        @Query("code") code: String?,
        @Query("areaId") areaId: Int?
    ): ApiResponse<DeviceBean>

    /*************************Drink [end]******************************/

    /*************************Login s[start]******************************/

    @POST("/hlifeuser/login/v1.0")
    suspend fun login(
        @Body body: JsonObject
    ): ApiResponse<UserBean>

    /**
     * Takes no parameters, so anything identifying the session has to travel outside this method's
     * arguments.
     */
    @GET("/hlifeuser/logout/v1.0")
    suspend fun logout(
    ): ApiResponse<Any>

    /**
     * Data is typed Any, so only the wrapper's own fields carry a usable result.
     */
    @POST("/hlifeuser/register/v1.0")
    suspend fun register(
        @Body body: JsonObject
    ): ApiResponse<Any>

    /**
     * businessNum is the only non-null parameter and is always sent; the other seven drop out
     * whenever they are null. The reply's data is a plain string-to-string map.
     */
    @GET("/hlifeuser/common/phone/code/v2.0")
    suspend fun phoneCode(
        @Query("cellphone") cellphone: String?,
        @Query("codeNum") codeNum: Int?,
        @Query("businessNum") businessNum: Int,
        @Query("sig") sig: String?,
        @Query("sessionId") sessionId: String?,
        @Query("token") token: String?,
        @Query("scene") scene: String?,
        @Query("appKey") appKey: String?
    ): ApiResponse<Map<String, String>>

    /**
     * useType is a non-null Int and always sent; data is a map from string keys to school lists,
     * so callers pick a key before reading SchoolBean items.
     */
    @GET("/hlifeuser/common/school/areas/v1.0")
    suspend fun schoolAreas(
        @Query("useType") useType: Int
    ): ApiResponse<Map<String, List<SchoolBean>>>

    @GET("/hlifeuser//area/change/v1.0")
    suspend fun areaChange(
        @Query("areaId") areaId: Int?
    ): ApiResponse<UserBean>

    /**
     * The profile, password, hardware password and phone updates below all share this shape: a
     * caller-built JsonObject in, an untyped ApiResponse<Any> out.
     */
    @POST("/hlifeuser/userinfo/update/v1.0")
    suspend fun changeUserinfo(
        @Body body: JsonObject
    ): ApiResponse<Any>

    @POST("/hlifeuser/password/forgot/v1.0")
    suspend fun passwordForgot(
        @Body body: JsonObject
    ): ApiResponse<Any>

    @POST("/hlifeuser/hardware/pwd/change/v1.0")
    suspend fun hardwarePwdChange(
        @Body body: JsonObject
    ): ApiResponse<Any>

    @POST("/hlifeuser/password/change/v1.0")
    suspend fun passwordChange(
        @Body body: JsonObject
    ): ApiResponse<Any>


    @POST("/hlifeuser/phone/change/v1.0")
    suspend fun phoneChange(
        @Body body: JsonObject
    ): ApiResponse<Any>


    /*************************Login [end]******************************/

    /*************************Home s[start]******************************/

    @GET("/hlifeproxy/home/v2.0")
    suspend fun home(
        @Query("areaId") areaId: Int?
    ): ApiResponse<HomeData>

    /**
     * No parameters; the balance list comes back under a string key of the data map.
     */
    @GET("/hlifetrade/mine/balance/v1.0")
    suspend fun mineBalance(): ApiResponse<Map<String, List<UserBalanceBean>>>

    /*************************Home [end]******************************/


    /*************************User Reocrd s[start]******************************/

    @GET("/hlifetrade/mine/recharge/orders/v1.0")
    suspend fun rechargeOrders(
        @Query("page") page: Int?,
        @Query("customerId") customerId: Long,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<Map<String, List<RechargeOrderListBean>>>

    /**
     * Recharge details are looked up by a String orderNum, while consume details below use a Long
     * id.
     */
    @GET("/hlifetrade/recharge/order/detail/v1.0")
    suspend fun rechargeOrderDetail(
        @Query("orderNum") orderNum: String?
    ): ApiResponse<RechargeOrderInfoBean>

    /**
     * Paged by lastOrderId where rechargeOrders uses a page number; a null lastOrderId leaves it
     * out of the query, while customerId and pageSize are non-null and always sent.
     */
    @GET("/hlifetrade/mine/consume/orders/v1.0")
    suspend fun consumeOrders(
        @Query("lastOrderId") lastOrderId: Long?,
        @Query("customerId") customerId: Long,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<Map<String, List<ConsumeOrderListBean>>>

    @GET("/hlifetrade/consume/order/detail/v1.0")
    suspend fun consumeOrderDetail(
        @Query("id") id: Long?
    ): ApiResponse<ConsumeOrderInfoBean>

    /**
     * Keyed by areaId and returns lists in a string-keyed map; the force variant below takes no
     * area and returns a single FirstRechargeRankData.
     */
    @GET("/hlifeproxy/recharge/ladder/v1.0")
    suspend fun rechargeRankConfig(
        @Query("areaId") areaId: Int?
    ): ApiResponse<Map<String, List<RechargeRankData>>>

    @GET("/hlifeproxy/recharge/ladder/force/v1.0")
    suspend fun firstRechargeRankConfig(
    ): ApiResponse<FirstRechargeRankData>

    /*************************User Reocrd [end]******************************/

    /************************** Pay Order s[start]******************************/

    @POST("/hlifetrade/recharge/order/create/v1.0")
    suspend fun orderSubmit(
        @Body body: JsonObject
    ): ApiResponse<PayOrderData>

    /**
     * Same body style as orderSubmit but returns PayOrderQueryResult, so a submit is typically
     * followed by this call with values from PayOrderData.
     */
    @POST("/hlifetrade/recharge/order/query/v1.0")
    suspend fun orderQuery(
        @Body body: JsonObject
    ): ApiResponse<PayOrderQueryResult>

    /**
     * Sits in the pay-order block, yet it posts to the proxy service rather than the trade service
     * used by the two calls above.
     */
    @POST("/hlifeproxy/getui/user/associate/v1.0")
    suspend fun associate(
        @Body body: JsonObject
    ): ApiResponse<Any>

    /************************** Pay Order [end]******************************/

    /**************Business Config s [start]****************************/

    @GET("/hlifeproxy/business/config/v2.0")
    suspend fun businessConfig(
    ): ApiResponse<BusinessConfigData>

    /**************Business Config [end]****************************/

    /*************************Id Bar Config s[start]******************************/

    @GET("/hlifecore/idbar/flush/v1.0")
    suspend fun idBarFlush(): ApiResponse<Map<String, String>>


    /*************************Id Bar Config [end]******************************/

    /*************************Main s[start]******************************/

    @GET("/hlifeproxy/common/oss/sts/v1.0")
    suspend fun ossSts(): ApiResponse<OssStsBean>

    @POST
    suspend fun eventStartup(
        @Url url: String,
        @Body body: JsonObject
    ): ApiResponse<Any>

    @POST
    suspend fun eventPv(
        @Url url: String,
        @Body body: JsonObject
    ): ApiResponse<Any>

    @POST
    suspend fun eventEv(
        @Url url: String,
        @Body body: JsonObject
    ): ApiResponse<Any>


    /**
     * Unlike most POST calls here, this one returns a typed MessageReadReportData rather than Any.
     */
    @POST("/hlifeproxy/message/read/report/v1.0")
    suspend fun messageReadReport(
        @Body body: JsonObject
    ): ApiResponse<MessageReadReportData>

    @GET("/hlifeproxy/message/firstcategory/list/v1.1")
    suspend fun messageFirstcategory(
        @Query("areaId") areaId: Int?,
        @Query("customerId") customerId: Long?
    ): ApiResponse<FirstCategoryMessage>

    /**
     * Every parameter is nullable, so a call with all nulls sends the bare path with no query
     * string.
     */
    @GET("/hlifeproxy/message/secondcategory/list/v1.0")
    suspend fun messageSecondCategory(
        @Query("firstCategory") firstCategory: Int?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("areaId") areaId: Int?,
        @Query("customerId") customerId: Long?
    ): ApiResponse<MessageInfoData>

    /**
     * postList, selfPostList, communityPostList and activityPostList all return PostListData, so
     * one parser serves every post feed.
     */
    @POST("/hlifeproxy/post/list/v2.0")
    suspend fun postList(
        @Body body: JsonObject
    ): ApiResponse<PostListData>

    @POST("/hlifeproxy/post/self/v1.0")
    suspend fun selfPostList(
        @Body body: JsonObject
    ): ApiResponse<PostListData>

    @GET("/hlifeproxy/post/self/summary/v1.0")
    suspend fun selfSummary(
    ): ApiResponse<PostSummaryData>

    @POST("/hlifeproxy/post/submit/v2.0")
    suspend fun postSubmit(
        @Body body: JsonObject
    ): ApiResponse<Any>

    @POST("/hlifeproxy/post/topic/list/v1.0")
    suspend fun topicList(
        @Body body: JsonObject
    ): ApiResponse<TopicListData>

    /**
     * Returns the nested PostListData.PostData, the same item type the list calls contain, so a
     * detail can replace a list entry directly.
     */
    @POST("/hlifeproxy/post/detail/v1.0")
    suspend fun  postDetail(
        @Body body: JsonObject
    ): ApiResponse<PostListData.PostData>

    /**
     * Takes a JsonObject like the other post calls and returns a PostInteraction.
     */
    @POST("/hlifeproxy/post/interaction/v1.0")
    suspend fun postInteraction(
        @Body body: JsonObject
    ): ApiResponse<PostInteraction>

    @POST("/hlifeproxy/community/list/v1.0")
    suspend fun communityList(
        @Body body: JsonObject
    ): ApiResponse<CommunityListData>

    @POST("/hlifeproxy/community/detail/v1.0")
    suspend fun communityDetail(
        @Body body: JsonObject
    ): ApiResponse<CommunityDetailData>

    /**
     * Community posts reuse PostListData; the community itself comes from communityDetail above.
     */
    @POST("/hlifeproxy/community/posts/v1.0")
    suspend fun communityPostList(
        @Body body: JsonObject
    ): ApiResponse<PostListData>

    @POST("/hlifeproxy/community/mine/v1.0")
    suspend fun circleMine(
        @Body body: JsonObject
    ): ApiResponse<GroupListData>

    @POST("/hlifeproxy/community/subscribe/v1.0")
    suspend fun circleSubscribe(
        @Body body: JsonObject
    ): ApiResponse<Any>

    @POST("/hlifeuser/headpic/change/v1.0")
    suspend fun changeHeadPic(
        @Body body: JsonObject
    ): ApiResponse<Any>

    /**
     * A parameterless GET, so nothing in the request itself names the account it acts on.
     */
    @GET("/hlifeuser/disable/v1.0")
    suspend fun deleteAccount(
    ): ApiResponse<Any>


    @POST("/hlifeproxy/activity/detail/v1.0")
    suspend fun activityDetail(
        @Body body: JsonObject
    ): ApiResponse<ActivityDetailData>

    @POST("/hlifeproxy/activity/plaza/v1.0")
    suspend fun activityPlaza(
        @Body body: JsonObject
    ): ApiResponse<ActivityListData>

    /**
     * Last call to return ApiResponse; activity posts reuse PostListData like the other feeds.
     */
    @POST("/hlifeproxy/activity/posts/v1.0")
    suspend fun activityPostList(
        @Body body: JsonObject
    ): ApiResponse<PostListData>
    /*************************Main [end]******************************/

    @Streaming
    @GET
    suspend fun download(@Url url: String): Response<ResponseBody>
}
