/*
 * Lists name strings for focus-driven navigation. The focused row's text grows to 1.2 scale and
 * returns to 1.0 when it loses focus. A companion focusPosition, shared by all instances, records
 * the last focused or clicked row. Binding the row at that position requests focus, so focus comes
 * back after the list is rebuilt. A RouteListListener hears clicks and focus gains.
 */
package com.calnovex.online.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calnovex.online.R

class DemoAdapter(private val mNameList: List<String>?, var mContext: Context) :
    RecyclerView.Adapter<DemoAdapter.ViewHolder>() {
    private var listener: RouteListListener? = null
    private val TAG = "RouteListAdapter"

    companion object {
        var focusPosition = 0
    }

    init {
        setHasStableIds(true)
    }

    /**
     * An item's id is its position: row 3 has id 3, so an id follows the slot, not the name.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_route_title, parent, false)
        )
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // For a null list getItemCount returns 0, so no row is bound and the !! cannot be reached.
        holder.bind(mNameList!![position], position)
    }

    override fun getItemCount(): Int {
        // A null list shows as empty.
        return mNameList?.size ?: 0
    }


    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        fun bind(name: String?, position: Int) {
            val txTypeName: TextView? = itemView.findViewById(R.id.tx_route_name)
            // Logs at error level on every bind.
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position)
            itemView.setOnClickListener {
                // A click also updates focusPosition, so this row takes focus again on its next
                // bind.
                focusPosition = adapterPosition
                listener?.onTypeClick(focusPosition)
            }
            // Both branches set bold; only the scale changes between focused and unfocused.
            itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    focusPosition = adapterPosition
                    txTypeName!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    txTypeName.setScaleX(1.2f)
                    txTypeName.setScaleY(1.2f)
                    // Called only when focus is gained, so hasFocus is always true here; focus
                    // loss is not reported.
                    listener?.onTypeFocus(focusPosition, hasFocus)
                } else {
                    txTypeName!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    txTypeName.setScaleX(1.0f)
                    txTypeName.setScaleY(1.0f)
                }
            }
            // Text is set after the handlers, and the focus request comes last.
            txTypeName?.setText(name)
            // Give focus back to the item that was last focused or clicked
            if (adapterPosition == focusPosition) {
                itemView.requestFocus()
            }
        }
    }

    /**
     * Reports focus gains and clicks by adapter position.
     */
    interface RouteListListener {
        fun onTypeFocus(position: Int, hasFocus: Boolean)
        fun onTypeClick(position: Int)
    }

    fun setRouteListListener(listener: RouteListListener?) {
        this.listener = listener
    }
}
