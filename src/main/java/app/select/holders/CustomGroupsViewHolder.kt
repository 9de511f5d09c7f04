/*
 * Binds a horizontally scrolling row of Classe items inside one outer list item. The companion's
 * create inflates tbselect_custom_groups through data binding and passes the caller's context and
 * fromScreen to the holder, which keeps one CustomGroupAdapter for its lifetime. Each bind hands a
 * new class list to that adapter. For free-skills cards, bind also hooks an analytics post onto
 * the row's observation callback.
 */
package app.select.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ClickEventAttributes
import app.course.dashboard.CourseItemDecoration
import app.course.dashboard.CustomGroupAdapter
import app.databinding4.CustomGroupsBinding
import com.dornerio.tbapp.base.utils.RecyclerViewSnapHelper
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.select.R
import de.greenrobot.event.EventBus

class CustomGroupsViewHolder(
    private val context: Context,
    private val binding: CustomGroupsBinding,
    private val fromScreen:String
): RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder with the screen name; later binds reuse it and only swap its list
     * through submitList.
     */
    private var adapter: CustomGroupAdapter =
        CustomGroupAdapter(context, fromScreen)

    private var itemDecoration = CourseItemDecoration()
    
    companion object {
        private val LAYOUT_ID = R.layout.tbselect_custom_groups

        val layoutId: Int
            get() {
                return LAYOUT_ID
            }

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fromScreen: String
        ): CustomGroupsViewHolder {
            val itemBinding = DataBindingUtil.inflate<CustomGroupsBinding>(
                    inflater, R.layout.tbselect_custom_groups,
                    parent, false)
            return CustomGroupsViewHolder(
                    context,
                    itemBinding,
                    fromScreen
            )
        }
    }
    
    fun bind(classes: List<Classe>, isFreeSkillsCard: Boolean = false) {
        // The inner RecyclerView has no adapter until the first bind, so the layout manager,
        // decoration, snap helper and adapter are set up only once per holder; repeating this on
        // every rebind would add another spacing decoration each time.
        if (binding.tbselectMultipleCoursesRv.adapter == null) {
            binding.tbselectMultipleCoursesRv.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.tbselectMultipleCoursesRv.addItemDecoration(itemDecoration)
            RecyclerViewSnapHelper().attachToRecyclerView(binding.tbselectMultipleCoursesRv)
            binding.tbselectMultipleCoursesRv.adapter = adapter
        }
        adapter.submitList(classes)
        // The free-skills event is posted only from the first callback given to
        // ToolbarUtils.observeItems, and only when isFreeSkillsCard was true for this bind; the
        // other two callbacks are empty.
        ToolbarUtils.observeItems(binding.tbselectMultipleCoursesRv, {
            if (isFreeSkillsCard) trackFreeSkillsExplored()
        }, {}) {}
    }

    private fun trackFreeSkillsExplored() {
        EventBus.getDefault().post(
        ClickEventAttributes(
                "",
                "FreeSkillsCourseExplored",
        ))
    }
}
