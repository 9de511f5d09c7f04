/*
 * Shows a list in which each Class item becomes a course card and any other item an empty
 * placeholder. ListAdapter compares submitted lists with SuperDashboardDiffCallback. Every card
 * that is bound gets the shared view model as its click handler and the tag that was fixed when
 * the adapter was made.
 */
package syrilin.masterseries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.landing.SyriLinSharedViewModel
import app.zaltetia.mainsanswer.SuperDashboardDiffCallback
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import syrilin.ui2.SyriLinCoursesCardViewHolder

/**
 * The course cards of the goal landing's courses section. A tapped card opens its course with
 * [selectedTag], the subject tag that was selected when the adapter was made.
 */
class CoursesAdapter(
    private val clickListener: SyriLinSharedViewModel,
    private val selectedTag: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(SuperDashboardDiffCallback()) {

    /**
     * The card's layout id also serves as the view type, so onCreateViewHolder compares against
     * that same id. Any item that is not a Class gets type 0.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is Class) SyriLinCoursesCardViewHolder.getLayout() else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == SyriLinCoursesCardViewHolder.getLayout()) {
            SyriLinCoursesCardViewHolder.create(LayoutInflater.from(parent.context), parent)
        } else {
            EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SyriLinCoursesCardViewHolder) {
            // The cast holds because only positions that hold a Class get the card's view type,
            // and only those positions get a card holder.
            holder.bind(getItem(position) as Class, clickListener, selectedTag)
        }
    }
}
