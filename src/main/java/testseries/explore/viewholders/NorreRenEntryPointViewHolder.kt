/*
 * A RecyclerView row that shows a Compose entry-point card. create builds the holder around a new
 * ComposeView made from the parent's context. bind sets that view's content to the card inside the
 * app theme and forwards the card's button click to the callbacks' onDetach.
 */
package testseries.explore.viewholders

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ContextCallbacks
import app.norreren.ui.NorrerenEntryPointCard
import com.dornerio.tbapp.models.testSeries.explore.NorreRenEntryPointType
import theme.appTheme

class NorreRenEntryPointViewHolder(
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {

    fun bind(
        norreRenEntryPointType: NorreRenEntryPointType,
        clickListener: ContextCallbacks
    ) {
        // setContent runs on every bind, so a recycled holder's earlier composition is replaced.
        composeView.setContent {
            theme.appTheme {
                NorrerenEntryPointCard(
                    onButtonClick = {
                        clickListener?.onDetach()
                    }
                )
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): NorreRenEntryPointViewHolder {
            return NorreRenEntryPointViewHolder(
                ComposeView(parent.context),
            )
        }
    }
}
