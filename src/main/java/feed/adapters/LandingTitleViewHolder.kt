/*
 * Inflates and binds a section-title row. It shows the title, and a tap on the view-all control
 * writes that section's position into the search view model's resultCount, so whatever observes
 * that value reacts to the chosen section.
 */
package feed.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemLandingScreenTitleViewAllBinding
import app.search2.SearchViewModel
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition

class LandingTitleViewHolder(private val binding: ItemLandingScreenTitleViewAllBinding) :
    RecyclerView.ViewHolder(
        binding.root
    ) {

    companion object Factory {
        private val LAYOUT_RES = R.layout.item_landing_screen_title_view_all

        fun getLayoutRes() = LAYOUT_RES

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): LandingTitleViewHolder {
            val binding =
                DataBindingUtil.inflate<ItemLandingScreenTitleViewAllBinding>(
                    inflater,
                    getLayoutRes(),
                    viewGroup,
                    false
                )
            return LandingTitleViewHolder(binding)
        }
    }

    fun bind(data: LandingScreenTitleWithPosition, viewModel: SearchViewModel) {
        binding.titleText.text = data.title

        binding.viewAll.setOnClickListener {
            // Each tap sets the value again; an observer sees the same position even if it was
            // already set.
            viewModel.resultCount.value = data.position
        }
    }

}
