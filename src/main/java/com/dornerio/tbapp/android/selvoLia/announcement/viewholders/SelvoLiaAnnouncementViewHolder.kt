/*
 * Binds one announcement row. The title goes to the main text view, first as plain text and then
 * through setRichTextWithImages with the row's context. The date string goes to the date view.
 */
package com.dornerio.tbapp.android.selvoLia.announcement.viewholders

import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementItem

import app.databinding5.SelvoLiaAnnouncementItemBinding

import app.shared.setRichTextWithImages

class SelvoLiaAnnouncementViewHolder(val binding: SelvoLiaAnnouncementItemBinding):
    RecyclerView.ViewHolder(binding.root) {

    fun bind(selvoLiaAnnouncementItem: SelvoLiaAnnouncementItem) {
        binding.announcementTv.text = selvoLiaAnnouncementItem.announcementTitle
        binding.announcementTv.setRichTextWithImages(itemView.context, selvoLiaAnnouncementItem.announcementTitle)
        binding.announcementDateTv.text = selvoLiaAnnouncementItem.announcementDate

    }
}
