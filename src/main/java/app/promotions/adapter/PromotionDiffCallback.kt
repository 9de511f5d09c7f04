package app.promotions.adapter

import android.content.Context
import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * Diffs the mixed rows of the test promotion list: passes and tests match by id, other rows of the
 * same class by equality; rows of different classes never match.
 */
class PromotionDiffCallback(private val context: Context) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem.javaClass != newItem.javaClass -> false
        oldItem is TBPass && newItem is TBPass -> oldItem._id == newItem._id
        oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest -> oldItem.id == newItem.id
        else -> oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
