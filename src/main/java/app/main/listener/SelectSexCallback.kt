/*
 * Handles the sex picker. It maps the chosen label to a code and resends the user's profile
 * fields, with the new sex, through the activity's view model. Then it dismisses the dialog.
 */
package app.main.listener

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.login.dialog.SelectSexDialog
import com.galnera.hlife.main.ui.ChangeUserInfoActivity
import com.component.storage.mmkv.DataSaveManager

internal class SelectSexCallback(private val activity: ChangeUserInfoActivity)
    : (SelectSexDialog) -> Unit {

    override fun invoke(sexDialog: SelectSexDialog) {
        // Only the exact label 男 maps to 1; every other value maps to 2.
        val selectedItemCode =
            if (sexDialog.selectedValue == "男") "1" else "2"
        val customerSex = selectedItemCode
        val param = ApiRequestParam()
        // Profile fields come from the saved user; without one, each field is added as null and
        // ChangeSexAction receives a null user.
        val userBean = DataSaveManager.get(
            "USER_DATA",
            UserBean::class.java, null
        )
        param.addParam("nickName", userBean?.nickName)
        param.addParam("customerName", userBean?.customerName)
        param.addParam("customerId", userBean?.customerId)
        param.addParam("phoneAccount", userBean?.loginAccount)
        param.addParam("customerSex", customerSex)
        // ChangeSexAction gets the new code together with the user as read before the change.
        activity.viewModel.changeUserinfo(
            param,
            ChangeSexAction(
                activity,
                customerSex, userBean
            )
        )
        sexDialog.dismiss()
    }

}
