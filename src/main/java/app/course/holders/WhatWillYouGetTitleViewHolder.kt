/*
 * Puts the title of a WhatWillYouGetTitleItem into a single text view, inflated through the
 * companion create.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.WhatWillYouGetTitleBinding
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetTitleItem
import com.dornerio.tbapp.select.R

class WhatWillYouGetTitleViewHolder(private val binding: WhatWillYouGetTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: WhatWillYouGetTitleItem) {
        binding.subTitleId.text = data.title
    }


    companion object {
        /**
         * Inflates from layoutId without attaching to parent, because the RecyclerView attaches
         * item views itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): WhatWillYouGetTitleViewHolder {
            val binding: WhatWillYouGetTitleBinding =
                DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return WhatWillYouGetTitleViewHolder(binding)
        }

        @LayoutRes
        val layoutId = R.layout.what_will_you_get_title_item
    }
}
