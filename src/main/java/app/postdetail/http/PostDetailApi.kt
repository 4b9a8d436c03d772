package app.postdetail.http

import com.google.gson.JsonObject
import com.galnera.hlife.postdetail.model.CommentResponse
import com.galnera.hlife.postdetail.model.PostDetailInfo
import com.galnera.hlife.postdetail.model.PostInteractionResponse
import com.galnera.hlife.postdetail.model.ReplyResponse
import com.component.network.entity.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 帖子详情
 */
interface PostDetailApi {

    /**
     * 收藏帖子
     */
    @POST("/hlifeproxy/post/collect/v1.0")
    suspend fun collectPost(@Body request: JsonObject): ApiResponse<Any>

    /**
     * 获取帖子详情
     */
    @POST("/hlifeproxy/post/detail/v2.0")
    suspend fun getPostDetail(@Body request: JsonObject): ApiResponse<PostDetailInfo>

    /**
     * 删除帖子
     */
    @POST("/hlifeproxy/post/delete/v1.0")
    suspend fun deletePost(@Body request: JsonObject): ApiResponse<Any>

    /**
     * 获取帖子评论列表
     */
    @POST("/hlifeproxy/post/comment/list/v1.0")
    suspend fun getPostComments(@Body request: JsonObject): ApiResponse<CommentResponse>


    /**
     * 点赞评论
     */
    @POST("/hlifeproxy/post/comment/like/v1.0")
    suspend fun likeComment(@Body request: JsonObject): ApiResponse<Any>

    /**
     * 发布评论或回复
     */
    @POST("/hlifeproxy/post/comment/add/v1.0")
    suspend fun addCommentOrReply(@Body request: JsonObject): ApiResponse<Any>

    /**
     * 获取评论回复
     */
    @POST("/hlifeproxy/post/comment/replies/v1.0")
    suspend fun getCommentReplies(@Body request: JsonObject): ApiResponse<ReplyResponse>

    /**
     * 删除评论或回复
     */
    @POST("/hlifeproxy/post/comment/delete/v1.0")
    suspend fun deleteComment(@Body request: JsonObject): ApiResponse<Any>

    /**
     * 帖子交互
     */
    @POST("/hlifeproxy/post/interaction/v1.0")
    suspend fun postInteraction(@Body request: JsonObject): ApiResponse<PostInteractionResponse>

    /**
     * 帖子浏览上报
     */
    @POST("/hlifeproxy/post/view/report/v1.0")
    suspend fun reportPostView(@Body request: JsonObject): ApiResponse<Any>
}
