/*
 * Holds the empty-state row of the select screen list. bind sets nothing, so the row shows only
 * what its layout defines. The factory inflates that layout against the parent without attaching
 * it and hands the view model to the holder.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ItemTbselectEmptyStateBinding
import app.select.viewmodels.TestBookSelectViewModel
import com.dornerio.tbapp.select.R

class EmptyStateViewHolder(private val binding: ItemTbselectEmptyStateBinding, private val viewModel: TestBookSelectViewModel) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Because nothing is bound, a recycled holder keeps its views exactly as they were inflated.
     */
    fun bind() {
    }

    companion object Factory {

        @LayoutRes
        fun getLayoutId(): Int = R.layout.item_tbselect_empty_state

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager, viewModel: TestBookSelectViewModel): EmptyStateViewHolder {
            val binding: ItemTbselectEmptyStateBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return EmptyStateViewHolder(binding, viewModel)
        }
    }
}
