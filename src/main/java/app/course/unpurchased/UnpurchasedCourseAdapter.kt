/*
 * Maps each list item to a row layout and binds it with one of six holder kinds. Layout resource
 * ids double as view type ids: getItemViewType returns a layout id per item class, and
 * onCreateViewHolder switches on that same id, so the two must stay in step. Binding dispatches on
 * the holder's class and casts the item to the type that holder expects. ListAdapter diffs each
 * submitted list with UnpurchasedModuleDiffCallback.
 */
package app.course.unpurchased

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.animation.RequestCallbackViewModel
import app.course.adapters.UnpurchasedModuleDiffCallback
import app.course.holders.DemoItemViewHolder
import app.course.holders.DemoViewAllViewHolder
import app.course.holders.ModuleItemViewHolder
import app.course.holders.UnpurchasedModuleViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.select.demo.SelectDemoViewAll
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import com.dornerio.tbapp.models.viewType.CourseDemoHeaderItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import com.dornerio.tbapp.reqcallback_module.SuperRequestCallbackViewHolder
import course.lesson.viewholder.CourseDemoEventListener

/**
 * The module list of an unpurchased course (or of its free demo when [isDemo]): the list header,
 * the module rows (the same holders as UnpurchasedItemsAdapter, all reporting to [viewModel]) and,
 * for a course sold with a goal, the goal's request-callback pitch card at the end.
 */
class UnpurchasedCourseAdapter(
    private val context: Context,
    private val viewModel: CourseDemoEventListener,
    private val isDemo: Boolean,
    private val requestCallbackViewModel: RequestCallbackViewModel? = null
) : ListAdapter<Any, RecyclerView.ViewHolder>(UnpurchasedModuleDiffCallback()) {

    /**
     * Order matters. Live class and video lesson items share ModuleItemViewHolder's layout, and
     * any item matching none of the checks falls through to a DemoItemViewHolder row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CourseDemoHeaderItemViewType -> HEADER_LAYOUT
            is SyriLinCardPitchItem -> SuperRequestCallbackViewHolder.getLayout()
            is SelectDemoViewAll -> DemoViewAllViewHolder.getLayoutRes()
            is UnpurchasedLiveClassItemViewType -> ModuleItemViewHolder.layoutRes
            is UnpurchasedVideoLessonItemViewType -> ModuleItemViewHolder.layoutRes
            is UnpurchasedLessonItemViewType -> UnpurchasedModuleViewHolder.factory.layoutRes
            else -> DemoItemViewHolder.FACTORY.layoutRes
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatch is by holder class, not by view type. A pitch card is bound only when a
        // RequestCallbackViewModel was supplied; without one, its row is inflated but left
        // unbound.
        when (holder) {
            is HeaderViewHolder -> holder.bind(isDemo)
            is SuperRequestCallbackViewHolder ->
                requestCallbackViewModel?.let { holder.bind(item as SyriLinCardPitchItem, it) }
            is DemoViewAllViewHolder -> holder.bind(item as SelectDemoViewAll, viewModel)
            is ModuleItemViewHolder -> holder.bind(item as UnpurchasedModuleItemViewType, viewModel)
            is DemoItemViewHolder -> holder.bind(item as UnpurchasedModuleItemViewType, viewModel)
            is UnpurchasedModuleViewHolder -> holder.bind(item as UnpurchasedModuleItemViewType, viewModel)
        }
    }

    /**
     * Each branch must match an id that getItemViewType returns. An id not matched here creates a
     * DemoItemViewHolder, the same holder that the else branch of getItemViewType chooses.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the parent's context, while the adapter's stored context is
        // passed only to the holder factories that take one.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // attachToRoot is false because RecyclerView attaches row views itself.
            HEADER_LAYOUT -> HeaderViewHolder(inflater.inflate(HEADER_LAYOUT, parent, false))
            SuperRequestCallbackViewHolder.getLayout() -> SuperRequestCallbackViewHolder.create(inflater, parent)
            DemoViewAllViewHolder.getLayoutRes() -> DemoViewAllViewHolder.create(context, inflater, parent)
            ModuleItemViewHolder.layoutRes -> ModuleItemViewHolder.create(inflater, parent)
            UnpurchasedModuleViewHolder.factory.layoutRes -> UnpurchasedModuleViewHolder.factory.create(context, inflater, parent)
            else -> DemoItemViewHolder.FACTORY.create(context, inflater, parent)
        }
    }

    /** The "free demo modules" title above the rows; a full (not demo) module list has no title. */
    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The header row is present in every list, even a non-demo one. For a non-demo list it is
         * hidden with GONE and also given zero height, so it takes no space.
         */
        fun bind(isDemo: Boolean) {
            itemView.visibility = if (isDemo) View.VISIBLE else View.GONE
            itemView.layoutParams = itemView.layoutParams?.apply {
                height = if (isDemo) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            }
        }
    }

    companion object {
        /**
         * This id is both the header's view type and the layout it inflates, so it must differ
         * from every other holder's layout id for onCreateViewHolder to pick the right branch.
         */
        private val HEADER_LAYOUT = R.layout.item_free_demo_title
    }
}
