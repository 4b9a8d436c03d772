/*
 * Item-click handler that passes the bean to the holder's clickListener, ignores the Int argument,
 * and does nothing when the listener is null.
 */
package app.home.feed

import com.galnera.hlife.main.adapter.FunctionPagerAdapter
import com.galnera.hlife.main.model.FunctionBean

class PagerItemClickLambda(private val holder: FunctionPagerAdapter.PagerViewHolder) : Function2<FunctionBean, Int, Unit> {
    override fun invoke(p1: FunctionBean, p2: Int) {
        holder.clickListener?.invoke(p1)
    }
}
