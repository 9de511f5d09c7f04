/*
 * Builds and fills the row of a practice module left in a lesson: create inflates the layout
 * without attaching it to parent, and bind passes the module's title, its section name as the
 * details line, its module bundle and the tap listener to SkippedEntityRows.
 */
package lessons.skipped

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType

/** A practice left in the lesson: its title and section; a tap opens it. */
class SkippedPracticeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(listener: WeltaRioListener, item: PracticeModuleItemViewType) {
        SkippedEntityRows.bind(itemView, item.title, item.sectionName, item.selvoLiaModuleBundle, listener)
    }

    companion object Factory {
        val factory: Factory get() = this

        val layoutRes: Int = R.layout.w3_skipped_practice_item

        /**
         * The context argument is not read; only inflater and parent are used.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): SkippedPracticeViewHolder =
            SkippedPracticeViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
