/*
 * Shows a mixed list of course resources, choosing each row's type from the class of its item:
 * ResourceUrl, RatingNotes, VelviRaResponse or ExternalResource. getItemViewType returns a layout
 * resource id as the view type, onCreateViewHolder maps that id back to the matching holder, and
 * onBindViewHolder casts the item to the type that holder expects. Taps on ResourceUrl and
 * ExternalResource rows reach the DrariRoListener.
 */
package app.drariro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.holders.VelviRaViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl

class DrariRoAdapter(
    private val listener: DrariRoListener,
    private val showRatings: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(DrariRoDiffCallback()) {

    /**
     * Widened to public so code holding the adapter can read an item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // For example, a RatingNotes item yields R.layout.item_study_notes_rating, which
        // onCreateViewHolder turns into a RatingViewHolder; any other class yields 0.
        return when (getItem(position)) {
            is ResourceUrl -> R.layout.item_study_notes_module_pdf_download
            is RatingNotes -> R.layout.item_study_notes_rating
            is VelviRaResponse -> com.dornerio.tbapp.select.R.layout.item_demo_module
            is ExternalResource -> ExternalResourceViewHolder.layoutRes
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position)
        if (holder is ResourceUrlViewHolder) {
            // showRatings is forwarded to ResourceUrl rows only.
            holder.bind(model as ResourceUrl, showRatings)
        } else if (holder is RatingViewHolder) {
            holder.bind(model as RatingNotes)
        } else if (holder is VelviRaViewHolder) {
            holder.bind(model as VelviRaResponse)
        } else if (holder is ExternalResourceViewHolder) {
            holder.bind(model as ExternalResource)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A view type with no branch, such as the 0 given to an unknown item, makes the when yield
        // null, and the !! then throws a NullPointerException, so every item must be one of the
        // four handled classes.
        return when (viewType) {
            R.layout.item_study_notes_module_pdf_download -> {
                ResourceUrlViewHolder.create(inflater, parent, listener)
            }
            R.layout.item_study_notes_rating -> {
                RatingViewHolder.create(inflater, parent, listener)
            }
            com.dornerio.tbapp.select.R.layout.item_demo_module -> {
                // VelviRa rows get a fixed label and no listener.
                VelviRaViewHolder.create(inflater, parent, "Live Courses Notes")
            }
            ExternalResourceViewHolder.layoutRes -> {
                ExternalResourceViewHolder.create(inflater, parent, listener)
            }
            else -> null
        }!!
    }

    /**
     * Receives taps on ResourceUrl and ExternalResource rows; each holder calls it only when the
     * item's url or link is non-empty.
     */
    interface DrariRoListener {
        fun onResourceUrlClicked(pdfOrNotes: ResourceUrl)
        fun onExternalResourceClicked(externalResource: ExternalResource)
    }
}
