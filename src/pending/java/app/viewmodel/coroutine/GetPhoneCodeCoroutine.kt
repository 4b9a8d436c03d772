package app.viewmodel.coroutine

import com.galnera.hlife.main.vm.ChangePhoneViewModel
import app.login.net.LoginRepository

class GetPhoneCodeCoroutine(
    private val viewModel: ChangePhoneViewModel,
    private val phone: String,
    private val imageCode: String,
    private val imageKey: String,
    private val scene: String,
    private val deviceId: String
) {

    suspend fun execute() {
        // Setting value needs the main thread. The cast throws if the repository holds anything
        // but a LoginRepository.
        viewModel.getResultLiveData().value = (viewModel.getRepository().value as LoginRepository).phoneCode(
            viewModel.phone.get() ?: "", 6, 4, phone,
            imageCode, imageKey, scene, deviceId
        )
    }
}
