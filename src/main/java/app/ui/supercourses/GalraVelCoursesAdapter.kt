/*
 * Feeds a mixed list of headings, enrolled courses, view-more rows and empty-state events into one
 * RecyclerView, diffed by SuperDashboardDiffCallback. Each item's class selects a view type equal
 * to its holder's layout id. onCreateViewHolder maps that id back to the matching creator, and
 * onBindViewHolder casts the item by holder type and passes in the view model or the goal given to
 * the constructor.
 */
package app.ui.supercourses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.Event2
import itemdecoration.GalraVelCourseViewModel
import app.zaltetia.mainsanswer.EmptyCourseViewHolder
import app.zaltetia.mainsanswer.SuperDashboardDiffCallback
import app.viewall.ui.SyriLinHeadingViewHolder
import masterclass.ui.ViewMoreViewHolder
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.testbookSelect.response.EnrollDalteViaDetails
import com.dornerio.tbapp.ui.EmptyItemViewHolder

class GalraVelCoursesAdapter(
    private val galraVelCourseViewModel: GalraVelCourseViewModel,
    private val goalId: String,
    private val goalTitle: String,
) : ListAdapter<Any, RecyclerView.ViewHolder>(SuperDashboardDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The layout ids double as view types, so they must be distinct; an unrecognised item gets
        // -1, which onCreateViewHolder turns into an empty placeholder holder.
        return when (val item = getItem(position)) {
            is SyriLinScreenHeading -> SyriLinHeadingViewHolder.getLayoutId()
            is EnrollDalteViaDetails -> EnrolledCourseViewHolder.factory.layoutResId
            is ViewMoreModel -> ViewMoreViewHolder.layoutId
            is Event2<*> -> EmptyCourseViewHolder.companion.layoutId
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts rely on getItemViewType pairing each holder with its item class. Empty-state
        // rows get only the view model and a fixed tab label, not their Event2 item. The
        // placeholder holder built for -1 matches no branch and stays unbound.
        when (holder) {
            is SyriLinHeadingViewHolder -> holder.bind(
                item as SyriLinScreenHeading,
                galraVelCourseViewModel
            )
            is EnrolledCourseViewHolder -> holder.bind(
                item as EnrollDalteViaDetails,
                goalId,
                goalTitle
            )
            is ViewMoreViewHolder -> holder.bind(item as ViewMoreModel)
            is EmptyCourseViewHolder -> holder.bindTabClick(galraVelCourseViewModel, "super course tab")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SyriLinHeadingViewHolder.getLayoutId() ->
                SyriLinHeadingViewHolder.create(inflater, parent)
            EnrolledCourseViewHolder.factory.layoutResId ->
                EnrolledCourseViewHolder.factory.create(inflater, parent)
            ViewMoreViewHolder.layoutId ->
                ViewMoreViewHolder.create(parent.context, inflater, parent)
            EmptyCourseViewHolder.companion.layoutId ->
                EmptyCourseViewHolder.companion.create(parent.context, inflater, parent)
            else -> EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
        }
    }
}
