package app.main.listener

import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.ui.CommunityListFragment
import com.galnera.hlife.postdetail.PostDetailActivity

/**
 * Opens a tapped post of a circle's or activity's list. Other items do nothing.
 */
class CommunityPostClickHandler(private val fragment: CommunityListFragment) : Function2<BaseItemBean, Int, Unit> {

    override fun invoke(data: BaseItemBean, position: Int) {
        if (data is PostsItemData) {
            data.postData?.id?.let { PostDetailActivity.open(fragment.context, it) }
        }
    }
}
