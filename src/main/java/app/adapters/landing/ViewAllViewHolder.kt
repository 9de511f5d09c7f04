/*
 * Shows the view-all link that closes a landing section. Tapping it hands the row's
 * ViewAllWithPosition to the LandingClickListener passed in at bind time.
 */
package app.adapters.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.galveVan.components.ViewAllWithPosition
import com.dornerio.tbapp.search.R
import databinding.ViewAllItemBinding

class ViewAllViewHolder(
    private val binding: ViewAllItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        data: ViewAllWithPosition,
        viewModel: LandingClickListener
    ) {
        // Each bind sets a new listener in place of the old one, so a recycled row reports the
        // item it now shows rather than an earlier one.
        binding.tvViewMore.setOnClickListener { viewModel.onViewAllClicked(data) }
    }

    companion object {

        /**
         * This id doubles as the row's view type in LandingSectionAdapter.
         */
        private val layoutRes = R.layout.item_view_more_search

        fun getLayoutRes() = layoutRes

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): ViewAllViewHolder {
            return ViewAllViewHolder(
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
