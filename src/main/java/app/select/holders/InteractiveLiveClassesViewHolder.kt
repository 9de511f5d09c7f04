/*
 * Shows one RecyclerView row whose only changing content is a title taken from a string resource
 * id on the item. Callers build the row with create, then call bind on each reuse.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ItemInteractiveLiveClassesBinding
import com.dornerio.tbapp.models.viewType.InteractiveLiveClasses
import com.dornerio.tbapp.select.R

class InteractiveLiveClassesViewHolder(private val binding: ItemInteractiveLiveClassesBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutRes = R.layout.item_intractive_live_classes

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): InteractiveLiveClassesViewHolder {
            // The layout is inflated unattached because RecyclerView attaches the returned view
            // itself.
            val binding: ItemInteractiveLiveClassesBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return InteractiveLiveClassesViewHolder(binding)
        }
    }

    fun bind(item: InteractiveLiveClasses) {
        binding.titleText.text = binding.root.context.getString(item.title)
    }
}
