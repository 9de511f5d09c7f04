/*
 * Provides a RecyclerView view holder for a no-data row whose layout has nothing to fill in.
 * Callers get instances from the companion's create, which inflates item_no_data_component through
 * data binding; bind then accepts a NoDataComponent but changes nothing.
 */
package app.galvevan.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleViewBinding
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.galveVan.NoDataComponent

class NoDataComponentViewHolder : RecyclerView.ViewHolder {
    private val binding: SingleViewBinding

    constructor(binding: SingleViewBinding) : super(binding.root) {
        this.binding = binding
    }

    fun bind(data: NoDataComponent) {
        // The layout is static, so there is nothing to bind.
    }

    companion object {

        private val layoutRes = R.layout.item_no_data_component

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): NoDataComponentViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself; the parent
            // is passed so the root's layout params resolve.
            return NoDataComponentViewHolder(
                DataBindingUtil.inflate<SingleViewBinding>(
                    inflater,
                    getLayoutRes(),
                    viewGroup,
                    false
                )
            )
        }

        fun getLayoutRes(): Int {
            return layoutRes
        }
    }
}
