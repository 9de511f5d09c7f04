/*
 * Renders a mixed list in which String entries become category title rows and SelectDemoModules
 * entries become demo rows, using each holder's layout resource id as the view type.
 * getItemViewType picks the id, onCreateViewHolder maps the same id back to a holder factory, and
 * onBindViewHolder casts the item to the type its holder expects, so the three must stay in step.
 * Item matching comes from CourseDemoDiffCallback, built with the adapter's context.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SelectDemoModules
import app.coaching.adapters.CourseCategoryTitleViewHolder
import app.course.holders.SellingDemoViewHolder
import app.course.unpurchased.CourseDemoViewModel
import app.velvira.CourseDemoDiffCallback

class CourseDemoAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val courseDemoViewModel: CourseDemoViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(CourseDemoDiffCallback(context)) {

    /**
     * Any other item type yields 0, which matches no branch in onCreateViewHolder unless a holder
     * reports 0 as its layout id, so such an item reaches the exception there.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is String -> CourseCategoryTitleViewHolder.getLayoutResId()
            is SelectDemoModules -> SellingDemoViewHolder.getLayoutId()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataItem = getItem(position)

        when (holder) {
            is SellingDemoViewHolder -> {
                holder.bind(dataItem as SelectDemoModules)
            }

            is CourseCategoryTitleViewHolder -> {
                holder.bindTitle(dataItem as String)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CourseCategoryTitleViewHolder.getLayoutResId() -> {
                CourseCategoryTitleViewHolder.create(inflater, parent)
            }
            SellingDemoViewHolder.getLayoutId() -> {
                // Only the demo holder is given the adapter's context and courseDemoViewModel;
                // title holders are built from the inflater and parent alone.
                SellingDemoViewHolder.create(context, inflater, parent, courseDemoViewModel)
            }
            else -> throw NullPointerException("viewType can't be resolved this is null return")
        }
    }
}
