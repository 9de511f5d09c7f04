/*
 * Shows one centred heading row for a PassTitleCenterHeading. create inflates the row layout
 * without attaching it, and bind copies center_heading into the heading TextView through
 * TextBindings.setText.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.TextBindings
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.passes.PassTitleCenterHeading
import databinding.PassTitleCenterHeadingBinding

class PassTitleCenterHeadingViewHolder(
    private val context: Context,
    private val binding: PassTitleCenterHeadingBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ) = PassTitleCenterHeadingViewHolder(
            context = context,
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.new_testbbook_pass_center_heading_layout,
                viewGroup,
                false
            )
        )
    }

    /**
     * The text comes straight from center_heading; TextBindings.setText decides how null or
     * formatted values are shown.
     */
    fun bind(passTitleCenterHeading: PassTitleCenterHeading) {
        passTitleCenterHeading.apply {
            TextBindings.setText(binding.passCenterheading, passTitleCenterHeading.center_heading)
        }
    }
}
