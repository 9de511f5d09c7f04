/*
 * Lists notification Results through ListAdapter, which diffs each submitted list and updates only
 * the rows that changed. Each row gets the shared view model when it is created and the view
 * model's repository when it is bound.
 */
package notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.notification.Result
import databinding.ItemNotificationBinding

/**
 * The notification list: one NotificationViewHolder per Result, bound with the view model's
 * repository (read and delete requests go through the view model).
 */
class NotificationAdapter(
    private val viewModel: NotificationViewModel
) : ListAdapter<Result, NotificationViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(parent.context, binding, viewModel)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(getItem(position), viewModel.repository)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Result>() {
            // Rows match by id, so a notification whose fields change keeps its row and is rebound
            // rather than removed and inserted again.
            override fun areItemsTheSame(oldItem: Result, newItem: Result): Boolean = oldItem.id == newItem.id
            // Contents are compared with Result's equals; any difference it reports causes a
            // rebind.
            override fun areContentsTheSame(oldItem: Result, newItem: Result): Boolean = oldItem == newItem
        }
    }
}
