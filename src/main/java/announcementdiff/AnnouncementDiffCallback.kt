package announcementdiff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem

/** Announcements are the same row when their ids match; other rows when they are equal. */
class AnnouncementDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is AnnouncementItem && newItem is AnnouncementItem) oldItem.id == newItem.id else oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
