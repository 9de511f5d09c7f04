/*
 * Binds one test series row. create inflates the row layout once per holder. bind fills the name,
 * the exam and a plural count text. A tap first sends tracking through the caller's callbacks and
 * then asks BaseTestSeriesModule to open the series sections screen. bind may run again when the
 * row is recycled, and each call replaces the texts, the exam visibility and the click listener.
 */
package testseries.enrolled.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ContextCallbacks
import app.testseries.explore2.PopularTestSeriesListener
import com.dornerio.tbapp.base.utils.LessonViewModel
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule.ActivityStartType
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.livePanel.model.TestSeries

/**
 * One test series card: its name, the exam it belongs to, and how many of its tests were attempted
 * (enrolled series) or are free (others). A tap reports the series and opens its sections.
 */
class EnrolledTestsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val nameTv: TextView = itemView.findViewById(R.id.test_series_name_tv)
    private val examTv: TextView = itemView.findViewById(R.id.test_series_exam_tv)
    private val countTv: TextView = itemView.findViewById(R.id.test_series_count_tv)

    fun bind(
        item: TestSeries,
        isEnrolled: Boolean,
        examName: String?,
        sectionName: String?,
        postTestClickedEvent: (eventName: String, testName: String) -> Unit,
        listener: ContextCallbacks?,
        resourceProvider: LessonViewModel?,
        analyticsTracker: PopularTestSeriesListener?
    ) {
        val context = itemView.context
        nameTv.text = item.name.orEmpty()
        examTv.text = examName.orEmpty()
        // A null or empty exam name hides the view. Visibility is set on every bind, so a recycled
        // row shows the view again when a name is present.
        examTv.visibility = if (examName.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Enrolled rows count attempted tests, and other rows count free tests. A null count shows
        // as 0. For example, 3 attempted tests pick the quantity form for 3 and format 3 into it.
        countTv.text = if (isEnrolled) {
            val attempted = item.studentStats.testsAttempted ?: 0
            context.resources.getQuantityString(com.dornerio.tbapp.resource_module.R.plurals.tests_attempted_count, attempted, attempted)
        } else {
            val free = item.freeTestCount ?: 0
            context.resources.getQuantityString(com.dornerio.tbapp.resource_module.R.plurals.free_tests_count, free, free)
        }
        itemView.setOnClickListener {
            // On each tap, the caller's event lambda runs first with the id and the name. Next
            // comes the click log under the section name, or under the series name when the
            // section name is null. Then the optional onAttach runs, and last the start request.
            postTestClickedEvent(item.id.orEmpty(), item.name.orEmpty())
            resourceProvider?.logClickEvent(it.context, sectionName ?: item.name.orEmpty())
            listener?.onAttach(it.context)
            // The context, the series and the start type are sent together as one Triple.
            BaseTestSeriesModule.sendEvent(
                Triple(it.context, item, ActivityStartType.START_TEST_SERIES_SECTION_ACTIVITY)
            )
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): EnrolledTestsViewHolder =
            EnrolledTestsViewHolder(inflater.inflate(R.layout.item_enrolled_tests, parent, false))
    }
}
