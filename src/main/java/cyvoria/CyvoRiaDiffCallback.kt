/*
 * Tells ListAdapter which old and new list entries are the same item and whether a matched item
 * must be rebound. Chapter practice cards are matched by id and every other entry by equals; the
 * contents check then compares per-class fields, and unlisted classes count as unchanged.
 */
package cyvoria

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.galveVan.NoDataComponent
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading

class CyvoRiaDiffCallback : DiffUtil.ItemCallback<Any>() {


    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is SyriLinScreenHeading && newItem is SyriLinScreenHeading -> {
            oldItem.title == newItem.title
        }
        oldItem is SimpleCard && newItem is SimpleCard  -> {
            oldItem.id == newItem.id
        }
        oldItem is ChapterPracticeCard && newItem is ChapterPracticeCard  -> {
            // If the id is the same but progress changes, say from 40 to 60, the card stays in
            // place as the same item but reports changed contents, so it is rebound rather than
            // removed and reinserted.
            oldItem.id == newItem.id && oldItem.progress == newItem.progress
        }
        oldItem is SimpleCardWithProgress && newItem is SimpleCardWithProgress  -> {
            oldItem.id == newItem.id
        }
        oldItem is NoDataComponent && newItem is NoDataComponent  -> {
            oldItem.type == newItem.type
        }
        else-> {
            true
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Chapter cards count as the same item when their ids match.
        return when {
            oldItem is ChapterPracticeCard && newItem is ChapterPracticeCard -> oldItem.id == newItem.id
            else -> oldItem == newItem
        }
    }

}
