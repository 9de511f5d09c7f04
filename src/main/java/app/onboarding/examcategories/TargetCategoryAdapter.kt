/*
 * Shows target categories, section titles and a request-new-exam row in one RecyclerView. Each
 * item's class, plus the orientation for category items, selects a layout resource. That layout id
 * serves as the view type, which chooses the view holder to create and bind. getItem is public so
 * CategorySpacingDecoration can read items and the orientation.
 */
package app.onboarding.examcategories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.adapters.RequestExamViewHolder
import app.onboarding.viewholders.MoreCategoryViewHolder
import app.onboarding.viewholders.SectionTitleViewHolder
import app.onboarding.viewholders.TargetCategoryViewHolder
import app.onboarding.items.RequestNewExamItem
import app.onboarding2.OnboardingDiffCallback
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.onboarding.R

/**
 * orientation is compared with "horizontal" here and in CategorySpacingDecoration. Any other
 * string gives the vertical layout and vertical spacing.
 */
class TargetCategoryAdapter(
        private val context: Context,
        private val viewModel: ExamCategoriesViewModel,
        val orientation: String = "horizontal"
) :
        ListAdapter<Any, RecyclerView.ViewHolder>(OnboardingDiffCallback()) {

        public override fun getItem(position: Int): Any {
                return super.getItem(position)
        }

        /**
         * The layout id doubles as the view type. Items of any other class map to 0, which has no
         * branch in onCreateViewHolder.
         */
        override fun getItemViewType(pos: Int): Int {
                super.getItemViewType(pos)
                val item = getItem(pos)

                return when (item) {
                        is TargetCategoryItem -> if (orientation == "horizontal") R.layout.target_category else R.layout.exam_more_category_rv_item
                        is SectionTitleViewType2 -> R.layout.exam_item_section_title
                        is RequestNewExamItem -> R.layout.request_new_exam_item
                        else -> 0
                }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = getItem(position)
                // Each cast depends on getItemViewType having chosen the holder from this same
                // item's class.
                when (holder) {
                        is TargetCategoryViewHolder -> holder.bind(item as TargetCategoryItem, viewModel)
                        is MoreCategoryViewHolder -> holder.bind(item as TargetCategoryItem, viewModel)
                        is SectionTitleViewHolder -> holder.bind(item as SectionTitleViewType2)
                        is RequestExamViewHolder -> holder.bind()
                }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // The null from the else branch reaches !!, so an unmatched view type throws a
                // NullPointerException.
                return when (viewType) {
                        R.layout.target_category -> TargetCategoryViewHolder.create(context, layoutInflater, parent)
                        R.layout.exam_more_category_rv_item -> MoreCategoryViewHolder.create(context, layoutInflater, parent)
                        R.layout.exam_item_section_title -> SectionTitleViewHolder.create(context, layoutInflater, parent)
                        R.layout.request_new_exam_item -> RequestExamViewHolder.create(context, layoutInflater, parent)
                        else -> null
                }!!
        }

        companion object
}
