/*
 * Applies a chosen community to the publish screen, shows its name, hides the view bound to
 * requiredVisibility and refreshes the publish button.
 */
package app.publish.dialog

import android.view.View
import com.galnera.hlife.main.data.CommunityListData
import com.galnera.hlife.publish.ui.PublishActivity

class CommunitySelectAction(private val activity: PublishActivity) : (CommunityListData.CommunityData)->Unit  {
    override fun invoke(data: CommunityListData.CommunityData) {
        activity.community = data
        activity.mViewModel.circleTitle.set(data.name)
        activity.mViewModel.requiredVisibility.set(View.GONE)
        // Runs last, so the button update sees the community stored above.
        activity.updatePublishButton()
    }

}
