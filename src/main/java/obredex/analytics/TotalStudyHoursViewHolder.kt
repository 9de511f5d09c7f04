/*
 * Shows a class-analysis row as Compose content plus an optional horizontal chart of watch logs
 * with a five-step axis. Each bind redraws the Compose part, then shows or hides the chart
 * container according to graphDataAvailable. When the chart is visible, bindWatchLogs keeps the
 * same adapter across rebinds and builds a new one only when the maximum duration changes. It then
 * submits the latest logs.
 */
package obredex.analytics

import watchlogs.WatchLogsAdapter as WatchLogAdapter
import app.recyclerview.adapters.ItemSpacingDecoration as HorizontalSpacingDecoration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.callbacks.SimpleActionListener
import app.analytics.studyhours.TotalStudyHoursComponent
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import databinding.ItemTotalStudyHoursBinding
import theme.appTheme
import kotlin.math.ceil

class TotalStudyHoursViewHolder(
    private val binding: ItemTotalStudyHoursBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Together with boundMaxWatchLogDuration, this decides whether bindWatchLogs can reuse the
     * adapter or must rebuild it along with the axis labels.
     */
    private var adapter: WatchLogAdapter? = null
    private var boundMaxWatchLogDuration: Int? = null
    private val items = mutableListOf<Any>()

    companion object {
        val layoutId = R.layout.item_total_study_hours
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): TotalStudyHoursViewHolder {
            val binding = DataBindingUtil.inflate<ItemTotalStudyHoursBinding>(
                inflater, layoutId, parent, false
            )
            return TotalStudyHoursViewHolder(binding)
        }
    }

    fun bind(
        data: ClassAnalysisRankAndScoreData,
        tabNavigationListener: SimpleActionListener,
    ) {
        initComposeLayout(data, tabNavigationListener)
        // When no graph data is available, nothing is submitted, so the adapter keeps whatever
        // list it last received while it is hidden.
        if (data.graphDataAvailable) {
            binding.watchLogs.chartContainer.visibility = View.VISIBLE
            bindWatchLogs(data, tabNavigationListener)
        } else {
            binding.watchLogs.chartContainer.visibility = View.GONE
        }

    }

    private fun bindWatchLogs(
        data: ClassAnalysisRankAndScoreData,
        tabNavigationListener: SimpleActionListener,
    ) {

        // The layout manager and spacing decoration are set up only once per holder, so
        // rebinding does not stack decorations; the adapter and axis labels are rebuilt
        // whenever the bound item's maxWatchLogDuration changes.
        if (adapter == null) {
            binding.watchLogs.watchLogsRv.layoutManager =
                LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

            binding.watchLogs.watchLogsRv.addItemDecoration(HorizontalSpacingDecoration(itemView.context))
        }
        if (adapter == null || boundMaxWatchLogDuration != data.maxWatchLogDuration) {
            boundMaxWatchLogDuration = data.maxWatchLogDuration
            // The maximum duration is passed in at construction, so a new maximum means a new
            // adapter rather than an update to the old one.
            adapter = WatchLogAdapter(data.maxWatchLogDuration)
            binding.watchLogs.watchLogsRv.adapter = adapter

            // axis labels in five equal steps up to the longest watch duration
            val maxWatchLog = ceil((data.maxWatchLogDuration / 5.0)).toInt()
            // For example, a maxWatchLogDuration of 23 gives ceil(4.6) = 5, so the labels are 5,
            // 10, 15, 20 and 25, and the top label can exceed the real maximum.
            binding.watchLogs.axisLabel1.text = maxWatchLog.toString()
            binding.watchLogs.axisLabel2.text = (maxWatchLog * 2).toString()
            binding.watchLogs.axisLabel3.text = (maxWatchLog * 3).toString()
            binding.watchLogs.axisLabel4.text = (maxWatchLog * 4).toString()
            binding.watchLogs.axisLabel5.text = (maxWatchLog * 5).toString()
        }
        // toList passes the adapter a separate list rather than the data object's own watchLogs
        // collection.
        adapter?.submitList(data.watchLogs.toList<Any>())
    }

    private fun initComposeLayout(
        data: ClassAnalysisRankAndScoreData,
        tabNavigationListener: SimpleActionListener,
    ) {
        // setContent replaces any earlier composition, so a recycled holder shows only the newly
        // bound data.
        binding.y.setContent {
            appTheme {
                TotalStudyHoursComponent(data, tabNavigationListener)
            }
        }

    }
}
