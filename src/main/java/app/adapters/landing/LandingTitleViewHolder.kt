/*
 * Renders a landing section heading. The companion inflates the data-bound layout, whose id
 * LandingSectionAdapter also uses as this row's view type, and bind copies the item's title into
 * the text view.
 */
package app.adapters.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.search.R
import databinding.LandingTitleBinding

class LandingTitleViewHolder(
    private val binding: LandingTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: LandingScreenTitleWithPosition) {
        binding.tvLandingPageTitle.text = data.title
    }

    companion object {

        private val layoutRes = R.layout.super_item_landing_screen_title_view_all

        fun getLayoutRes() = layoutRes

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): LandingTitleViewHolder {
            // The view is inflated without being attached to the parent, because RecyclerView adds
            // it itself when it lays out the row.
            return LandingTitleViewHolder(
                binding = DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(),
                    viewGroup,
                    false
                )
            )
        }

    }

}
