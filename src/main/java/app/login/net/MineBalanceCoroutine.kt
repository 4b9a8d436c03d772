/*
 * Fetches the user's balances without parameters, as a map from string keys to lists of
 * UserBalanceBean.
 */
package app.login.net

import com.component.network.entity.ApiResponse
import com.galnera.hlife.pay.data.UserBalanceBean

class MineBalanceCoroutine(private val repository: LoginRepository) : suspend () -> ApiResponse<Map<String, List<UserBalanceBean>>> {
    override suspend operator fun invoke(): ApiResponse<Map<String, List<UserBalanceBean>>> = repository.apiService.mineBalance()
}
