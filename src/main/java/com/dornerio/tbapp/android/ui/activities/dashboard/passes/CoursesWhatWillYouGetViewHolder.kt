/*
 * Binds an OnlineCoursesX to one RecyclerView row: two HTML-formatted counts, a logo, a list of
 * main rows that are always shown and a list of sub rows in a collapsible section. bind is the
 * entry point. It rebuilds both row lists through addMainContents and addSubContents, and each of
 * those clears its container before inflating one child view per list item, so rebinding a
 * recycled holder never stacks old rows. The sub-row section's visibility is the only open/closed
 * state; toggleContent flips it and keeps the arrow rotation in step.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.TextBindings
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.pageScreen.MainContent
import com.dornerio.tbapp.models.pageScreen.OnlineCoursesX
import com.dornerio.tbapp.models.pageScreen.SubContent
import databinding.ItemCoursesWhatWillYouGetBinding
import databinding.ItemWhatsIncludeSubContentBinding
import databinding.LayoutMockTestWhatWillYouGetContentBinding

class CoursesWhatWillYouGetViewHolder(
    private var context: Context,
    private val binding: ItemCoursesWhatWillYouGetBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates with attachToRoot false, because RecyclerView attaches the item view itself;
         * the holder keeps the Context for its Glide loads.
         */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ) = CoursesWhatWillYouGetViewHolder(
            context = context,
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.item_courses_what_will_you_get,
                viewGroup,
                false
            )
        )
    }

    /**
     * The current visibility of subContentLayout decides the direction. GONE means opening (arrow
     * at 360°, alpha animated toward 1); any other value means closing (arrow at 180°, alpha
     * toward 0).
     */
    private fun toggleContent(view: View) {
        if (binding.subContentLayout.visibility == View.GONE) {
            binding.dropDownArrow.rotation = 360f
            binding.subContentLayout.animate().alpha(1F)
            binding.subContentLayout.visibility = View.VISIBLE
        } else {
            binding.dropDownArrow.rotation = 180f
            binding.subContentLayout.animate().alpha(0F)
            binding.subContentLayout.visibility = View.GONE
        }
    }

    /**
     * A null list leaves the container empty. A null item still adds a row, with no text set on
     * it.
     */
    private fun addMainContents(contents: List<MainContent?>?) {
        binding.mainContentLayout.removeAllViews()
        contents?.forEach {
            // Rows are cleared before each bind, so the layout only holds this item's rows.
            if (binding.mainContentLayout.childCount != contents.size) {
                val contentView = DataBindingUtil.inflate<LayoutMockTestWhatWillYouGetContentBinding>(
                    LayoutInflater.from(itemView.context),
                    R.layout.layout_mock_test_what_will_you_get_content,
                    binding.mainContentLayout,
                    false
                )

                Glide.with(context)
                    .load(it?.logo)
                    .into(contentView.logoImage)

                if (it != null) {
                    it.value?.let { value ->
                        TextBindings.setText(contentView.whatsIncludeTv, value)
                    }
                }

                binding.mainContentLayout.addView(contentView.root)
            }
        }
    }

    private fun addSubContents(contents: List<SubContent?>?) {
        binding.subContentLayout.removeAllViews()
        contents?.forEach {
            if (binding.subContentLayout.childCount != contents.size) {
                val contentView = DataBindingUtil.inflate<ItemWhatsIncludeSubContentBinding>(
                    LayoutInflater.from(itemView.context),
                    R.layout.item_whats_include_sub_content,
                    binding.mainContentLayout,
                    false
                )

                Glide.with(context)
                    .load(it?.logo)
                    .into(contentView.logoImage)

                if (it != null) {
                    it.value?.let { value ->
                        TextBindings.setText(contentView.dropDownText, value)
                    }
                }

                binding.subContentLayout.addView(contentView.root)
            }
        }
    }

    fun bind(onlineCourses: OnlineCoursesX) {
        onlineCourses.apply {
            // A null count sets the text to null, which clears text left from a previous bind.
            // Otherwise the string is parsed as HTML in legacy mode, so tags such as <b> render as
            // styling.
            binding.courseCountText.text = onlineCourses.courseCount?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
            binding.examCountText.text = onlineCourses.examCount?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        }

        addMainContents(onlineCourses.mainContents)
        addSubContents(onlineCourses.subContent)

        Glide.with(context)
            .load(onlineCourses.logo)
            .into(binding.logoImage)

        // Setting the listener on each bind replaces the one from the previous bind, so each tap
        // runs a single toggle.
        binding.dropDownArrow.setOnClickListener { toggleContent(it) }
    }
}
