/*
 * Lists the recharge amount options, each bound into an AmountCardLayout. Every view type maps to
 * the same layout and holder, so the viewType() returned by getItemViewType never changes which
 * row is built.
 */
package com.galnera.hlife.pay.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.pay.data.RechargeRankData
import com.galnera.hlife.pay.view.AmountCardLayout
import com.component.uibase.recycler.UiBaseAdapter
import com.component.uibase.recycler.UiBaseViewHolder

class RechargeRankAdapter<T: BaseItemBean>: UiBaseAdapter<T>() {

    var items: MutableList<T> = mutableListOf()

    override fun getDataList(): MutableList<T> {
        return items
    }

    override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onViewHolderLayout(viewType: Int): Int {
        return R.layout.item_recharge_rank
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType()
    }

    class ViewHolder(itemView: View): UiBaseViewHolder<Any?>(itemView){

        val amountCardLayout = itemView.findViewById<AmountCardLayout>(R.id.amount_card_layout)!!

        /**
         * A null item is skipped. Otherwise the card first receives the whole item and then the
         * selection taken from the item's select field.
         */
        override fun updateView(item: Any?, position: Int) {
            with(item as RechargeRankData?){
                this?.let {
                    amountCardLayout.setRechargeRankData(it)
                    amountCardLayout.selectAmount(it.select)
                }
            }
        }
    }
}
