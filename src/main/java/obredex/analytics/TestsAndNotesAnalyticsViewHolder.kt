/*
 * A list row holding a ComposeView. The companion's shared Factory creates the holder on the
 * parent's context, and bind puts the analytics component, themed by appTheme, into the view from
 * the given data.
 */
package obredex.analytics

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import analytics.questionsattempted.TestAndNotesAnalyticsComponent
import com.dornerio.tbapp.models.tb_super.analytics.ui.TestsAndNotesAnalyticsUiData
import theme.appTheme

/** Row holder that draws the tests-attempted and notes-read card in Compose. */
class TestsAndNotesAnalyticsViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    companion object {
        val factory = Factory()
    }

    /**
     * Each call replaces the view's earlier content, so a recycled row shows only the latest data.
     */
    fun bind(data: TestsAndNotesAnalyticsUiData) {
        composeView.setContent {
            appTheme {
                TestAndNotesAnalyticsComponent(data)
            }
        }
    }

    class Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): TestsAndNotesAnalyticsViewHolder =
            TestsAndNotesAnalyticsViewHolder(ComposeView(parent.context))
    }
}
