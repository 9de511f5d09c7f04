/*
 * Shows a pass section heading, preferring text sent by the server and falling back to a string
 * resource bundled with the app.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.TextBindings
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.passes.PassTitleHeading
import databinding.PassTitleHeadingBinding

class PassTitleHeadingViewHolder(
    private val context: Context,
    private val binding: PassTitleHeadingBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ) = PassTitleHeadingViewHolder(
            context = context,
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.new_testbook_pass_heading_layout,
                viewGroup,
                false
            )
        )
    }

    fun bind(passesTitleHeading: PassTitleHeading) {
        passesTitleHeading.apply {
            // Only a non-empty serverString is used. When serverString is "", the heading falls
            // back to localString, which is read as a string resource id and resolved through
            // itemView's context.
            if (serverString.isNotEmpty()) {
                TextBindings.setText(binding.passesHeading, serverString)
            } else {
                binding.passesHeading.text = itemView.context.getString(this.localString)
            }
        }
    }
}
