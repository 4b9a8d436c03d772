/*
 * Holds the banner layout's image view, looked up once when the holder is created.
 */
package com.galnera.hlife.main.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R

class HomeBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val image: ImageView = itemView.findViewById(R.id.image)
}
