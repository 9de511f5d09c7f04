/*
 * Shows a mixed list of course groups, headings, an empty state and a view-more row in one
 * RecyclerView, and diffs updates through SuperDashboardDiffCallback. Each item's class picks a
 * layout resource id that also serves as the view type. onCreateViewHolder builds the holder for
 * that id, and onBindViewHolder casts the item back according to the holder's type. The
 * constructor's view model, lifecycle owner, goal id, goal title and fragment manager go to the
 * course-group rows; headings get only the view model.
 */
package app.ui.supercourses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.Event2
import app.zaltetia.mainsanswer.SuperDashboardDiffCallback
import app.viewall.ui.SyriLinHeadingViewHolder
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import itemdecoration.GalraVelCourseViewModel
import masterclass.ui.ViewMoreViewHolder

class SuperAllCoursesAdapter(
    private val galraVelCourseViewModel: GalraVelCourseViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val goalId: String,
    private val childFragmentManager: FragmentManager,
    private val goalTitle: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(SuperDashboardDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // An item of any other class gets -1, which onCreateViewHolder has no case for, so its !!
        // throws.
        return when (val item = getItem(position)) {
            is AllCoursesWithTags -> AllCoursesViewHolder.layoutRes
            is SyriLinScreenHeading -> {
                SyriLinHeadingViewHolder.getLayoutId()
            }
            is Event2<*> -> {
                EmptyStateViewHolder.layoutRes
            }
            is ViewMoreModel -> ViewMoreViewHolder.layoutId
            else -> -1
        }
    }


    /**
     * The casts hold only while getItemViewType and onCreateViewHolder pair each item class with
     * the same holder; a mismatch throws ClassCastException. The empty-state row binds without its
     * Event2 item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is AllCoursesViewHolder -> holder.bind(
                item as AllCoursesWithTags,
                galraVelCourseViewModel, lifecycleOwner, goalId, goalTitle, childFragmentManager
            )
            is SyriLinHeadingViewHolder -> {
                holder.bind(item as SyriLinScreenHeading, galraVelCourseViewModel)
            }
            is EmptyStateViewHolder -> holder.bind()
            is ViewMoreViewHolder -> {
                // Every view-more row is bound with the fixed widget id "all".
                holder.bind(item as ViewMoreModel, widgetId = "all")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            AllCoursesViewHolder.layoutRes -> {
                val viewHolder = AllCoursesViewHolder.create(layoutInflater, parent)
                viewHolder
            }
            SyriLinHeadingViewHolder.getLayoutId() -> {
                val viewHolder = SyriLinHeadingViewHolder.create(layoutInflater, parent)
                viewHolder
            }
            EmptyStateViewHolder.layoutRes -> {
                val viewHolder = EmptyStateViewHolder.create(layoutInflater, parent)
                viewHolder
            }
            ViewMoreViewHolder.layoutId -> {
                ViewMoreViewHolder.create(parent.context, layoutInflater,parent)
            }
            else -> null
        }!!
    }
}
