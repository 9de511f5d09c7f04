/*
 * Shows a list of subject filter chips whose items arrive as SubjectFilterItemViewType values
 * stored as Any. Each row is inflated through data binding and handed to a SubjectListViewHolder
 * together with the schedule view model, which acts as the click listener.
 */
package com.dornerio.tbapp.android.selvoLia.subjectFilter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.SubjectFilterItemBinding
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType

/**
 * The view model is passed as the holder's FilterListener, so it must implement that interface.
 */
class SubjectListAdapter(
        private val viewModel: SelvoLiaScheduleViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(SubjectListDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items are cast without a check, and any item that is not a SubjectFilterItemViewType
        // throws ClassCastException.
        val subjectFilter = getItem(position)
        (holder as SubjectListViewHolder).bind(subjectFilter as SubjectFilterItemViewType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SubjectFilterItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.subject_filter_item,
            parent,
            false
        )
        return SubjectListViewHolder(binding, viewModel)
    }
}
