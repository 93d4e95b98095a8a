/*
 * Adapter on MyRVAdapter that holds the history alarm list and binds each row of item_alarm
 * through data binding. updateData either appends a batch or replaces the list. Tapping a row
 * opens HistoryDetailActivity with that alarm passed as a Serializable extra.
 */
package com.torsaro.eisp96333.ui.main.history

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import butterknife.internal.DebouncingOnClickListener
import com.torsaro.eisp96333.R
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm
import com.torsaro.eisp96333.ui.main.history.history_detail.HistoryDetailActivity
import com.torsaro.eisp96333.utils.myRecyclerView.MyRVAdapter
import java.io.Serializable
import java.util.ArrayList
import android.view.View

class MyAlarmAdapter(private val context: Context) : MyRVAdapter() {

    /**
     * Null until the first updateData call; getDataCount reports 0 until then.
     */
    private var alarms: MutableList<CommonAlarm>? = null

    /**
     * Creates the list if needed. With reset, the list is cleared before the new data is added.
     * For example, 10 stored alarms plus a batch of 5 gives 15, or 5 when reset is true.
     */
    fun updateData(data: List<CommonAlarm>, reset: Boolean) {
        if (alarms == null) {
            alarms = ArrayList()
        }
        if (reset) {
            alarms!!.clear()
        }
        alarms!!.addAll(data)
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A new debounced listener is made on every bind and holds the position it was bound with.
        val clickListener = object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                val intent = Intent(context, HistoryDetailActivity::class.java)
                intent.putExtra("COMMON_ALARM", alarms!![position] as Serializable)
                context.startActivity(intent)
            }
        }
        alarms!![position].getQuLoc((holder as MyViewHolder).itemView.findViewById(R.id.tv_address))
        // LinkMovementMethod makes links in the address text respond to taps.
        holder.itemView.findViewById<TextView>(R.id.tv_address)!!.movementMethod = LinkMovementMethod()
        // Binding variable ids of item_alarm: 12 is the alarm, 14 the click listener
        holder.binding!!.setVariable(12, alarms!![position])
        holder.binding!!.setVariable(14, clickListener)
        // Applies the bound variables now instead of on the next frame, so a recycled row shows
        // its new alarm at once.
        holder.binding!!.executePendingBindings()
    }

    /**
     * The binding is stored on the holder so onBindContentViewHolder can set its variables later.
     */
    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.item_alarm, parent, false)
        val view = binding.root
        val holder = MyViewHolder(view)
        holder.binding = binding
        return holder
    }

    override fun getDataCount(): Int {
        return if (alarms == null) 0 else alarms!!.size
    }
}
