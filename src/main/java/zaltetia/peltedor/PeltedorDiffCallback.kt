/*
 * Matches old and new list rows for the adapter: PeltedorData rows are the same item only when
 * equal, and any such matched pair counts as unchanged.
 */
package zaltetia.peltedor

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.peltedor.PeltedorData

class PeltedorDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is PeltedorData && newItem is PeltedorData -> oldItem == newItem
        else -> false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is PeltedorData && newItem is PeltedorData -> true
        else -> false
    }
}
