/*
 * Renders a subtitle row whose text comes from a string resource and whose container is either
 * rounded or left with the layout's own background. The factory inflates the row layout, and bind
 * then picks the text and background for each item.
 */
package app.onboarding.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.databinding.ResultBaseBinding
import app.onboarding.items.OnboardingSubtitle
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.onboarding.R

class SubtitleViewHolder(
    private val context: Context,
    private val binding: ResultBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once at construction, before any bind changes it, so the layout's original
     * background can be restored later.
     */
    private val defaultBackground = binding.subtitleContainer.background

    fun bind(onboardingSubtitle: OnboardingSubtitle) {
        binding.subtitleTv.text = itemView.context.getString(onboardingSubtitle.titleRes)

        // The background is set when rounded and restored otherwise, since a recycled holder may
        // carry a rounded background from an earlier item.
        if(onboardingSubtitle.isRounded) {
            applyRoundedBackground()
        } else {
            binding.subtitleContainer.background = defaultBackground
        }
    }

    private fun applyRoundedBackground() {
        // The drawable comes from a theme attribute passed through ToolbarUtils.resolveAttrResId,
        // so the result depends on the current theme.
        binding.subtitleContainer.setBackgroundResource(
            ToolbarUtils.resolveAttrResId(
                itemView.context,
                R.attr.bottom_sheet_rounded_bg_f0f2f7_12dp
            )
        )
    }

    companion object Factory {
        fun create(context: Context,
                   inflater: LayoutInflater,
                   viewGroup: ViewGroup): SubtitleViewHolder {
            val binding = DataBindingUtil.inflate<ResultBaseBinding>(
                inflater, R.layout.onboarding_subtitle_rv_item, viewGroup, false
            )
            return SubtitleViewHolder(context, binding)
        }
    }
}
