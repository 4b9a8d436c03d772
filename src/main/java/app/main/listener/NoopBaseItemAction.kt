/*
 * Item action that does nothing for any item, position or type.
 */
package app.main.listener

import com.galnera.hlife.base.BaseItemBean

object NoopBaseItemAction : (BaseItemBean, Int, Int) -> Unit {
    override fun invoke(item: BaseItemBean, position: Int, itemType: Int) {
    }
}
