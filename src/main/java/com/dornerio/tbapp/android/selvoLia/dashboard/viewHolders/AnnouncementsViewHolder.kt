/*
 * Shows announcements in a horizontal RecyclerView with a row of dot indicators that tracks which
 * announcement is in view. bind() rebuilds the dots whenever there is more than one announcement,
 * and builds the adapter, layout manager, decoration and snap helper only on the first bind before
 * submitting the list. A single scroll listener, added on the first multi-item bind, reads
 * oldPosition, listTotalSize and the current dot array, and calls showPosition to dim the old dot
 * and light the new one once scrolling goes idle.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.android.selvoLia.dashboard.AnnouncementsAdapter
import com.dornerio.tbapp.android.selvoLia.dashboard.AnnouncementsItemDecorator
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.RecyclerViewSnapHelper
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsList
import com.dornerio.tbapp.ui.R

import databinding.SecondEvent

class AnnouncementsViewHolder(
    val binding: SecondEvent,
    val viewModel: SelvoLiaDashboardViewModel
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * One dot per announcement, where index i matches adapter position i; the array is replaced on
     * every multi-item bind, so the listener always sees the latest dots.
     */
    lateinit var circlePageIndicators: Array<View?>
    lateinit var announcementsAdapter: AnnouncementsAdapter
    /**
     * Assigned on the first bind; the scroll listener reads it with !!.
     */
    var smoothScrollLayoutManager: SmoothScrollLayoutManager? = null
    var announcementsItemDecorator: AnnouncementsItemDecorator
    private var oldPosition = 0
    private var listTotalSize = 0
    /**
     * Keeps the listener to one per holder even though this holder may be bound many times.
     */
    private var scrollListenerAdded = false

    init {
        announcementsItemDecorator = AnnouncementsItemDecorator()
    }

    /**
     * A null count does nothing; a count of 3 clears the row and adds dots at indices 0, 1 and 2,
     * lighting dot 0.
     */
    private fun addCircleIndicators(integer: Int?) {
        if (integer != null) {
            val linearLayout = binding.circleIndicatorLl
            val inflater =
                itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            circlePageIndicators = arrayOfNulls(integer)
            // Without this, a recycled holder would add new dots after the old ones.
            linearLayout.removeAllViews()

            for (i in 0 until integer) {
                circlePageIndicators[i] =
                    inflater.inflate(R.layout.circle_indicator, null)
                linearLayout.addView(circlePageIndicators[i], i)
            }

            if (circlePageIndicators.isNotEmpty()) circlePageIndicators[0]!!.alpha =
                1f
        }
    }

    /**
     * Moves the lit dot only once scrolling stops. Both oldPosition and totalListSize are stored
     * on each bind, and a single listener is added on the first bind and reads them.
     */
    private fun addScrollListener(totalListSize: Int) {
        listTotalSize = totalListSize
        oldPosition = 0
        if (scrollListenerAdded) return
        scrollListenerAdded = true
        binding.announcementsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, distanceX: Int, distanceY: Int) {
                super.onScrolled(recyclerView, distanceX, distanceY)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the idle state acts; for example, settling from item 0 on item 1 calls
                // showPosition(0, 1) and stores 1 as oldPosition.
                if (newState != RecyclerView.SCROLL_STATE_DRAGGING && newState != RecyclerView.SCROLL_STATE_SETTLING) if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val currentPosition =
                        smoothScrollLayoutManager!!.findFirstVisibleItemPosition()
                    if (currentPosition != oldPosition) {
                        showPosition(oldPosition, currentPosition)
                        oldPosition = currentPosition
                    } else if (currentPosition == oldPosition && currentPosition == listTotalSize - 2) {
                        // Unchanged at the second-to-last item: mark the last item as current
                        val position = smoothScrollLayoutManager!!.findFirstVisibleItemPosition()
                        oldPosition = position + 1
                        showPosition(
                            position,
                            oldPosition
                        )
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    private fun showPosition(oldPosition: Int, currentPosition: Int) {
        // Positions at or past the dot count are ignored, for example a position from an earlier,
        // longer list.
        if (circlePageIndicators.size > oldPosition && circlePageIndicators.size > currentPosition) {
            circlePageIndicators[oldPosition]!!.alpha = 0.2f
            circlePageIndicators[currentPosition]!!.alpha = 1f
        }
    }

    /**
     * With one announcement or none, the dot row is emptied and hidden and no listener is added,
     * though a listener added on an earlier bind stays attached.
     */
    fun bind(announcementsList: AnnouncementsList) {
        val announcements = announcementsList.announcements
        val maxLength = announcementsList.maxLength
        if (announcements.size > 1) {
            binding.circleIndicatorLl.visibility = View.VISIBLE
            addCircleIndicators(announcements.size)
            addScrollListener(announcements.size)
        } else {
            binding.circleIndicatorLl.removeAllViews()
            binding.circleIndicatorLl.visibility = View.GONE
        }

        // The adapter's creation guards all one-time RecyclerView setup, so decorations and
        // helpers are not attached twice on rebinds.
        if (!this::announcementsAdapter.isInitialized) {
            val adapter = binding.announcementsRv.adapter
            // maxLength is read only here, so a later bind with a different maxLength does not
            // reach the adapter.
            announcementsAdapter = AnnouncementsAdapter(itemView.context, maxLength, viewModel)
            smoothScrollLayoutManager =
                SmoothScrollLayoutManager(
                    binding.announcementsRv.context, LinearLayoutManager.HORIZONTAL,
                    false
                )
            smoothScrollLayoutManager!!.orientation = RecyclerView.HORIZONTAL
            binding.announcementsRv.setLayoutManager(smoothScrollLayoutManager)
            binding.announcementsRv.setAdapter(adapter)
            binding.announcementsRv.addItemDecoration(announcementsItemDecorator)
            val pagerSnapHelper = RecyclerViewSnapHelper()
            pagerSnapHelper.attachToRecyclerView(binding.announcementsRv)

            binding.announcementsRv.setAdapter(announcementsAdapter)
        }

        // Runs on every bind, including the first, after the adapter exists.
        announcementsAdapter.submitList(announcements)
    }
}
