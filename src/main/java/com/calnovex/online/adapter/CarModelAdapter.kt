/*
 * Shows a list of car models with each row's name and Glide-loaded logo, using the same row layout
 * as the indexed car list. The list is read directly on every count and bind. A row click stores
 * the row's adapter position in a companion field and passes it to an optional MeListener. That
 * field is shared by every instance, so two adapters overwrite each other's value.
 */
package com.calnovex.online.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.calnovex.online.R
import com.calnovex.online.bean.CarListBean

class CarModelAdapter(
    val mModelList: List<CarListBean.ListBeanX.ListBean>,
    val mContext: Context
) : RecyclerView.Adapter<CarModelAdapter.ViewHolder>() {

    companion object {
        /**
         * One process-wide value, starting at 0, written by any instance's click handler.
         */
        var focusPosition = 0
    }

    var listener: MeListener? = null

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_car, parent, false
            )
        )
    }


    override fun getItemCount(): Int {
        return mModelList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds the model at this position and gives the row a new click handler.
        holder.bind(mModelList.get(position), mContext)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView
        var imCarIcon: ImageView

        init {
            this.tvName = itemView.findViewById(R.id.tv_name)
            this.imCarIcon = itemView.findViewById(R.id.im_car_icon)
        }

        fun bind(bean: CarListBean.ListBeanX.ListBean, context: Context) {
            tvName.text = bean.name
            Glide.with(context).load(bean.logo).placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default).skipMemoryCache(true).into(imCarIcon)
            // Set again on every bind, so a recycled row's handler replaces the old one.
            itemView.setOnClickListener {
                // adapterPosition is read when the click happens, not when the row is bound, so it
                // matches the row's current place. It is -1 (NO_POSITION) while the row's removal
                // is pending.
                focusPosition = adapterPosition
                // The listener is read at click time, so one set after binding still gets the
                // click.
                listener?.onClick(focusPosition)
            }
        }
    }

    interface MeListener {
        fun onClick(position: Int)
    }

    fun setMeListener(listener: MeListener?) {
        this.listener = listener
    }
}
