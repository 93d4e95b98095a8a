/*
 * Row holder that keeps the row's data binding, set by the adapter after inflating it.
 */
package com.torsaro.eisp96333.ui.main.history

import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.View

class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var binding: ViewDataBinding? = null
}
