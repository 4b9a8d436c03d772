/*
 * Builds a phone verification code request from its constructor arguments and the view model's own
 * phone value. When invoked as a suspend function, it stores the repository's result in the view
 * model's result LiveData.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.main.vm.ChangePhoneViewModel
import kotlinx.coroutines.CoroutineScope

class GetPhoneCodeCoroutine(
    private val viewModel: ChangePhoneViewModel,
    private val phone: String,
    private val imageCode: String,
    private val imageKey: String,
    private val scene: String,
    private val deviceId: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * A null viewModel.phone is sent as empty text, and the result is assigned only after the
     * repository call returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Setting value needs the main thread.
        viewModel.resultLiveData.value = viewModel.repository.phoneCode(
            viewModel.phone.get() ?: "", 6, 4, phone,
            imageCode, imageKey, scene, deviceId
        )
    }
}
