/*
 * Applies the year picked in SelectYearDialog. It sets the year on the view model and caches it
 * under set_info_last_school_time, a key that SetUserInfoCallback clears after a successful
 * registration. Then it dismisses the dialog.
 */
package app.login.callback

import com.galnera.hlife.login.dialog.SelectYearDialog
import com.galnera.hlife.login.ui.SetUserInfoActivity
import com.component.storage.mmkv.DataCacheManager

/**
 * 选择年份回调
 */
class SelectYearCallback(private val activity: SetUserInfoActivity) : Function1<SelectYearDialog, Unit> {
    override fun invoke(p1: SelectYearDialog) {
        activity.viewModel.selectSchoolTime.set(p1.selectedValue)
        DataCacheManager.instance.put("set_info_last_school_time", p1.selectedValue)

        p1.dismiss()
    }
}
