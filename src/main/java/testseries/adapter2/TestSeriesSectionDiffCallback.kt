package testseries.adapter2

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse.WelnoLor
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * Rows of a test series section list: tests (and suggested tests) are the same row by test id, the
 * subsection header by section id; other rows by equality. A section header whose subsection
 * selection changed (notifyChanges) is always redrawn.
 */
class TestSeriesSectionDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest -> oldItem.id == newItem.id
        oldItem is WelnoLor && newItem is WelnoLor ->
            oldItem.testSeriesSectionTest?.id == newItem.testSeriesSectionTest?.id
        oldItem is Section && newItem is Section -> oldItem.id == newItem.id
        else -> oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        newItem is Section && newItem.notifyChanges -> false
        else -> oldItem == newItem
    }
}
