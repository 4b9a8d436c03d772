/*
 * Fetches school areas for id from apiService and returns the response of string-keyed school
 * lists unchanged.
 */
package app.login.net

import com.component.network.entity.ApiResponse
import com.galnera.hlife.login.bean.SchoolBean

/**
 * Passes the id through unchanged.
 */
suspend fun LoginRepository.schoolAreas(id: Int): ApiResponse<Map<String, List<SchoolBean>>> {
    return this.apiService.schoolAreas(id)
}
