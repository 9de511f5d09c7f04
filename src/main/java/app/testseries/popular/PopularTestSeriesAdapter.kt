/*
 * Binds PopularTestSeries items from a PagedList to rows created by
 * PopularTestSeriesViewHolder.create. PopularTestSeriesDiffCallback computes the changes between
 * lists.
 */
package app.testseries.popular

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import app.testseries.ui.PopularTestSeriesViewHolder
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries

internal class PopularTestSeriesAdapter: PagedListAdapter<PopularTestSeries, PopularTestSeriesViewHolder>(PopularTestSeriesDiffCallback()) {
    override fun onBindViewHolder(holder: PopularTestSeriesViewHolder, position: Int) {
        // getItem returns null for a position that is not loaded yet, and such a row is left
        // unbound.
        getItem(position)?.let { holder.bind(it)  }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularTestSeriesViewHolder {
        return PopularTestSeriesViewHolder.create(LayoutInflater.from(parent.context), parent)
    }

}
