/*
 * Holds a pass page title row built only from a ComposeView; each bind passes the PassPageTitle to
 * renderPassPageHeader, which draws into that view.
 */
package passholders

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.viewType.PassPageTitle
import pass.composables.renderPassPageHeader

/** The pass page's title row: the pass header (title and pitch points) drawn with Compose. */
class PageTitleViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    fun bind(passPageTitle: PassPageTitle) {
        renderPassPageHeader(composeView, passPageTitle)
    }

    companion object {
        fun create(viewGroup: ViewGroup): PageTitleViewHolder {
            // Created in code with the parent's context and given RecyclerView layout params, full
            // width and wrap-content height, so the row sizes to the header.
            val composeView = ComposeView(viewGroup.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return PageTitleViewHolder(composeView)
        }
    }
}
