/*
 * Shows a quiz left in the lesson list. create inflates w3_skipped_quiz_item without attaching it,
 * and bind hands the quiz's title, metaData and module bundle to SkippedEntityRows. That helper
 * fills the row and sets the tap action.
 */
package lessons.skipped

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType

/** A quiz left in the lesson: its title and details line; a tap opens it. */
class QuizViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Through SkippedEntityRows, the details line is hidden when metaData is null or empty, and a
     * tap passes the bundle to listener.onModuleClicked.
     */
    fun bind(listener: WeltaRioListener, item: QuizItemViewType) {
        SkippedEntityRows.bind(itemView, item.title, item.metaData, item.selvoLiaModuleBundle, listener)
    }

    companion object Factory {
        /**
         * Gives access to the companion itself, so layoutRes and create can be reached through
         * factory.
         */
        val factory: Factory get() = this

        val layoutRes: Int = R.layout.w3_skipped_quiz_item

        /**
         * Inflating with attachToRoot false leaves adding the row to the RecyclerView, while
         * parent still sets its layout parameters.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): QuizViewHolder =
            QuizViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
