package app.main.listener

import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.ui.MyPostListFragment
import com.galnera.hlife.postdetail.PostDetailActivity

/**
 * Opens a tapped post of my posts / liked / collected. Other items do nothing.
 */
class MyPostClickHandler(private val fragment: MyPostListFragment) : Function2<BaseItemBean, Int, Unit> {

    override fun invoke(data: BaseItemBean, position: Int) {
        if (data is PostsItemData) {
            data.postData?.id?.let { PostDetailActivity.open(fragment.context, it) }
        }
    }
}
