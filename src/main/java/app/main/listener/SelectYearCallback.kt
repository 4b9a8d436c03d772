/*
 * Handles the session-year picker. It resends the saved user's profile fields with the chosen year
 * through the activity's view model, passing a ChangeSessionYearAction for the result. Then it
 * dismisses the dialog.
 */
package app.main.listener

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.login.dialog.SelectYearDialog
import com.galnera.hlife.main.ui.ChangeUserInfoActivity
import com.component.storage.mmkv.DataSaveManager

internal class SelectYearCallback(private val activity: ChangeUserInfoActivity)
    : (SelectYearDialog) -> Unit {

    override fun invoke(dialog: SelectYearDialog) {
        val sessionYear = dialog.selectedValue
        val param = ApiRequestParam()
        // Without a saved user, every profile field is sent as null and the action receives a null
        // user.
        val userBean = DataSaveManager.get(
            "USER_DATA",
            UserBean::class.java, null
        )
        param.addParam("nickName", userBean?.nickName)
        param.addParam("customerName", userBean?.customerName)
        param.addParam("customerId", userBean?.customerId)
        param.addParam("phoneAccount", userBean?.loginAccount)
        // The saved sex is sent unchanged, so the request has the same fields as the sex update
        // plus sessionYear.
        param.addParam("customerSex", userBean?.customerSex)
        param.addParam("sessionYear", sessionYear)
        // ChangeSessionYearAction receives the chosen year and the user as read before the change.
        activity.viewModel.changeUserinfo(
            param,
            ChangeSessionYearAction(
                activity,
                sessionYear,
                userBean
            )
        )
        dialog.dismiss()
    }

}
