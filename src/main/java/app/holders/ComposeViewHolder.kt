/*
 * Wraps a ComposeView in a RecyclerView holder: create builds a bare view from the parent's
 * context, and bind sets its content to the pitch card inside appTheme, passing the click listener
 * through.
 */
package app.holders

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.ixmevex.ui.IxmeVexProPitchCard
import app.testpopup.TestPopupAction
import theme.appTheme

class ComposeViewHolder(private val composeView: ComposeView) :
    RecyclerView.ViewHolder(composeView) {


    fun bind(title: String?, clickListener: TestPopupAction) {
        composeView.setContent {
            appTheme {
                IxmeVexProPitchCard(clickListener = clickListener)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): ComposeViewHolder {
            val context = parent.context
            val view = ComposeView(context)
            return ComposeViewHolder(view)
        }
    }
}
