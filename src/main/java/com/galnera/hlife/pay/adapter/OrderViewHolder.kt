/*
 * Binds one order row, which holds either a consume order or a recharge order; if both are set,
 * the consume branch wins. Both branches read the business config cached under "BUSINESS_CONFIG"
 * to pick an icon. A consume order uses the icon of the first service entry whose serviceId
 * matches its own, and a recharge order uses the config's single recharge icon. An item with
 * neither order changes nothing, but OrderListAdapter sends items here only when viewType() is 1,
 * which needs at least one order.
 */
package com.galnera.hlife.pay.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.pay.data.OrderItemBean
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.recycler.UiBaseViewHolder

class OrderViewHolder (itemView: View): UiBaseViewHolder<Any?>(itemView){

        val iconView = itemView.findViewById<ImageView>(R.id.iv_icon)!!
        val titleView = itemView.findViewById<TextView>(R.id.tv_title)!!
        val timeView = itemView.findViewById<TextView>(R.id.tv_time)!!
        val amountView = itemView.findViewById<TextView>(R.id.tv_amount)!!

        override fun updateView(item: Any?, position: Int) {
            with(item as OrderItemBean?) {
                if (this?.consumeOrder != null) {
                    val serviceId = this.consumeOrder?.serviceId
                    var serviceIcon: String? = null
                    // A missing serviceId, missing config or no matching entry leaves serviceIcon
                    // null, so the loader then receives an empty string.
                    serviceId?.let {
                        val businessConfigData: BusinessConfigData? = DataCacheManager.instance.get("BUSINESS_CONFIG", null)
                        // first service whose id matches the order's service
                        serviceIcon = businessConfigData?.serviceConfig?.serviceInfos?.firstOrNull { info ->
                            info.serviceId == serviceId
                        }?.serviceIcon
                    }
                    ImageLoader.loadImage(iconView, serviceIcon ?: "")
                    titleView.text = this.consumeOrder?.serviceName
                    // Consume amounts get a leading minus, e.g. payableMoney 8.5 is shown as
                    // "-8.5", while recharge amounts below are shown unchanged.
                    amountView.text = "-${this.consumeOrder?.payableMoney}"
                    timeView.text = this.consumeOrder?.createAt
                } else if (this?.rechargeOrder != null) {
                    val businessConfigData: BusinessConfigData? = DataCacheManager.instance.get("BUSINESS_CONFIG", null)
                    val rechargeIcon = businessConfigData?.serviceConfig?.rechargeIcon
                    ImageLoader.loadImage(iconView, rechargeIcon ?: "")
                    titleView.text = this.rechargeOrder?.orderName
                    amountView.text = this.rechargeOrder?.payAmount
                    timeView.text = this.rechargeOrder?.completeTime
                }
            }
        }

}
