/*
 * Holds a RecyclerView row that is nothing but a ComposeView. bind hands the active global pass
 * data to renderActiveGlobalPassUsers, which draws into that view.
 */
package passholders

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.pageScreen.ActiveGlobalPasses
import pass.composables.renderActiveGlobalPassUsers

/** The row telling how many students hold an active global pass, drawn with Compose. */
class ActiveGlobalPassViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    fun bind(activeGlobalPasses: ActiveGlobalPasses) {
        renderActiveGlobalPassUsers(composeView, activeGlobalPasses)
    }

    companion object {
        fun create(viewGroup: ViewGroup): ActiveGlobalPassViewHolder {
            val composeView = ComposeView(viewGroup.context).apply {
                // Full width and content height, set as RecyclerView layout params because the
                // view is created in code and not inflated from a layout.
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return ActiveGlobalPassViewHolder(composeView)
        }
    }
}
