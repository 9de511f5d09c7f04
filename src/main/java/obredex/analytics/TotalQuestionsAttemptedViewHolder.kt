/*
 * A list row holding a ComposeView. The shared Factory from the companion creates the holder on
 * the parent's context, and bind puts the questions-attempted component, themed by appTheme, into
 * that view.
 */
package obredex.analytics

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import analytics.questionsattempted.TotalQuestionsAttemptedComponent
import app.analytics.callbacks.SimpleActionListener
import com.dornerio.tbapp.models.tb_super.analytics.ui.TotalQuestionsAttemptedUiData
import theme.appTheme

/** Row holder that draws the questions-attempted card in Compose; each bind replaces the content. */
class TotalQuestionsAttemptedViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    companion object {
        val factory = Factory()
    }

    /**
     * tabNavigationListener may be null; it goes to the component as it is, and this holder never
     * calls it itself.
     */
    fun bind(data: TotalQuestionsAttemptedUiData, tabNavigationListener: SimpleActionListener?) {
        composeView.setContent {
            appTheme {
                TotalQuestionsAttemptedComponent(data, tabNavigationListener)
            }
        }
    }

    class Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): TotalQuestionsAttemptedViewHolder =
            TotalQuestionsAttemptedViewHolder(ComposeView(parent.context))
    }
}
