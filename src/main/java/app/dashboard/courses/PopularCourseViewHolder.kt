/*
 * Binds one Course into a popular-course card and passes the card's two clicks to a
 * PopularCourseViewModel that is built fresh on every bind. bind first writes the adapter position
 * into the course and then builds the view model. It then reads the class type string, ignoring
 * case, to decide whether the demo button, start info, live indicator and tag are shown. After
 * that it sets the logo and its alpha, the cost text and the name. Last, it installs click
 * listeners that hold on to that same view model, so a click always acts on the course bound most
 * recently.
 */
package app.dashboard.courses

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.coursesCategory.Course
import app.databinding5.PopularCourseBinding

class PopularCourseViewHolder internal constructor(private val binding: PopularCourseBinding) :
    RecyclerView.ViewHolder(
        binding.root
    ) {
    fun bind(tbClass: Course, Rposition: Int) {
        // The view model's click tracking reads course.position with a non-null assertion, so this
        // must run before any click can happen.
        tbClass.position = Rposition
        val viewModel = PopularCourseViewModel(itemView.context, tbClass)
        if (viewModel.course.isDemoModuleAvail) {
            binding.demoBtn.setVisibility(View.VISIBLE)
        } else {
            binding.demoBtn.setVisibility(View.GONE)
        }

        val classType = viewModel.course.classProperties.classType
        // Compared ignoring case, so "Live Class" and "LIVE CLASS" both match; any other type
        // leaves startInfoTV as it was.
        if (classType.type.equals("live class", true)) {
            CourseTextBinder.bindLiveStart(binding.startInfoTV, viewModel)
            binding.startInfoTV.setVisibility(View.VISIBLE)
        } else if (classType.type.equals("self paced", true)) {
            CourseTextBinder.bindSelfPacedStart(binding.startInfoTV, viewModel)
        }

        if (viewModel.getClassType().type.equals("live class", true)) {
            binding.liveIndicator.setVisibility(View.VISIBLE)
        } else {
            binding.liveIndicator.setVisibility(View.GONE)
        }
        // Dimmed to half opacity when the class type's isPrevIxbeVex flag is true, otherwise fully
        // opaque.
        binding.courseIV.setAlpha(if (viewModel.isPrevIxbeVex) 0.5f else 1.0f)
        ImageLoader.load(binding.courseIV.context, binding.courseIV, viewModel.course.courseLogo)
        // The live course tag needs both a live class and the showIxbeVexTag flag.
        if (viewModel.classProperties.classType.type.equals(
                "live class",
                true
            ) && viewModel.classProperties.showIxbeVexTag
        ) {
            binding.ixbeVexTag.setVisibility(View.VISIBLE)
        } else {
            binding.ixbeVexTag.setVisibility(View.GONE)
        }
        // Old and current cost strings are both passed in, and CourseTextBinder decides how they
        // are shown together.
        CourseTextBinder.bindCostText(binding.costTV, viewModel.oldCostText, viewModel.costText)
        if (viewModel.getClassType().type.equals("live class", true)) {
            binding.liveIndicator.setVisibility(View.VISIBLE)
        } else {
            binding.liveIndicator.setVisibility(View.GONE)
        }
        if (classType.type.equals("Live Class", true)) {
            CourseTextBinder.bindLiveStart(binding.startInfoTV, viewModel)
            binding.startInfoTV.setVisibility(View.VISIBLE)
        } else if (classType.type.equals("self paced", true)) {
            CourseTextBinder.bindSelfPacedStart(binding.startInfoTV, viewModel)
        }
        binding.courseNameTV.text = viewModel.title
        // The demo button opens the course screen directly, while the card first records two
        // analytics events.
        binding.demoBtn.setOnClickListener { view -> onStartClick(viewModel, view) }
        binding.courseCard.setOnClickListener { view -> onCardClick(viewModel, view) }
    }

    private fun onStartClick(popularCourseViewModel: PopularCourseViewModel, view: View) {
        popularCourseViewModel.onStartClicked(view, popularCourseViewModel)
    }

    private fun onCardClick(popularCourseViewModel: PopularCourseViewModel, view: View) {
        popularCourseViewModel.onCardClicked(view, popularCourseViewModel)
    }

    companion object {
        private val LAYOUT_RES: Int = R.layout.item_dashboard_popular_course
        const val SPAN_COUNT: Int = 8
    }
}
