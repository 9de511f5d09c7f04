/*
 * Shows a list that mixes SelvoLiaAnnouncementTitleItem headers with SelvoLiaAnnouncementItem
 * entries. getItemViewType returns an item's layout resource id as its view type.
 * onCreateViewHolder inflates that layout through data binding and wraps it in the matching
 * holder. onBindViewHolder casts the holder and the item back by the item's class. These steps
 * agree only because all three use the same pairing of class to layout.
 * SelvoLiaAnnouncementDiffCallback decides how list updates are diffed.
 */
package com.dornerio.tbapp.android.selvoLia.announcement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.announcement.viewholders.SelvoLiaAnnouncementHeaderViewHolder
import com.dornerio.tbapp.android.selvoLia.announcement.viewholders.SelvoLiaAnnouncementViewHolder
import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementItem
import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementTitleItem
import app.databinding5.LabelBinding
import app.databinding5.SelvoLiaAnnouncementItemBinding

class SelvoLiaAnnouncementAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder>(SelvoLiaAnnouncementDiffCallback()) {

    /**
     * Because the view type is the layout id, onCreateViewHolder can inflate it directly. For
     * example, a title item gives purchased_course_item_announcement_header, which produces a
     * SelvoLiaAnnouncementHeaderViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when (item) {
            is SelvoLiaAnnouncementTitleItem -> R.layout.purchased_course_item_announcement_header
            is SelvoLiaAnnouncementItem -> R.layout.purchased_course_item_announcement
            else -> 0
        }
    }

    /**
     * The casts hold because RecyclerView hands over a holder created for this position's view
     * type. An item of any other class is not bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (getItem(position)) {
            is SelvoLiaAnnouncementTitleItem ->
                (holder as SelvoLiaAnnouncementHeaderViewHolder).bind(item as SelvoLiaAnnouncementTitleItem)
            is SelvoLiaAnnouncementItem ->
                (holder as SelvoLiaAnnouncementViewHolder).bind(item as SelvoLiaAnnouncementItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null

        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            // Header rows are inflated with LabelBinding.
            R.layout.purchased_course_item_announcement_header -> {
                val readView = DataBindingUtil.inflate<LabelBinding>(
                    inflater,
                    R.layout.purchased_course_item_announcement_header,
                    parent,
                    false
                )

                viewHolder =
                    SelvoLiaAnnouncementHeaderViewHolder(readView)
            }
            R.layout.purchased_course_item_announcement -> {
                val unreadView = DataBindingUtil.inflate<SelvoLiaAnnouncementItemBinding>(
                    inflater,
                    R.layout.purchased_course_item_announcement,
                    parent,
                    false
                )
                viewHolder =
                    SelvoLiaAnnouncementViewHolder(unreadView)
            }
            else -> {

            }
        }
        // The list may hold only the two known item classes. For any other class the view type is
        // 0, no branch matches, viewHolder stays null and this !! throws.
        return viewHolder!!
    }
}
