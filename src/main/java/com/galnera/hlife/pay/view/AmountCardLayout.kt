/*
 * A FrameLayout that inflates the amount card and shows an amount, its price, an optional gift tip
 * and a selected or unselected background. The amount comes from the XML attribute read during
 * construction, or from the amount property. setRechargeRankData writes the same texts from a
 * RechargeRankData but leaves amount unchanged, so selectAmount(price) only matches values set
 * through the property or XML.
 */
package com.galnera.hlife.pay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.galnera.hlife.R
import com.galnera.hlife.pay.data.RechargeRankData

class AmountCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val layoutTips: ViewGroup
    private val tvGift: TextView
    private val tvAmount: TextView
    private val tvPrice: TextView
    private val selectCover: View

    /**
     * Only assignments run this setter: the initial 0 does not, so the texts stay as inflated
     * until a value is set. For example, 30 shows "30" and "¥30元".
     */
    var amount = 0
    set(value) {
        field = value
        tvAmount.text = "$value"
        tvPrice.text = "\u00a5${field}元"
    }

    init {
        val mView = LayoutInflater.from(context).inflate(R.layout.layout_amount_card, this, true)

        layoutTips = mView.findViewById<ViewGroup>(R.id.layoutTips)!!
        tvGift = mView.findViewById<TextView>(R.id.tvGift)!!
        tvAmount = mView.findViewById<TextView>(R.id.tvAmount)!!
        tvPrice = mView.findViewById<TextView>(R.id.tvPrice)!!
        selectCover = mView.findViewById<View>(R.id.selectCover)!!

        // The setter writes to tvAmount and tvPrice, so the attribute is read only after every
        // view is bound.
        init(context, attrs)
    }

    /**
     * Reads the amount attribute declared in the layout XML.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs == null) return
        try {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.AmountCardLayout
            )
            // Index 0 is the first attribute of the styleable, and 0 is used when it is absent.
            // Any throwable is printed, and amount keeps its earlier value.
            amount = a.getInteger(0, 0)
            a.recycle()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The price is compared with the stored amount: amount 50 and price 50 gives the selected
     * drawable, and any other price gives the unselected one.
     */
    fun selectAmount(price: Int) {
        if (amount == price) {
            selectCover.setBackgroundResource(R.drawable.bg_amount_card_select)
        } else {
            selectCover.setBackgroundResource(R.drawable.bg_amount_card_unselect)
        }
    }

    fun selectAmount(select: Boolean) {
        if (select) {
            selectCover.setBackgroundResource(R.drawable.bg_amount_card_select)
        } else {
            selectCover.setBackgroundResource(R.drawable.bg_amount_card_unselect)
        }
    }

    fun setRechargeRankData(data: RechargeRankData) {
        // data.price is divided by 100: 1000 gives "10", 99 gives "0.99" and 150 gives "1.50" in
        // the default locale's format.
        val price = if (data.price >= 100 && data.price.toInt() % 100 == 0) {
            (data.price / 100f).toInt().toString()
        } else {
            String.format("%.2f", (data.price / 100f))
        }

        tvPrice.text = "\u00a5${price}元"
        // Both texts get the same formatted string, for example "0.99", while the amount field
        // keeps its earlier value.
        tvAmount.text = price

        // A null or empty gift hides the tip box. tvGift keeps any earlier text but is not shown.
        if (data.giftDesc.isNullOrEmpty()) {
            layoutTips.visibility = GONE
        } else {
            layoutTips.visibility = VISIBLE
            tvGift.text = data.giftDesc
        }
    }
}
