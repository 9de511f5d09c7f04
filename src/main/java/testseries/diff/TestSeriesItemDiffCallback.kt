package testseries.diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries

/** Compares two test series of a list: the same series by id, the same content by equality. */
class TestSeriesItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is PopularTestSeries && newItem is PopularTestSeries) oldItem.id == newItem.id
        else oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
