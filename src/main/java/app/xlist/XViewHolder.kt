/*
 * Holds the data-bound views of one x_item_one row, created and bound by XListAdapter with the
 * shared XViewModel and an X item.
 */
package app.xlist

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.XItemBinding
import com.dornerio.tbapp.models.misc.X
import com.dornerio.tbapp.ui.R

class XViewHolder(
    private var context: Context,
    private val binding: XItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val itemLayout = R.layout.x_item_one
    }

    fun bind(viewModel: XViewModel, x: X) {
    }
}
