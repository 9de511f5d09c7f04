/*
 * Binds the full-width View All button. The click hands the item's type to whichever of four view
 * model types the holder was built with. Each view model expands or replaces the list items for
 * that type. Two of the branches also send an exam screen analytics event.
 */
package app.examscreen.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ExamScreenEvent
import app.passes.CourseExamListViewModel
import app.examscreen2.ExamScreenViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.base.utils.debounceClick
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import databinding.BottomNavBinding
import privovan.CourseViewModel as PreparationViewModel
import nordarel.NordaRelViewModel

class ViewAllViewHolder(
    private val binding: BottomNavBinding,
    val viewModel: ViewModel
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {

        fun create(inflater: LayoutInflater, parent: ViewGroup, viewModel: ViewModel): ViewAllViewHolder {
            val binding = DataBindingUtil.inflate<BottomNavBinding>(
                inflater,
                getLayoutId(),
                parent,
                false
            )

            return ViewAllViewHolder(binding, viewModel)
        }

        fun getLayoutId() = R.layout.item_view_all_full_width
    }

    fun bind(item: ViewAllModel) {
        with(binding) {
            viewMoreBtn.text = root.context.resources.getString(com.dornerio.tbapp.resource_module.R.string.view_all)
        }
        // The branch depends on the view model's runtime type. A view model of none of the four
        // types makes the click do nothing.
        binding.viewMoreBtn.debounceClick {
            if (viewModel is ExamScreenViewModel) {
                // For the exam screen only types 0 and 1 act: 0 inserts test-tab items and 1
                // inserts select-tab items. Any other type is ignored.
                if (item.type == 0) {
                    viewModel.insertTestTabItems(item.type)
                } else if (item.type == 1) {
                    viewModel.insertSelectTabItems(item.type)
                }
            } else if (viewModel is PreparationViewModel) {
                viewModel.refreshItemsOfType(item.type)
            } else if (viewModel is NordaRelViewModel) {
                viewModel.replaceViewAllItems(item.type)
                // Only this branch and the next one send analytics, each with its own page type.
                trackExamScreenEvent("Global")
            } else if (viewModel is CourseExamListViewModel) {
                viewModel.replaceViewAllItems(item.type)
                trackExamScreenEvent("Super group")
            }
        }
    }

    private fun trackExamScreenEvent(examDiscoveryPageType: String?) {
        // The prefix ends in two spaces. With "Global" the uid is "Exam Screen Global  Global",
        // and a null type appends "null".
        val uid = "Exam Screen Global  " + examDiscoveryPageType
        AnalyticsTracker.track(
            ExamScreenEvent(
                ExamScreenEventAttributes(
                    uid,
                    "View All",
                    "Your Enrolled Exams",
                    "global_exam_screen_explored"
                )
            )
            ,
            binding.viewMoreBtn.context
        )
    }
}
