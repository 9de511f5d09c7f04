package zaltetia.peltedor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.ui.EmptyItemViewHolder

/**
 * Shows peltedor items in a list; the context, view model and goal title are handed to every bound
 * holder.
 */
class PeltedorAdapter(
    private val context: Context?,
    private val viewModel: SuperHelpViewModel,
    private val goalTitle: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(PeltedorDiffCallback()) {

    companion object {}

    /**
     * Made public so callers outside the adapter can read items by position.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Every item is currently shown with the peltedor view type.
        return when (getItem(position)) {
            is PeltedorData -> 0
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            // View type 0 is the only type getItemViewType returns, so every row gets a
            // PeltedorViewHolder.
            0 -> PeltedorViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
        }
    }

    /**
     * Only PeltedorData rows are bound; any other item leaves its holder unbound. The cast relies
     * on PeltedorData always mapping to view type 0.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is PeltedorData -> {
                (holder as PeltedorViewHolder).bind(
                    item,
                    viewModel,
                    true,
                    goalTitle
                )
            }
        }
    }
}
