package common

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A paged list adapter: pages arrive through submitData, and [items] gives the list shown now by
 * adapter position (null where a placeholder stands), e.g. to find the position of a known item.
 */
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, VH>(diffCallback) {

    val items: List<T?>
        get() = snapshot()
}
