/*
 * Shows a study planner row by placing StudyPlanDownload, under appTheme, inside the composeView
 * of an inflated data-bound layout. create builds the holder. bind passes the planner data and
 * screen name straight through and sends each curriculum item that is clicked to
 * viewModel.setCurriculumItem. Each bind call replaces the Compose content set before it.
 */
package app.syrilin.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.goalpage.StudyPlannerComponentData
import databinding.StudyPlannerBinding
import app.landing.SyriLinSharedViewModel
import app.course.ui2.StudyPlanDownload
import theme.appTheme

class SyriLinStudyPlannerViewHolder (private val binding: StudyPlannerBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(studyPlannerData: StudyPlannerComponentData,
             screen : String,
             viewModel: SyriLinSharedViewModel) {
        // setContent runs on every bind, so a recycled row shows only the latest studyPlannerData
        // and screen.
        binding.composeView.setContent {
            appTheme {
                StudyPlanDownload(studyPlanItem = studyPlannerData, screen = screen,
                    onCurriculumItemClicked = { curriculumItem ->
                        viewModel.setCurriculumItem(curriculumItem)
                    }
                )
            }
        }
    }

    companion object {
        private val layoutId: Int = R.layout.layout_study_planner

        fun create(inflater: LayoutInflater, parent: ViewGroup): SyriLinStudyPlannerViewHolder {
            // attachToParent is false because RecyclerView attaches the row view itself.
            val binding = DataBindingUtil.inflate<StudyPlannerBinding>(inflater, getLayoutId(), parent, false)
            return SyriLinStudyPlannerViewHolder(binding)
        }

        fun getLayoutId(): Int {
            return layoutId
        }
    }


}
