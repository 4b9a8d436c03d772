/*
 * Uploads local files to Alibaba Cloud OSS using temporary STS credentials fetched from the app's
 * API. A single shared instance builds an OSSClient on the first upload. initOss fetches STS data
 * once to learn the bucket and endpoint, and the credential provider fetches STS data again each
 * time the OSS SDK asks it for a token. uploadFile then sends a blocking PutObjectRequest to that
 * bucket and returns the object key on success, or null on failure.
 */
package com.galnera.hlife.common.manager

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.galnera.hlife.common.bean.OssStsBean
import com.galnera.hlife.common.net.ApiService
import com.galnera.hlife.common.net.RetrofitClient
import com.component.core.log.KLog
import com.component.core.utils.FileUtils
import com.component.network.base.BaseRepository
import com.component.uibase.ContextManager
import kotlinx.coroutines.runBlocking

class FileUploadManager private constructor() {

    /**
     * Wraps the STS endpoint in BaseRepository.executeHttp. Both initOss and the credential
     * provider call ossSts and read only the result's body.
     */
    class OssRepository : BaseRepository() {

        private val mService: ApiService by lazy {
            return@lazy RetrofitClient.service
        }

        /**
         * 获取 OSS STS 凭证
         */
        suspend fun ossSts() = executeHttp { mService.ossSts()  }
    }

    companion object {
        /**
         * 文件分类
         */
        const val OBJECT_PUBLISH = "posts/"
        const val AVATAR_OBJECT = "avatar/"

        /**
         * 意见反馈的图片
         */
        const val OBJECT_FEEDBACK = "feedback/"

        /**
         * Created once on first access under a lock, so every caller shares the same cached client
         * and bucket.
         */
        val instance : FileUploadManager by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
            FileUploadManager()
        }
    }

    /**
     * Stays null until initOss gets a non-null STS body. After that it is reused and never
     * rebuilt, so endpoints in later STS replies are not applied.
     */
    private var oss: OSSClient? = null

    private val repository: OssRepository by lazy {
        return@lazy OssRepository()
    }

    // 当前 STS 返回的 OSS 存储空间名
    private var bucket: String = ""

    /**
     * Called by the OSS SDK when it needs credentials. runBlocking holds the calling thread until
     * the STS request returns. The method returns null when the body is null or any exception is
     * thrown.
     */
    private val credentialProvider = object : OSSFederationCredentialProvider() {
        override fun getFederationToken(): OSSFederationToken? {
            return try {
                var stsBean: OssStsBean? = null
                runBlocking {
                    stsBean = repository.ossSts().body
                }
                KLog.d("FileUploadManager","FileUploadManager->getFederationToken()  expiration=${stsBean?.expiration}")
                stsBean?.run {
                    return@run OSSFederationToken(
                        accessKeyId, accessKeySecret, securityToken,
                        expiration
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }


    /**
     * Called only from initOss while the client is created. OSSLog.enableLog is invoked on each
     * call.
     */
    private fun initOSSConfiguration(): ClientConfiguration? {
        // 开启日志
        OSSLog.enableLog()
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时，15秒
        conf.socketTimeout = 15 * 1000 // socket超时，15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数，5个
        conf.maxErrorRetry = 2 // 失败后最大重试次数，2次
        conf.isHttpDnsEnable = true
        return conf
    }

    /**
     * 获取 oss obj
     */
    private fun initOss(): OSSClient? {
        // Returns the cached client. bucket was set in the same pass, so the two stay paired.
        if (oss != null) {
            return oss
        }
        var stsBean: OssStsBean? = null
        runBlocking {
            stsBean = repository.ossSts().body
        }
        // A null body leaves oss null, so uploadFile logs and returns null, and the next upload
        // asks STS again.
        if (stsBean == null)
            return null

        // Falls back to an empty bucket name when STS gives none; the client is still created.
        bucket = stsBean?.bucket ?: ""
        oss = OSSClient(
            ContextManager.applicationContext(),
            stsBean?.endpoint,
            credentialProvider,
            initOSSConfiguration()
        )
        return oss
    }

    /**
     * 根据文件后缀名生成上传对象名
     */
    fun getUploadObject(path: String) : String{
        val suffix = FileUtils.getFileSuffix(path)
        // Always uses the avatar prefix. For example, if the suffix comes back as jpg and the
        // clock reads 12345 ms, the key is avatar/12345.jpg.
        val objectName = "$AVATAR_OBJECT${System.currentTimeMillis()}.$suffix"
        KLog.d("FileUploadManager","FileUploadManager->getUploadObject() path=$path suffix=$suffix objectPath=$objectName")
        return objectName
    }

    /**
     * 文件上传
     */
    suspend fun uploadFile(path: String, objectPath: String = getUploadObject(path)): String? {
        // The return value is ignored; the oss field is checked below instead. Although uploadFile
        // is suspend, initOss blocks the current thread with runBlocking.
        initOss()
        KLog.d("FileUploadManager","FileUploadManager->uploadFile() bucket=${bucket} path=$path objectPath=$objectPath")
        if (oss == null) {
            KLog.e("FileUploadManager","->uploadFile() 服务端异常 oss is NULL")
            return null
        }

        // 填充上传对象
        val putObjectRequest = PutObjectRequest(bucket, objectPath, path)
        // putObject is the SDK's synchronous call, so this coroutine's thread waits until the
        // upload ends. On success the method returns the key that was written.
        return try {
            oss!!.putObject(putObjectRequest)
            KLog.i("FileUploadManager","->uploadFile() 上传成功 objectPath=$objectPath")
            objectPath
        } catch (e: ClientException) {
            // 本地异常，如网络异常等
            e.printStackTrace()
            KLog.e("FileUploadManager","->uploadFile() 客户端异常=${e.localizedMessage}")
            // ClientException and ServiceException both map to null. Other exception types are not
            // caught here and reach the caller.
            return null
        } catch (e: ServiceException) {
            // 服务异常
            e.printStackTrace()
            KLog.e("FileUploadManager","->uploadFile() 服务端异常 RequestId=${e.requestId}")
            KLog.e("FileUploadManager","->uploadFile() 服务端异常 ErrorCode=${e.errorCode}")
            KLog.e("FileUploadManager","->uploadFile() 服务端异常 HostId=${e.hostId}")
            KLog.e("FileUploadManager","->uploadFile() 服务端异常 RawMessage=${e.rawMessage}")
            null
        }
    }
}
