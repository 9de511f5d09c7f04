/*
 * Binds one WhatWillYouGet entry: it sets the item as a data-binding variable, writes the headline
 * text and loads the entry's image. The image is requested twice into the same ImageView, once
 * through loadUrl and once through Glide. The companion create inflates the layout named by
 * layoutId.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.WhatWillYouGetBinding
import app.extensions.loadUrl
import com.bumptech.glide.Glide
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.velviRa.WhatWillYouGet
import com.dornerio.tbapp.select.R

class WhatWillYouGetViewHolder(private val binding: WhatWillYouGetBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: WhatWillYouGet) {
        // Sets the binding variable so layout expressions can read the item, while the headline is
        // also set directly below.
        binding.item = data
        binding.headLineId.text = data.title

        // A null image becomes an empty string before it reaches loadUrl.
        binding.whatWillYouGetIv.loadUrl(data.image.orEmpty())

        // A second load into the same view uses the URL from ImageLoader.getOptimalUrl and shows
        // the avatar drawable as a placeholder until it arrives.
        Glide.with(binding.root.context).load(ImageLoader.getOptimalUrl(data.image))
            .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
            .into(binding.whatWillYouGetIv)
    }


    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): WhatWillYouGetViewHolder {
            val binding: WhatWillYouGetBinding =
                DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
            return WhatWillYouGetViewHolder(binding)
        }

        @LayoutRes
        val layoutId = R.layout.item_what_will_you_get_child
    }
}
