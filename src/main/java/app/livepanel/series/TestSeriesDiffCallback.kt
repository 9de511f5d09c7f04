/*
 * Lets ListAdapter match TestSeries items by id and redraw a matched item only when equals reports
 * that its contents changed.
 */
package app.livepanel.series

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.livePanel.model.TestSeries

class TestSeriesDiffCallback : DiffUtil.ItemCallback<TestSeries>() {

    override fun areItemsTheSame(old: TestSeries, new: TestSeries) = old.id == new.id

    override fun areContentsTheSame(old: TestSeries, new: TestSeries) = new == old
}
