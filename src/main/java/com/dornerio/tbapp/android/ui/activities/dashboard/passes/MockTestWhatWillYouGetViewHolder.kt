/*
 * Binds a MockTest to one RecyclerView row: a logo, a heading and subheading taken from testCount
 * and examCount, a list of always-visible main rows and a collapsible list of sub rows. bind fills
 * the header fields and then rebuilds both lists; each list method clears its container and
 * inflates one child binding per list item. Tapping the arrow runs toggleContent, which uses the
 * sub-row container's visibility as its open/closed state and rotates the arrow to match.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.TextBindings
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.pageScreen.MainContent
import com.dornerio.tbapp.models.pageScreen.MockTest
import com.dornerio.tbapp.models.pageScreen.SubContent
import databinding.ItemMockTestsWhatWillYouGetBinding
import databinding.ItemWhatsIncludeSubContentBinding
import databinding.LayoutMockTestWhatWillYouGetContentBinding

class MockTestWhatWillYouGetViewHolder(
    private var context: Context,
    private val binding: ItemMockTestsWhatWillYouGetBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Passes attachToRoot false so that RecyclerView can attach the row itself when it lays
         * the row out.
         */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ) = MockTestWhatWillYouGetViewHolder(
            context = context,
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.item_mock_tests_what_will_you_get,
                viewGroup,
                false
            )
        )
    }

    /**
     * The direction comes from subContentLayout's current visibility. GONE means opening (arrow
     * 360°, alpha animated toward 1); any other value means closing (arrow 180°, alpha toward 0).
     * The visibility change itself takes effect at once.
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
     * For a list of three items the loop inflates three rows, because childCount is 0, 1 and 2 at
     * the three checks and never equals 3. A null list adds nothing.
     */
    private fun addMainContents(contents: List<MainContent?>?) {
        binding.mainContentLayout.removeAllViews()
        contents?.forEach {
            // Rows are added only while the child count differs from the list size; the layout is
            // cleared first, so each bind builds its rows afresh.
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
                    binding.subContentLayout,
                    false
                )

                Glide.with(context)
                    .load(it?.logo)
                    .into(contentView.logoImage)

                // Null items still add a row, with no text, so the child count matches the list
                // size.
                if (it != null) {
                    it.value?.let { value ->
                        TextBindings.setText(contentView.dropDownText, value)
                    }
                }

                binding.subContentLayout.addView(contentView.root)
            }
        }
    }

    fun bind(mockTest: MockTest) {
        Glide.with(context)
            .load(mockTest.logo)
            .into(binding.logoImage)

        // A null examCount or testCount skips its setter, so text from an earlier bind of this
        // recycled holder stays on screen.
        mockTest.examCount?.apply {
            TextBindings.setText(binding.testSubheading, this)
        }

        mockTest.testCount?.apply {
            TextBindings.setText(binding.testHeading, this)
        }

        addMainContents(mockTest.mainContents)
        addSubContents(mockTest.subContent)

        // The listener is replaced on each bind. It is attached to the arrow only, so taps
        // elsewhere on the row do not toggle the section.
        binding.dropDownArrow.setOnClickListener { toggleContent(it) }
    }
}
