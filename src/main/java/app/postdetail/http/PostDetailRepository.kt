/*
 * Exposes the shared service, resolved from PostDetailClient on first use.
 */
package app.postdetail.http

import com.component.network.base.BaseRepository

class PostDetailRepository : BaseRepository() {

    val api: PostDetailApi by lazy { PostDetailClient.service }
}
