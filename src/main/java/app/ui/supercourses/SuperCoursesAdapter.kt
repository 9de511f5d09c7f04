/*
 * Shows a mixed list of course cards, empty-state markers, headings and view-more rows, diffed by
 * SuperDashboardDiffCallback. getItemViewType maps each item's runtime class to the layout
 * resource id of the matching holder. onCreateViewHolder turns that id back into a holder, and
 * onBindViewHolder casts the item according to the holder's type.
 */
package app.ui.supercourses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import itemdecoration.GalraVelCourseViewModel
import app.common.Event2
import app.zaltetia.mainsanswer.SuperDashboardDiffCallback
import app.viewall.ui.SyriLinHeadingViewHolder
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import masterclass.ui.ViewMoreViewHolder

class SuperCoursesAdapter(
    private val clickListener: GalraVelCourseViewModel,
    private val goalId : String,
    private val goalTitle : String,
    private val childFragmentManager: FragmentManager
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    SuperDashboardDiffCallback()
){

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val type: Int = when {
            getItem(position) is PerticularSuperCoursesDetails -> SuperAllCoursesViewHolder.layoutId
            // Any Event2 item, whatever its payload, maps to the empty-state row.
            getItem(position) is Event2<*> -> EmptyStateViewHolder.layoutRes
            getItem(position) is SyriLinScreenHeading -> SyriLinHeadingViewHolder.getLayoutId()
            getItem(position) is ViewMoreModel -> ViewMoreViewHolder.layoutRes
            else -> 0
        }
        return type
    }

    /**
     * Widened to public so that code outside the adapter can read an item by its position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SuperAllCoursesViewHolder -> holder.bind((getItem(position) as PerticularSuperCoursesDetails
            ), clickListener, goalId,goalTitle)
            is EmptyStateViewHolder -> holder.bind()
            is SyriLinHeadingViewHolder-> holder.bind(getItem(position) as SyriLinScreenHeading)
            is ViewMoreViewHolder -> holder.bind(getItem(position) as ViewMoreModel, type = "all")
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The four layout ids must differ, because the same numbers choose the holder here. If two
        // were equal, both item kinds would go to the first matching branch.
        return when (viewType) {
            SuperAllCoursesViewHolder.layoutId -> SuperAllCoursesViewHolder.create(
                inflater,
                parent
            )
            EmptyStateViewHolder.layoutRes -> EmptyStateViewHolder.create(
                inflater,
                parent
            )
            SyriLinHeadingViewHolder.getLayoutId() -> SyriLinHeadingViewHolder.create(
                inflater,
                parent
            )
            ViewMoreViewHolder.layoutRes -> ViewMoreViewHolder.create(
                parent.context,inflater,
                parent,
            )
            else -> null!!
        }

    }
}
