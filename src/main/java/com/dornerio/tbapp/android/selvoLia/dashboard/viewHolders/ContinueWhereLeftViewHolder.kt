/*
 * Fills a card for the user's current activity and sets a click handler that passes a
 * SelvoLiaModuleBundle to the listener. bind returns without changing any views when there is no
 * current activity or when moduleId is null or empty. Otherwise it fills the bundle from the
 * activity and the optional course values. The exact moduleType string then picks the icon, the
 * text under the title and the click tag. create() inflates the card layout through data binding
 * without attaching it to the parent.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.resource_module.R as ResourceR

import app.databinding5.PriceItemBinding

import app.weltario.listener.WeltaRioListener

class ContinueWhereLeftViewHolder(val binding: PriceItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        val CONTINUE_RV = R.layout.item_continue_where_left

        /**
         * Passing false leaves adding the view to the parent to RecyclerView.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ContinueWhereLeftViewHolder {
            return ContinueWhereLeftViewHolder(
                binding = DataBindingUtil.inflate(
                    inflater,
                    CONTINUE_RV,
                    parent,
                    false,
                )
            )
        }
    }

    /**
     * courseId and courseName go into the bundle as given; for a Quiz with a next course, they are
     * replaced.
     */
    fun bind(
        item: CurrentActivityData,
        clickListener: WeltaRioListener,
        resources: Resources,
        courseId: String? = null,
        courseName: String? = null
    ) {
        // An early return keeps whatever an earlier bind put into a recycled view.
        val activity = item.data?.currentActivity ?: return
        if (!activity.moduleId.isNullOrEmpty()) {
            val bundle = SelvoLiaModuleBundle().apply {
                this.courseId = courseId
                this.courseName = courseName
                this.moduleId = activity.moduleId
                this.moduleName = activity.moduleName
                this.isPremium = true
                this.isActive = true
            }

            // If sectionName is "Intro", a Video gets "Intro | " and an Assignment gets "Intro".
            // An empty name leaves typeText as it was.
            if (!activity.sectionName.isNullOrEmpty() && activity.sectionName!!.isNotEmpty()) {
                val sectionName = activity.sectionName
                val section = activity.moduleType
                if (section == "Assignment") {
                    binding.typeText.text = "$sectionName"
                } else {
                    binding.typeText.text = "$sectionName | "
                }
                binding.typeText.visibility = View.VISIBLE
            }

            if (activity.moduleName != null) {
                binding.quizTitleTv.text = "${activity.moduleName}"
            }

            // Fields are copied only when present, so the bundle keeps its own defaults otherwise.
            if (activity.sectionId != null) {
                bundle.sectionId = activity.sectionId!!
            }

            if (activity.sectionName != null) {
                bundle.sectionName = activity.sectionName!!
            }

            bundle.courseId = courseId
            bundle.isPremium = true
            bundle.isActive = true
            val moduleIcon = binding.imageView7
            binding.titleText.visibility = View.VISIBLE

            // The comparisons are exact and case-sensitive. A null or unlisted moduleType keeps
            // the earlier icon, text and click tag.
            if (activity.moduleType.equals("Quiz")) {

                // For a Quiz with a next course id, the bundle points at that course, and the
                // course passed in, when given, is kept as secondCourseId.
                if (activity.nextCourse != null) {
                    if (activity.nextCourse?.id != null) {
                        bundle.courseId = activity.nextCourse?.id
                        bundle.courseName = activity.nextCourse?.name
                        if (courseId != null) {
                            bundle.secondCourseId = courseId
                        }
                    }
                }

                moduleIcon.setImageResource(ResourceR.drawable.ic_quiz_outline)
                // For example, 10 questions shows "10 Qs".
                binding.titleText.text = "${activity.totalQuestions} Qs"
                bundle.clickTag = ClickTagConstants.ClassDateHelper.quizTag()
            } else if (activity.moduleType.equals("Notes")) {

                // External notes change only the icon; both kinds of notes use the notes click
                // tag.
                if (activity.isExternal == true) {
                    moduleIcon.setImageResource(ResourceR.drawable.ic_spot_icons)
                    bundle.clickTag = ClickTagConstants.ClassDateHelper.notesTag()
                } else {
                    moduleIcon.setImageResource(ResourceR.drawable.ic_notes_outline)
                    bundle.clickTag = ClickTagConstants.ClassDateHelper.notesTag()
                }
            } else if (activity.moduleType.equals("CodingProblem")) {
                // Like Notes, this branch leaves titleText unchanged, so it shows whatever text it
                // held before.
                moduleIcon.setImageResource(ResourceR.drawable.coding_icon_code)
                bundle.clickTag = ClickTagConstants.ClassDateHelper.notesTag()
            } else if (activity.moduleType.equals("Test")) {
                moduleIcon.setImageResource(ResourceR.drawable.ic_test_outline)
                binding.titleText.text = "${activity.totalQuestions} Qs"
                bundle.clickTag = ClickTagConstants.ClassDateHelper.testTag()
            } else if (activity.moduleType.equals("Practice")) {
                moduleIcon.setImageResource(ResourceR.drawable.ic_practice_outline)
                binding.titleText.text = "${activity?.totalQuestions} Qs"
                bundle.clickTag = ClickTagConstants.ClassDateHelper.practiceTag()
            } else if (activity.moduleType.equals("Video")) {
                moduleIcon.setImageResource(ResourceR.drawable.ic_video_outline)
                // The duration text comes from formatDuration with the given resources; Live Class
                // and Doubt Class use the same formatting and differ only in click tag.
                val duration =
                    ClickTagConstants.ClassDateHelper.formatDuration(resources, activity.duration)
                binding.titleText.text = "$duration"
                bundle.clickTag = ClickTagConstants.ClassDateHelper.videoTag()
            } else if (activity.moduleType.equals("Live Class")) {
                moduleIcon.setImageResource(ResourceR.drawable.ic_video_outline)
                val duration =
                    ClickTagConstants.ClassDateHelper.formatDuration(resources, activity.duration)
                binding.titleText.text = "$duration"
                bundle.clickTag = ClickTagConstants.ClassDateHelper.liveClassTag()
            } else if (activity.moduleType.equals("Doubt Class")) {
                moduleIcon.setImageResource(ResourceR.drawable.ic_video_outline)
                val duration =
                    ClickTagConstants.ClassDateHelper.formatDuration(resources, activity.duration)
                binding.titleText.text = "$duration"
                bundle.clickTag = ClickTagConstants.ClassDateHelper.doubtClassTag()
            }else if (activity.moduleType.equals("Lesson")) {
                moduleIcon.setImageResource(ResourceR.drawable.ic_lesson_item)
                // Missing counts become 0; 3 of 8 modules shows "3/8 Activities".
                val completed: Int = activity.modulesComplete?.toInt() ?: 0
                val totalSubModules: Int = activity.totalModules?.toInt() ?: 0
                binding.titleText.text = "$completed/$totalSubModules Activities"
                bundle.clickTag = ClickTagConstants.ClassDateHelper.lessonTag()
            }
            else if (activity.moduleType.equals("Assignment")) {
                moduleIcon.setImageResource(ResourceR.drawable.assignment_module_icon)
                // Assignment hides the title text; every bind shows it again before the type
                // branches, so a recycled view shows it for later types.
                binding.titleText.visibility = View.GONE
                bundle.clickTag = ClickTagConstants.ClassDateHelper.assignmentTag()
            }

            // The handler uses this bind's bundle and replaces any earlier handler on the view; it
            // is set only when moduleId is present.
            binding.contentLayout.setOnClickListener {
                clickListener.onModuleClicked(bundle)
            }

        }
    }
}
