/*
 * Shows an indexed, sectioned list with two row kinds: index header rows showing the index title,
 * and car rows showing a CarListBean's name and logo. IndexableAdapter calls the title create/bind
 * pair for headers and the content pair for entries, and each bind casts the holder to the type
 * its create method built.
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

import me.yokeyword.indexablerv.IndexableAdapter

class CarAdapter(private val mContext: Context) :
    IndexableAdapter<CarListBean>() {
    /**
     * Built once from the constructor context and shared by both create methods.
     */
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateTitleViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_index_city, parent, false)
        return IndexVH(view)
    }

    override fun onCreateContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_car, parent, false)
        return ContentVH(view)
    }

    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder, indexTitle: String) {
        val indexVH = holder as IndexVH
        indexVH.tv.text = indexTitle
    }

    /**
     * A null entity leaves a recycled row showing whatever it was last bound to.
     */
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, entity: CarListBean?) {
        val indexVH = holder as ContentVH
        if (entity != null) {
            indexVH.tv.text = entity.name
            // The default icon shows while loading and on failure; skipMemoryCache(true) makes
            // Glide skip its in-memory cache, so each rebind loads again.
            Glide.with(mContext).load(entity.logo).placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default).skipMemoryCache(true).into(indexVH.car_icon)
        }
    }

    private inner class IndexVH(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tv: TextView = itemView.findViewById(R.id.tv_index)
    }

    private inner class ContentVH(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tv: TextView = itemView.findViewById(R.id.tv_name)
        var car_icon: ImageView = itemView.findViewById(R.id.im_car_icon)
    }
}
