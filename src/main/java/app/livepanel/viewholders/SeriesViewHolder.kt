package app.livepanel.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule.ActivityStartType
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.livePanel.model.TestSeries

/**
 * One enrolled test series of the live panel list: its name and how many of its tests the student
 * attempted. A tap opens the series' sections. Uses the enrolled-tests card (the exam line stays hidden).
 */
class SeriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val nameTv: TextView = itemView.findViewById(R.id.test_series_name_tv)
    private val examTv: TextView = itemView.findViewById(R.id.test_series_exam_tv)
    private val countTv: TextView = itemView.findViewById(R.id.test_series_count_tv)

    fun bind(test: TestSeries) {
        nameTv.text = test.name.orEmpty()
        examTv.visibility = View.GONE
        val attempted = test.studentStats.testsAttempted ?: 0
        countTv.text = itemView.resources.getQuantityString(
            com.dornerio.tbapp.resource_module.R.plurals.tests_attempted_count, attempted, attempted
        )
        itemView.setOnClickListener {
            BaseTestSeriesModule.sendEvent(Triple(it.context, test, ActivityStartType.START_TEST_SERIES_SECTION_ACTIVITY))
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SeriesViewHolder =
            SeriesViewHolder(inflater.inflate(R.layout.item_enrolled_tests, parent, false))
    }
}
