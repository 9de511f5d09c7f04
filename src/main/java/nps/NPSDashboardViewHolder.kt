package nps

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.nps.NPSStartParams
import com.dornerio.tbapp.models.nps.uiState.NPSDashboardUIState
import feedback.nps.NPSDasboardComponent
import theme.appTheme

/**
 * The dashboard's NPS card: its question and a row of scores. Tapping a score opens the NPS flow
 * with that score, the card's survey type and the goal it is about.
 */
class NPSDashboardViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    companion object {
        val factory = Factory()
    }

    fun bind(npsDashboardUIModel: NPSDashboardUIState, previousBaseActivity: NPSStartListener, courseId: String?) {
        composeView.setContent {
            appTheme {
                NPSDasboardComponent(npsDashboardUIModel) { rating ->
                    previousBaseActivity.startNps(NPSStartParams(rating, npsDashboardUIModel.forType, courseId))
                }
            }
        }
    }

    class Factory {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): NPSDashboardViewHolder =
            NPSDashboardViewHolder(ComposeView(context))
    }
}
