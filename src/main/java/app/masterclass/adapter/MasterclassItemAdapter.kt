/*
 * Renders a mixed list where super-group data, lesson data and any DisplayableItem each become a
 * horizontal list row. Series, view-more, single lessons and headings each get their own row
 * layout. getItemViewType returns a layout id that onCreateViewHolder switches on, while
 * onBindViewHolder dispatches by holder class and casts the item to what that holder expects. The
 * course and subject ids are fixed at construction. They reach horizontal list holders when
 * created and series rows when bound.
 */
package app.masterclass.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api2.MasterclassCallbacks
import app.masterclass.diff.MixedItemTypeDiffCallback
import com.dornerio.tbapp.models.masterclassmodule.HeadingModel
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroupModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import common.DisplayableItem
import masterclass.ui.HeadingViewHolder
import masterclass.ui.HorizontalListViewHolder
import masterclass.ui.OngoingSeriesViewHolder
import masterclass.ui.PastClassViewHolder
import masterclass.ui.ViewMoreViewHolder

open class MasterclassItemAdapter(
    private val context: Context,
    private val vmListener: MasterclassCallbacks,
    private val lifecycle: Lifecycle,
    private val isRenderingForFullList: Boolean = false,
    private val masterclassCourseId: String? = null,
    private val masterclassSubjectId: String? = null) :
    ListAdapter<Any, RecyclerView.ViewHolder>(MixedItemTypeDiffCallback()) {
    /**
     * Widens getItem from protected to public, so code holding the adapter can read an item by
     * position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // Branches are tested top to bottom, so an item matching several of these types takes the
        // first matching layout.
        return when (getItem(position)) {
            is MCSuperGroupModel.Data -> {
                HorizontalListViewHolder.layoutRes
            }
            is LessonsModel.Data -> {
                HorizontalListViewHolder.layoutRes
            }
            is DisplayableItem -> {
                HorizontalListViewHolder.layoutRes
            }
            is MasterclassSeries -> {
                OngoingSeriesViewHolder.layoutRes
            }
            is ViewMoreModel -> {
                ViewMoreViewHolder.layoutRes
            }
            is Lesson -> {
                PastClassViewHolder.layoutRes
            }
            /**
             * Heading
             */
            is HeadingModel -> {
                HeadingViewHolder.getLayoutId()
            }

            else -> ViewMoreViewHolder.layoutRes
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is HeadingViewHolder -> {
                holder.bind(getItem(position) as HeadingModel)
                return
            }
            holder is HorizontalListViewHolder -> {
                // The item is passed uncast, so this one holder handles all three data kinds
                // mapped to its layout.
                return holder.bindItem(getItem(position))
            }
            holder is OngoingSeriesViewHolder -> {
                // The course id is sent as the analytics source and the subject id as the
                // analytics screen.
                return holder.bind(getItem(position) as MasterclassSeries,
                    analyticsSource = masterclassCourseId,
                    analyticsScreen = masterclassSubjectId)
            }
            holder is ViewMoreViewHolder -> {
                return holder.bind(getItem(position) as ViewMoreModel)
            }
            holder is PastClassViewHolder -> {
                return holder.bind(getItem(position) as Lesson)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HeadingViewHolder.getLayoutId() -> {
                HeadingViewHolder.create(context, layoutInflater, parent)
            }
            HorizontalListViewHolder.layoutRes -> {
                // All constructor settings are applied when the holder is created, not on bind, so
                // a recycled horizontal row keeps the same listener, lifecycle, full-list flag and
                // ids for the adapter's life.
                HorizontalListViewHolder.create(context, layoutInflater, parent, vmListener, null, lifecycle, isRenderingForFullList, masterclassCourseId, masterclassSubjectId)
            }
            OngoingSeriesViewHolder.layoutRes -> {
                OngoingSeriesViewHolder.create(context, layoutInflater, parent)
            }
            ViewMoreViewHolder.layoutRes -> {
                ViewMoreViewHolder.create(context, layoutInflater, parent)
            }
            PastClassViewHolder.layoutRes -> {
                PastClassViewHolder.create(context, layoutInflater, parent)
            }
            else -> ViewMoreViewHolder.create(context, layoutInflater, parent)
        }
    }
}
