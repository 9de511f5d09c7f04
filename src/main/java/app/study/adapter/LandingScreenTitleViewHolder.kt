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
        // All-caps and practice visibility are set on every bind, so a recycled holder does not
        // keep the values set by a previous bind.
        binding.titleView.isAllCaps = !data.isOnPracticeMainPage
        binding.practiceView.isVisible = data.isOnPracticeMainPage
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
