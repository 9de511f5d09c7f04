/*
 * Applies a save result to a test row: both test models take the flag, the bookmark icon changes,
 * and a BookmarkTest event carrying the section test's id, the holder's position and the flag goes
 * to the default EventBus. onResult just forwards to applySavedState.
 */
package testseries

import app.shared.ResultCallback
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.BookmarkTest
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus

internal class BookmarkCallback(
    private val test: Test,
    private val sectionTest: TestSeriesSectionTest,
    private val holder: TestSeriesSectionViewHolder,
    key: String,
) : ResultCallback<Boolean, Test>(key, test) {
    override fun onResult(saved: Boolean) {
        applySavedState(saved)
    }

    fun applySavedState(saved: Boolean) {
        if (saved) {
            test.isSaved = true
            sectionTest.isSaved = true
            holder.binding.bookmark.setImageResource(R.drawable.ic_basic_bookmarked)
            // Only saving shows a toast; unsaving is silent.
            ToastUtils.showToast(holder.context, holder.context.getString(R.string.test_saved))
            EventBus.getDefault().post(
                BookmarkTest(sectionTest.id, holder.position, true),
            )
        } else {
            test.isSaved = false
            sectionTest.isSaved = false
            // On unsave the event is posted before the icon reset, so posting-thread subscribers
            // see the old icon.
            EventBus.getDefault().post(
                BookmarkTest(sectionTest.id, holder.position, false),
            )
            holder.binding.bookmark.setImageResource(R.drawable.ic_basic_bookmark)
        }
    }
}
