/*
 * Shows a list of Detail items in a RecyclerView, one row each with an image and a title.
 * onCreateViewHolder inflates item_zt_video and the ViewHolder looks up its two views once.
 * onBindViewHolder then fills them for a position: it loads the image asynchronously through the
 * ImageLoader singleton with the shared options, and sends a row click to
 * ClickEventUtils.onChannelClick with the item and its title view.
 */
package com.bribevan.qiaob.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bribevan.qiaob.R
import com.bribevan.qiaob.entity.Detail
import com.bribevan.qiaob.utils.ClickEventUtils
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

class ZtVideoAdapter(private val context: Context, private val dataList: List<Detail>) : RecyclerView.Adapter<ZtVideoAdapter.ViewHolder>() {

    private val layoutInflater:LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.item_zt_video, parent, false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // imgs holds several image URLs separated by '|'; the first one is shown
        ImageLoader.getInstance().displayImage(dataList[position].imgs?.split("|")?.get(0) ?: "", holder.ivZtVideo, imageOptions)
        holder.tvZtVideo.text = dataList[position].title
        holder.itemView.setOnClickListener {
            ClickEventUtils.onChannelClick(context,dataList[position],holder.tvZtVideo)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivZtVideo: ImageView = itemView.findViewById(R.id.iv_zt_video)
        val tvZtVideo: TextView = itemView.findViewById(R.id.tv_zt_video)
    }

    companion object {
        /**
         * Built once and shared by every adapter instance; it caches in memory and on disk, and
         * shows banner_common for empty URIs and failed loads alike.
         */
        private val imageOptions: DisplayImageOptions = DisplayImageOptions.Builder()
            .considerExifParams(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.banner_common)
            .showImageOnFail(R.drawable.banner_common)
            .build()
    }
}
