/*
 * Records a view of a post within a community through the repository. Both ids are passed in, and
 * the response is ignored.
 */
package app.postdetail

import app.postdetail.http.ReportPostViewCoroutine
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.postdetail.PostDetailViewModel

suspend fun PostDetailViewModel.reportPostViewCoroutine(
    postId: Int,
    communityId: Int
) {
    repository.executeHttp(
        ReportPostViewCoroutine(
            repository,
            ApiRequestParam()
                .addParam("postId", postId)
                .addParam("communityId", communityId)
                .getParamJson()
        )
    )
}
