/*
 * Requests a phone verification code for the view model's account and stores the repository's
 * result in registerResult. The code type picks the two numeric arguments passed to phoneCode.
 */
package app.login.async

import com.galnera.hlife.login.vm.RegisterViewModel
import kotlinx.coroutines.CoroutineScope

class GetPhoneCodeCoroutine(private val type: Int,private val vm: RegisterViewModel,private val role: String,private val region: String,
                            private val organCode: String,private val schoolId: String,private val classId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 按验证码类型选择短信参数
        vm.registerResult.value = when (type) {
            1 -> {
                vm.repository.phoneCode(vm.account.get() ?: "",
                    4,
                    1,role,region,organCode,schoolId,classId)
            }
            2,3,4,5 -> {
                vm.repository.phoneCode(vm.account.get() ?: "",
                    6,
                    3,role,region,organCode,schoolId,classId)
            }
            else -> {
                // Any type outside 1 to 5, including 0 or negatives, passes 6 and 4. In every
                // branch a null account is sent as an empty string.
                vm.repository.phoneCode(vm.account.get() ?: "",
                    6,
                    4,role,region,organCode,schoolId,classId)
            }
        }
    }

}
