/*
 * Shows a course schedule card with a horizontal row of subject filters above a vertical list of
 * schedule sections. The first bind builds both adapters and then registers two observers. A
 * filter click in the schedule view model asks the dashboard view model for a filtered schedule
 * and a new filter row. The dashboard's filtered-items stream then feeds back into the section
 * list. sectionPosition is read and cleared by each section submission, so it must be set just
 * before the submission it should affect.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.mirror
import app.databinding5.CourseDashboardScheduleItemBinding
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import adapters.ScheduleSectionAdapter
import com.dornerio.tbapp.android.selvoLia.subjectFilter.adapter.SubjectListAdapter

class SkillCoursesScheduleViewHolder(val context: Context,
val selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel,
val selvoLiaDashboardViewModel: SelvoLiaDashboardViewModel,
val binding: CourseDashboardScheduleItemBinding,
val lifecycleOwner: LifecycleOwner): RecyclerView.ViewHolder(binding.root) {

var product: Product? = null
/**
 * Starts empty and is replaced by the filter list of each filtered-items emission.
 */
var filters: List<SubjectFilterItemViewType> = mutableListOf()
private var adapter: ScheduleSectionAdapter? = null
private lateinit var subjectListAdapter: SubjectListAdapter
var sectionPosition: Int? = null
private var subjectFilterId: String? = null

private fun initAdapters() {
    adapter = ScheduleSectionAdapter(selvoLiaDashboardViewModel, true)
    binding.scheduleRv.layoutManager = LinearLayoutManager(
        context,
        LinearLayoutManager.VERTICAL,
        false
    )
    binding.scheduleRv.adapter = adapter

    // Keeps the parent from taking over drags that start inside the schedule list
    val mScrollTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.action == MotionEvent.ACTION_MOVE) {
                // Sent on every move event, so a parent scroll container cannot take over a drag
                // that began in this list, while returning false still lets the list handle the
                // gesture itself.
                rv.parent.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }
    binding.scheduleRv.addOnItemTouchListener(mScrollTouchListener)

    subjectListAdapter = SubjectListAdapter(selvoLiaScheduleViewModel)
    binding.subjectFilterRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    binding.subjectFilterRv.adapter = subjectListAdapter
}

private fun initObservers() {
    selvoLiaScheduleViewModel.onFilterClicked.mirror().observe(lifecycleOwner, Observer { filterBundle ->
        subjectFilterId = filterBundle.filterId
        // Needs a non-null courseId in the bundle; the filtered result does not come back here but
        // arrives later through the second observer below.
        selvoLiaDashboardViewModel.getFilteredSchedule(filterBundle.courseId!!, filterBundle.filterId)
        submitFilters(selvoLiaDashboardViewModel.getNewfilters(filterBundle.filterId))
    })

    selvoLiaDashboardViewModel.selvoLiaScheduleFilteredItems.mirror().observe(lifecycleOwner, Observer { listitemViewType ->
        filters = listitemViewType.filterList
        submitSections(listitemViewType)
    })
}

private fun submitFilters(list: List<SubjectFilterItemViewType>) {
    subjectListAdapter.submitList(list as MutableList<Any>)
}

private fun submitSections(scheduleNetworkResponse: SelvoLiaScheduleItemViewType) {
    // A null sectionPosition, the usual case, forces a full redraw before the new list is
    // submitted; a set value skips that redraw for this one submission only.
    if (sectionPosition == null) {
        adapter?.notifyDataSetChanged()
    }

        adapter?.submitList(scheduleNetworkResponse.sectionList.toMutableList())

    sectionPosition = null
}

fun bind(scheduleItemViewType: SelvoLiaScheduleItemViewType, hideSubjectFilters: Boolean = false) {
    // Adapters and observers are set up on the first bind only; later binds reuse them.
    val firstBind = adapter == null
    if (firstBind) initAdapters()
    when {
        scheduleItemViewType.isFilterPresent -> {
            binding.subjectFilterRv.visibility = View.VISIBLE
            submitFilters(scheduleItemViewType.filterList)
        }
        hideSubjectFilters -> {
            binding.subjectFilterRv.visibility = View.GONE
        }
        else -> {
        }
    }
    submitSections(scheduleItemViewType)
    // Registering again on each rebind would stack duplicate observers, so one filter click would
    // request the schedule more than once.
    if (firstBind) initObservers()
}
}
