/*
 * Child-click handler that passes the holder's bannerBean, a fixed 0 and the captured position to
 * the holder's optional listener.
 */
package app.home.feed.item

import android.view.View
import com.galnera.hlife.main.adapter.holder.HomeBannerHolder

class BannerChildClickLambda(private val holder: HomeBannerHolder, private val position: Int) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        holder.onItemChildViewClickListener?.invoke(holder.bannerBean, 0, position)
    }
}
