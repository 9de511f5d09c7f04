/*
 * Builds a Compose-backed row for a RecyclerView. create makes a bare ComposeView, and bind fills
 * that view with the themed days-left card for the item. The holder keeps no state of its own, so
 * a recycled holder shows only the item of its latest bind.
 */
package passholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.talnevik.composables.TalneVikDaysLeftCard
import com.dornerio.tbapp.models.passes.TalneVikRemainingDaysDataItem
import theme.appTheme

/** The row telling an active global pass holder how many days are left, drawn with Compose. */
class ProRemainingDaysViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    fun bind(item: TalneVikRemainingDaysDataItem) {
        composeView.setContent {
            appTheme {
                Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    TalneVikDaysLeftCard(item.daysLeft)
                }
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ProRemainingDaysViewHolder {
            val composeView = ComposeView(inflater.context).apply {
                // The view is built in code rather than inflated against the parent, so it has no
                // layout params of its own. MATCH_PARENT lets the padded card span the list's full
                // width, while WRAP_CONTENT lets the row take the card's height.
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return ProRemainingDaysViewHolder(composeView)
        }
    }
}
