package app.login.net

import com.component.network.entity.ApiResponse
import com.galnera.hlife.main.data.PostSummaryData

/**
 * Takes no arguments and returns the result as is.
 */
suspend fun LoginRepository.selfSummary(): ApiResponse<PostSummaryData> {
    return this.apiService.selfSummary()
}
