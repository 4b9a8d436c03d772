/*
 * Click handler that ignores the clicked view and passes its bound bean to the adapter's
 * onBannerClick callback.
 */
package app.home.feed

import android.view.View
import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.main.adapter.HomeBannerAdapter

class BannerClickLambda(private val adapter: HomeBannerAdapter<BaseBean>, private val bean: BaseBean) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        adapter.onBannerClick.invoke(bean)
    }
}
