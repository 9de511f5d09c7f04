/*
 * A list row whose view is a ComposeView made in code. The companion's single Factory builds the
 * holder on the parent's context, and bind sets the streak component, wrapped in appTheme, as that
 * view's content, passing the data and both optional listeners on unchanged.
 */
package obredex.analytics

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.callbacks.PlayerControlSource
import app.streak.ui.StudyStreakComponent
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import theme.appTheme

/** Row holder that draws the study streak card in Compose; each bind replaces the content. */
class StudyStreakViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    /**
     * There is one shared Factory instance, so callers write
     * StudyStreakViewHolder.factory.create(...).
     */
    companion object {
        val factory = Factory()
    }

    fun bind(
        data: StudyStreakUiData,
        weltaRioListener: WeltaRioListener?,
        playerControlSource: PlayerControlSource?
    ) {
        composeView.setContent {
            appTheme {
                StudyStreakComponent(data, weltaRioListener, playerControlSource)
            }
        }
    }

    class Factory {
        /**
         * No layout is inflated: the inflater is unused and the parent is read only for its
         * context.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): StudyStreakViewHolder =
            StudyStreakViewHolder(ComposeView(parent.context))
    }
}
