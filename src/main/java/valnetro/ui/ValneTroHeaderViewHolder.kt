/*
 * A RecyclerView row for a ValneTroHeaderItem that binds the item through data binding but keeps
 * the row hidden.
 */
package valnetro.ui

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ValneTroHeaderBinding
import com.dornerio.tbapp.models.viewType.ValneTroHeaderItem

class ValneTroHeaderViewHolder constructor(private val binding: ValneTroHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(viewModel: ViewModel, valneTroHeaderItem: ValneTroHeaderItem) {
        // Always hides the root, whatever valneTroHeaderItem holds; the item is still bound.
        binding.root.visibility = View.GONE
        binding.valneTroHeaderItem = valneTroHeaderItem
        // Applies the new item at once instead of on the next frame, so a recycled row never holds
        // the previous item's values.
        binding.executePendingBindings()
    }
}
