/*
 * Shows a mixed list of test series, previous-paper exam targets and a view-all entry in a
 * RecyclerView. getItemViewType turns each item's class into a layout resource id, and
 * onCreateViewHolder maps that id back to a holder. onBindViewHolder then picks the item's cast
 * from the holder's type. The premium flag, exam name and screen name go to every test series and
 * target bind.
 */
package app.exam.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.testseries.toPopularTestSeries
import app.testseries.ui.PopularTestSeriesViewHolder
import app.ui.shared.PypTrendingExamViewHolder
import app.viewall.ui.ViewAllViewHolder
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.ui.R
import masterclass.ui.ViewMoreViewHolder
import testseries.ui.TestSeriesDiffCallback

class ExamListAdapter(
    private var isPremium: Boolean,
    private var examName: String,
    private var screenName: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    TestSeriesDiffCallback()
) {
    /**
     * Keeps the items already shown and appends the new list, then moves the first ViewAllModel to
     * the end; if the new list is empty, the view-all entry is dropped. Example: current [A, V]
     * with list [B] gives [A, B, V], while list [] gives [A].
     */
    fun replaceItemsKeepingViewAll(list: List<Any>) {
        val itemList = currentList.toMutableList()
        var viewAll = itemList.firstOrNull { it is ViewAllModel }
        if (viewAll != null) {
            itemList.remove(viewAll)
        }
        itemList.addAll(list)
        if (list.isNotEmpty() && viewAll != null) {
            itemList.add(viewAll)
        }
        submitList(itemList)
    }

    override fun getItemViewType(position: Int): Int {
        // Any item class other than these three gets type 0, which onCreateViewHolder sends to its
        // else branch.
        return when (currentList[position]) {
            is TestSeries -> {
                PopularTestSeriesViewHolder.layoutResId
            }
            is ViewAllModel -> {
                ViewAllViewHolder.getLayoutRes()
            }
            is Target -> R.layout.layout_pyp_trending_exams_item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders made in the fallback branch match no case here and are left unbound.
        when (holder) {
            is PopularTestSeriesViewHolder -> {
                val popularTestSeries =
                    (currentList[position] as TestSeries).toPopularTestSeries()
                holder.bind(popularTestSeries, isPremium, examName, screenName)
            }
            is ViewAllViewHolder -> {
                holder.bind(currentList[position] as ViewAllModel)
            }
            is PypTrendingExamViewHolder -> {
                holder.bind(currentList[position] as Target, isPremium, examName, screenName)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            PopularTestSeriesViewHolder.layoutResId -> {
                PopularTestSeriesViewHolder.create(inflater, parent)
            }
            ViewAllViewHolder.getLayoutRes() -> {
                ViewAllViewHolder.create(inflater, parent)
            }
            PypTrendingExamViewHolder.getLayoutRes() -> {
                PypTrendingExamViewHolder.create(parent.context, inflater, parent)
            }
            else -> {
                ViewMoreViewHolder.create(
                    parent.context, inflater, parent
                )
            }
        }
    }
}
