/*
 * Fetches the post summary through selfSummary with no request parameters, as a suspend function
 * value.
 */
package app.main.net

import com.galnera.hlife.main.data.PostSummaryData
import com.component.network.entity.ApiResponse

class SelfSummaryCall(
    private val repository: MainRepository,
) : suspend () -> ApiResponse<PostSummaryData> {

    override suspend operator fun invoke(): ApiResponse<PostSummaryData> = repository.service.selfSummary()

}
