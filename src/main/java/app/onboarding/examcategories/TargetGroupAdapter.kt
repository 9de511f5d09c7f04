/*
 * Displays TargetGroupItemsViewType entries as rows built by TargetGroupViewHolder. Its view-type
 * scheme matches TargetCategoryAdapter: the layout id is the view type. The view model is handed
 * to each holder when the holder is created, not when it is bound.
 */
package app.onboarding.examcategories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.viewholders.TargetGroupViewHolder
import app.onboarding2.OnboardingDiffCallback
import com.dornerio.tbapp.models.onboarding.models.TargetGroupItemsViewType
import com.dornerio.tbapp.onboarding.R

class TargetGroupAdapter(private val context: Context, private val viewModel: ExamCategoriesViewModel) :
        ListAdapter<Any, RecyclerView.ViewHolder>(OnboardingDiffCallback()) {

        public override fun getItem(position: Int): Any {
                return super.getItem(position)
        }

        /**
         * Only TargetGroupItemsViewType has a layout. Anything else yields 0, and
         * onCreateViewHolder then throws through !!.
         */
        override fun getItemViewType(pos: Int): Int {
                super.getItemViewType(pos)
                val item = getItem(pos)

                return when (item) {
                        is TargetGroupItemsViewType -> R.layout.target_group_horizontal_item
                        else -> 0
                }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = getItem(position)
                when (holder) {
                        is TargetGroupViewHolder -> holder.bind(item as TargetGroupItemsViewType)
                }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                return when (viewType) {
                        // The view model is given once at creation, so a recycled holder keeps the
                        // same one.
                        R.layout.target_group_horizontal_item -> TargetGroupViewHolder.create(context, layoutInflater, parent, viewModel)
                        else -> null
                }!!
        }
}
