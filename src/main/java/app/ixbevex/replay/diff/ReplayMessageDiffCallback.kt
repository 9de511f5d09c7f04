package app.ixbevex.replay.diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage

/** Replay chat messages match by id (the server's _id); contents by equality, so a block or report redraws the row. */
class ReplayMessageDiffCallback : DiffUtil.ItemCallback<Any?>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is ReplayMessage && newItem is ReplayMessage) oldItem.id == newItem.id
        else oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
