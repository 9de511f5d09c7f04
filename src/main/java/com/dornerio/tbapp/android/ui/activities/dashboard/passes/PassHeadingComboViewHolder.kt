/*
 * Holds a fixed heading row. create inflates the new_testbook_pass_heading_combo layout without
 * attaching it and leaves RecyclerView to attach it. The holder has no bind method, so the row
 * shows only what the layout itself defines.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import databinding.PassHeadingComboBinding

class PassHeadingComboViewHolder(
    private val context: Context,
    private val binding: PassHeadingComboBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ) = PassHeadingComboViewHolder(
            context = context,
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.new_testbook_pass_heading_combo,
                viewGroup,
                false
            )
        )
    }
}
