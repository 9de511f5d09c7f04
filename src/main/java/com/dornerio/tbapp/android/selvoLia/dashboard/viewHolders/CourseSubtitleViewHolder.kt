/*
 * Binds a subtitle row by setting the title and link text and passing the click listener to the
 * data binding.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.models.viewType.SubtitleItemViewType

import databinding.SubtitleItemBinding

import app.weltario.listener.WeltaRioListener

class CourseSubtitleViewHolder(val binding: SubtitleItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: WeltaRioListener, subtitleItemViewType: SubtitleItemViewType) {
        // The link is hidden on every bind even though its text is filled in; nothing in this
        // holder shows it.
        binding.linkTv.visibility = View.GONE
        binding.titleTv.text = subtitleItemViewType.title
        binding.linkTv.text = subtitleItemViewType.linkText
        binding.setClickListener(clickListener)
    }
}
