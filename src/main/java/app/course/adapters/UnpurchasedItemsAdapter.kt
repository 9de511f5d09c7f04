/*
 * Renders a mixed list of SelectDemoViewAll entries and unpurchased module items through four
 * holder types, passing the CourseDemoEventListener to each bind. getItemViewType returns a
 * holder's layout id, onCreateViewHolder maps that id to the holder's factory, and
 * onBindViewHolder casts by holder class, so the three must agree on the mapping.
 * UnpurchasedModuleDiffCallback decides which rows DiffUtil keeps by comparing cta.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.select.demo.SelectDemoViewAll
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import course.lesson.viewholder.CourseDemoEventListener
import app.course.holders.DemoViewAllViewHolder
import app.course.holders.ModuleItemViewHolder
import app.course.holders.DemoItemViewHolder
import app.course.holders.UnpurchasedModuleViewHolder

class UnpurchasedItemsAdapter(
    private val context: Context,
    private var viewModel: CourseDemoEventListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(UnpurchasedModuleDiffCallback()) {

    /**
     * Live class and video lesson items share ModuleItemViewHolder.layoutRes, lesson items use
     * UnpurchasedModuleViewHolder, and anything unmatched, including other module item kinds,
     * falls to DemoItemViewHolder. If two factories reported the same layout id, the first
     * matching branch in onCreateViewHolder would build every such row.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        return when (val item = getItem(position)) {
            is SelectDemoViewAll -> DemoViewAllViewHolder.getLayoutRes()
            is UnpurchasedLiveClassItemViewType -> ModuleItemViewHolder.layoutRes
            is UnpurchasedVideoLessonItemViewType -> ModuleItemViewHolder.layoutRes
            is UnpurchasedLessonItemViewType -> UnpurchasedModuleViewHolder.factory.layoutRes
            else -> DemoItemViewHolder.FACTORY.layoutRes
        }
    }

    /**
     * Every holder except DemoViewAllViewHolder casts the item to UnpurchasedModuleItemViewType,
     * so items routed to DemoItemViewHolder by the else branch must still be of that type or
     * binding throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is DemoViewAllViewHolder -> holder.bind(item as SelectDemoViewAll, viewModel)
            is ModuleItemViewHolder ->
                holder.bind(item as UnpurchasedModuleItemViewType, viewModel)
            is DemoItemViewHolder -> holder.bind(item as UnpurchasedModuleItemViewType, viewModel)
            is UnpurchasedModuleViewHolder ->
                holder.bind(item as UnpurchasedModuleItemViewType, viewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            DemoViewAllViewHolder.getLayoutRes() -> {
                DemoViewAllViewHolder.create(context, inflater, parent)
            }
            ModuleItemViewHolder.layoutRes -> ModuleItemViewHolder.create(inflater, parent)
            DemoItemViewHolder.FACTORY.layoutRes -> {
                DemoItemViewHolder.FACTORY.create(context, inflater, parent)
            }
            UnpurchasedModuleViewHolder.factory.layoutRes -> {
                UnpurchasedModuleViewHolder.factory.create(context, inflater, parent)
            }
            else -> {
                throw NullPointerException("invalid viewType")
            }
        }
    }
}
