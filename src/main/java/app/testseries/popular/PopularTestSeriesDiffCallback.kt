/*
 * Two items count as the same row when their ids match. Their contents are compared with ==, so
 * the row redraws whenever equals reports a difference.
 */
package app.testseries.popular

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries

internal class PopularTestSeriesDiffCallback : DiffUtil.ItemCallback<PopularTestSeries>() {
    override fun areItemsTheSame(oldItem: PopularTestSeries, newItem: PopularTestSeries): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PopularTestSeries, newItem: PopularTestSeries): Boolean {
        return newItem == oldItem
    }

}
