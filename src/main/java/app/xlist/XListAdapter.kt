/*
 * Shows X items, each inflated from x_item_one through data binding and bound by XViewHolder with
 * the shared XViewModel. getItemViewType returns a layout id as the view type and
 * onCreateViewHolder switches on it, so the two must agree on ids.
 */
package app.xlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.XItemBinding
import com.dornerio.tbapp.models.misc.X
import com.dornerio.tbapp.ui.R

class XListAdapter(
    private var context: Context,
    private var viewModel: XViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(XDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Every item maps to x_item_one, whatever its class.
        return when (getItem(position)) {
            is X -> R.layout.x_item_one
            else -> R.layout.x_item_one
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val x = getItem(position)
        // An item that is not X throws on the cast.
        if (holder is XViewHolder) {
            holder.bind(viewModel, x as X)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holderNotes: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(viewGroup.context)
        when (viewType) {
            R.layout.x_item_one -> {
                val binding = DataBindingUtil.inflate<XItemBinding>(inflater, R.layout.x_item_one, viewGroup, false)
                holderNotes = XViewHolder(context, binding)
            }
        }
        // A view type with no matching branch leaves this null, and the assertion throws.
        return holderNotes!!
    }
}
