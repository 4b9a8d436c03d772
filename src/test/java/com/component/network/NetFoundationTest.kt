/*
 * Checks the network base against the test backend: BaseRepository.executeHttp turning a good
 * answer, a business failure and a transport failure into ApiSuccessResponse, ApiFailedResponse
 * and ApiErrorResponse, the logged-out code posting a LoginOutEvent, and the storage managers
 * reading, removing and nulling values. Before each test the instance subscribes to the default
 * EventBus and clears the saved user; onLoginOut records every LoginOutEvent in loginOuts for the
 * assertions to count.
 */
package com.component.network

import com.component.network.base.BaseRepository
import com.component.network.entity.ApiErrorResponse
import com.component.network.entity.ApiFailedResponse
import com.component.network.entity.ApiSuccessResponse
import com.component.network.event.LoginOutEvent
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.TestBackend
import com.galnera.hlife.common.net.RetrofitClient
import com.galnera.hlife.login.bean.UserBean
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class NetFoundationTest {
    private val server = TestBackend.server
    private val repository = BaseRepository()
    private val loginOuts = mutableListOf<LoginOutEvent>()

    @Subscribe
    fun onLoginOut(event: LoginOutEvent) {
        loginOuts.add(event)
    }

    @Before
    fun setUp() {
        EventBus.getDefault().register(this)
        // Drops the user an earlier test saved, so no test inherits another's session.
        DataSaveManager.remove("USER_DATA")
    }

    @After
    fun tearDown() {
        // Unregisters so this instance receives no events of later tests.
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun executeHttpTurnsEachAnswerIntoItsResponse() = runBlocking {
        // Issues a live session on the server and saves user 1001 of area 1 with its tokens under
        // USER_DATA, which the header checks below compare against.
        val session = TestBackend.saveUser()

        val ok = repository.executeHttp { RetrofitClient.service.home(1) }
        assertTrue(ok.toString(), ok is ApiSuccessResponse)
        assertTrue(ok.body!!.banners!!.isNotEmpty())
        // HeaderInterceptor sends the saved user's tokens and ids
        val sent = server.requests().last { it.path == "/hlifeproxy/home/v2.0" }
        assertEquals(session.accessToken(), sent.header("accessToken"))
        assertEquals(session.token(), sent.header("token"))
        // clientSource is a JSON string in a header, so it is parsed before reading customerId
        // 1001 and areaId 1 set by saveUser.
        val clientSource = JsonParser.parseString(sent.header("clientSource")).asJsonObject
        assertEquals(1001, clientSource.get("customerId").asInt)
        assertEquals(1, clientSource.get("areaId").asInt)

        // Area 99 is unknown to the server, which replies with NOT_FOUND and its message: a failed
        // response, not an error, and no logout event.
        val failed = repository.executeHttp { RetrofitClient.service.home(99) }
        assertTrue(failed.toString(), failed is ApiFailedResponse)
        assertEquals(BackendServer.NOT_FOUND, failed.code)
        assertEquals("区域不存在: 99", failed.message)
        assertTrue(loginOuts.isEmpty())

        val broken = repository.executeHttp {
            // Nothing is expected to listen on port 1, so the call fails in transport and yields
            // ApiErrorResponse.
            RetrofitClient.service.eventPv("http://127.0.0.1:1/pv", JsonObject())
        }
        assertTrue(broken is ApiErrorResponse)
    }

    @Test
    fun loggedOutCodePostsLoginOutEvent() = runBlocking {
        val session = TestBackend.saveUser()
        // Ending the session on the server makes the next call with the saved token get the
        // LOGIN_OUT code.
        server.endSession(session.token())

        val answer = repository.executeHttp { RetrofitClient.service.businessConfig() }

        assertTrue(answer.toString(), answer is ApiFailedResponse)
        assertEquals(BackendServer.LOGIN_OUT, answer.code)
        // Exactly one logout event for the one call.
        assertEquals(1, loginOuts.size)
    }

    @Test
    fun savedUserOutlivesTheFastStoreAndCacheDropsNulls() {
        TestBackend.saveUser()
        assertEquals(1001L, DataSaveManager.get<UserBean>("USER_DATA")!!.customerId)

        // A value only the SharedPreferences copy still holds is read back from there
        RuntimeEnvironment.getApplication().getSharedPreferences("color_life", 0).edit()
            .putString("OAID", "oaid-1").commit()
        assertEquals("oaid-1", DataSaveManager.getString("OAID", ""))

        DataSaveManager.remove("USER_DATA")
        // After remove, get gives null rather than a copy from either store.
        assertNull(DataSaveManager.get<UserBean>("USER_DATA"))

        DataCacheManager.instance.put("base_url", "http://a/")
        assertEquals("http://a/", DataCacheManager.instance.get("base_url", ""))
        // Putting null clears the entry, so get returns its default.
        DataCacheManager.instance.put<String>("base_url", null)
        assertEquals("", DataCacheManager.instance.get("base_url", ""))
    }
}
