/*
 * Shows a section heading in a recycler list by copying the title item's sectionTitle into the
 * label of the inflated layout.
 */
package com.dornerio.tbapp.android.selvoLia.announcement.viewholders

import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementTitleItem

import app.databinding5.LabelBinding

class SelvoLiaAnnouncementHeaderViewHolder(val binding: LabelBinding):
    RecyclerView.ViewHolder(binding.root) {

    fun bind(selvoLiaAnnouncementTitleItem: SelvoLiaAnnouncementTitleItem) {
        binding.label.text = selvoLiaAnnouncementTitleItem.sectionTitle
    }
}
