/*
 * Renders one subject row, showing the subject name and a summary of its content counts, and
 * handles taps on the row. bind installs the click listener before it fills in the text. A tap
 * posts a ViewClickedEvent on the default EventBus and opens the curriculum screen for the
 * subject. It then either posts a BookNowEvent, when the course is sold, or records an analytics
 * event, when it is not. The Context passed to create starts the activity and resolves plurals,
 * while itemView's context supplies the videos string and the analytics context.
 */
package app.course.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventBuilder2
import app.analytics.events.SelectScreenClickEvent
import app.databinding4.VelviRaSubjectBinding
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.ViewClickedEvent
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import busevents.BookNowEvent
import de.greenrobot.event.EventBus

class SubjectFilterViewHolder(private var context: Context, private val binding: VelviRaSubjectBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutId: Int
            get() = R.layout.course_selling_item_subject

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): SubjectFilterViewHolder {
            val binding = DataBindingUtil.inflate<VelviRaSubjectBinding>(
                inflater,
                layoutId,
                parent,
                false
            )

            return SubjectFilterViewHolder(context, binding)
        }
    }

    fun bind(subjectFilter: SubjectFilter, courseSold: Boolean) {
        subjectFilter.let {
            setClickListener(it,courseSold)
            binding.subjectNameTv.text = it.name

            bindCounts(it)
        }
    }

    /**
     * Each bind replaces the listener, so a recycled row always acts on the subject and courseSold
     * flag from its latest bind.
     */
    fun setClickListener(subjectFilter: SubjectFilter, courseSold: Boolean) {
        binding.root.setOnClickListener {
            subjectFilter.let {
                EventBus.getDefault().post(ViewClickedEvent(subjectFilter))

                SelectCourseCurriculumActivity.start(
                    context,
                    subjectFilter.courseId,
                    position = subjectFilter.position,
                    name = subjectFilter.name,
                    courseSold
                )

                // A sold course posts a BookNowEvent with three null arguments and a fixed label
                // instead of sending analytics.
                if (courseSold) {
                    EventBus.getDefault().post(BookNowEvent(null, null, null, "WhatWillYouLearnClicked"))

                } else {
                    // The subject name is passed as the label, and "SelectCourseInternal" is
                    // passed as the screen.
                    AnalyticsTracker.track(SelectScreenClickEvent(buildAnalyticsEvent(it.courseId, it.name, "SelectCourseInternal", it.name)), itemView.context)
                }
            }
        }
    }

    /**
     * Collects the non-zero counts in a fixed order: videos, live classes, practice modules,
     * notes. A null counts object or a null field counts as 0 and is skipped. Videos use a plain
     * string, while the other three use plural resources, so the quantity selects the grammatical
     * form.
     */
    private fun bindCounts(filter: SubjectFilter) {
        val countList = mutableListOf<String>()

        val counts = filter.count

        val videoCount = counts?.Video ?: 0
        if (videoCount != 0) {
            countList.add("$videoCount " + itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.videos))
        }
        val liveClassCount = counts?.LiveClass ?: 0
        if (liveClassCount != 0) {
            val str = context.resources.getQuantityString(com.dornerio.tbapp.resource_module.R.plurals.x_live_classes, liveClassCount, liveClassCount)
            countList.add(str)
        }
        val practiceCount = counts?.Practice ?: 0
        if (practiceCount != 0) {
            val str = context.resources.getQuantityString(com.dornerio.tbapp.resource_module.R.plurals.x_practice_modules, practiceCount, practiceCount)
            countList.add(str)
        }
        val notesCount = counts?.Notes ?: 0
        if (notesCount != 0) {
            val str = context.resources.getQuantityString(com.dornerio.tbapp.resource_module.R.plurals.x_notes, notesCount, notesCount)
            countList.add(str)
        }

        // For Video 3 and Practice 2, the videos entry and the practice plural for 2 are joined
        // with " . ". When every count is zero, the text is empty.
        val countText = countList.joinToString(" . ")
        binding.countsTv.text = countText
    }

    private fun buildAnalyticsEvent(
        courseId: String,
        action: String,
        screenName: String,
        label: String
    ): AnalyticsEventBuilder2 {
        // The category is fixed, and the action appends the course id. The value joins the screen
        // and the course id with "~", so screen "SelectCourseInternal" and course "c1" give
        // "SelectCourseInternal~c1".
        return AnalyticsEventBuilder2().apply {
            setCategory("SelectVelviRa")
            setAction("SelectVelviRa~$courseId")
            setLabel(label)
            setScreen(screenName)
            setValue(screenName?.plus("~")?.plus(courseId).orEmpty())
        }
    }
}
