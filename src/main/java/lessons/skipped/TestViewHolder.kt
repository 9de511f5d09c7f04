/*
 * Builds and fills the row of a test left in a lesson through the same SkippedEntityRows helper
 * that the notes, practice and video rows use.
 */
package lessons.skipped

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.viewType.TestItemViewType

/** A test left in the lesson: its title and details line; a tap opens it. */
class TestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The test's metaData becomes the details line; the listener is only handed to the helper, and
     * this holder sets no click listener itself.
     */
    fun bind(listener: WeltaRioListener, item: TestItemViewType) {
        SkippedEntityRows.bind(itemView, item.title, item.metaData, item.selvoLiaModuleBundle, listener)
    }

    companion object Factory {
        val factory: Factory get() = this

        val layoutRes: Int = R.layout.w3_skipped_test_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): TestViewHolder =
            TestViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
