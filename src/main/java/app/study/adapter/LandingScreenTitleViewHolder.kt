package app.study.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.databinding.ItemLandingScreenTitleBinding
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle

internal class LandingScreenTitleViewHolder(
    private val binding: ItemLandingScreenTitleBinding
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
    fun bind(data: LandingScreenTitle) {
        binding.titleView.text = data.title
        // Nothing resets all-caps or practice visibility when the flag is false, so a recycled
        // holder keeps the values set by a previous bind.
        if (data.isOnPracticeMainPage) {
            binding.titleView.isAllCaps = false
            binding.practiceView.isVisible = true
        }
    }

    companion object {
        val LAYOUT_RES = R.layout.item_landing_screen_title

        /**
         * The binding is inflated with attachToRoot false, because RecyclerView attaches the item
         * view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): LandingScreenTitleViewHolder {
            return LandingScreenTitleViewHolder(
                DataBindingUtil.inflate(
                    inflater, LAYOUT_RES, viewGroup, false
                )
            )
        }
    }
}
