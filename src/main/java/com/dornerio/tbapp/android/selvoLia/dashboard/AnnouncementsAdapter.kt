package com.dornerio.tbapp.android.selvoLia.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement

import app.databinding5.AnnouncementsCardBinding

class AnnouncementsAdapter (
        val context: Context,
        val maxLength: Int,
        val viewModel: SelvoLiaDashboardViewModel
    ) :
        ListAdapter<Any, RecyclerView.ViewHolder>(AnnouncementsDiffCallback()) {

        public override fun getItem(position: Int): Any {
            return super.getItem(position)
        }

        /**
         * Get the type of view that should be used for a given item.
         */
        override fun getItemViewType(position: Int): Int {
            super.getItemViewType(position)
            // The layout resource id doubles as the view type, so onCreateViewHolder can inflate
            // it directly from viewType.
            return when (getItem(position)) {
                is Announcement -> R.layout.announcements_card_vh_item
                else -> 0
            }
        }

        /**
         * Called by RecyclerView to display the data at the specified position. This method should
         * update the contents of the [RecyclerView.ViewHolder.itemView] to reflect the item at the given
         * position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Items that are not Announcement are left unbound, since they map to view type 0 and
            // no holder handles them.
            when (val item: Any = getItem(position) ) {
                is Announcement -> (holder as AnnouncementsCardViewHolder).bind(item,maxLength)
            }
        }

        /**
         * Called when RecyclerView needs a new [RecyclerView.ViewHolder] of the given type to represent
         * an item.

         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Inflates with the adapter's stored context rather than the parent's context.
            val layoutInflater =
                LayoutInflater.from(context)

            // Any view type other than the announcement layout yields null, and the trailing !!
            // turns that into a NullPointerException, so every item in the list must be an
            // Announcement.
            return when (viewType) {
                R.layout.announcements_card_vh_item -> {
                    AnnouncementsCardViewHolder(
                        context,
                        DataBindingUtil.inflate<AnnouncementsCardBinding>(
                            layoutInflater, viewType, parent, false
                        ),
                        maxLength,
                        viewModel
                    )
                }
                else -> null
            }!!
        }
    }
