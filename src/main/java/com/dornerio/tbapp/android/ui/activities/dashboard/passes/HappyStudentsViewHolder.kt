/*
 * Shows a horizontal carousel of students inside one row of an outer list. Each bind builds a
 * fresh layout manager and adapter and submits the student list. The isSetUp flag limits the
 * spacing decoration and snap helper to the first bind of the holder, because a recycled holder is
 * bound again.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.OurHappyFacesListLayoutBinding
import app.ixdaza.IxdaZaAdapter
import app.ixdaza.SpacingDecoration
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.RecyclerViewSnapHelper
import com.dornerio.tbapp.models.pageScreen.HappyStudents

class HappyStudentsViewHolder(
    private var binding: OurHappyFacesListLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): HappyStudentsViewHolder {
            val binding = DataBindingUtil.inflate<OurHappyFacesListLayoutBinding>(
                inflater, R.layout.our_happy_faces_list_layout, parent, false
            )
            return HappyStudentsViewHolder(binding)
        }
    }

    /**
     * Set on the first bind and never reset, so it is false only before that bind.
     */
    private var isSetUp: Boolean = false

    fun bind(context: Context, list: HappyStudents) {
        // These are replaced on every bind, so a rebind discards the previous adapter and its
        // list.
        val layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = IxdaZaAdapter(context)

        // Decoration and snap helper are attached only once per holder
        if (!isSetUp) {
            isSetUp = true
            // RecyclerView keeps every decoration that is added, so adding one on each bind would
            // stack the spacing.
            binding.recyclerView.addItemDecoration(SpacingDecoration(context))
            RecyclerViewSnapHelper().attachToRecyclerView(binding.recyclerView)
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        adapter.submitList(list.studentList)
    }
}
