/*
 * RecyclerView holder that shows a Compose pager of QAB items inside a data-bound container
 * layout. create inflates the layout without attaching it to the parent, which RecyclerView does
 * later. bind fills the ComposeView with QABItemsPager wrapped in appTheme and passes each tapped
 * QABDetails to the listener.
 */
package app.qab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.ComposeContainerBinding
import com.dornerio.tbapp.models.dashboard.qab.QABResponse
import com.dornerio.tbapp.ui.R
import dashboard.qab.compose.QABItemsPager
import theme.appTheme

class QABComposeViewHolder(private val binding: ComposeContainerBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {

        @LayoutRes
        val layoutResId = R.layout.item_qab_compose_view_holder

        @SuppressWarnings("ResourceType")
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            QABComposeViewHolder(
                DataBindingUtil.inflate(inflater, layoutResId, parent, false)
            )
    }

    fun bind(clickListener: QabClickListener, qabResponse: QABResponse) {
        // setContent replaces any earlier composition, so a recycled holder shows only the latest
        // response.
        binding.composeView.setContent {
            appTheme {
                QABItemsPager(qabResponse) {
                    clickListener.onQabClick(qabDetail = it)
                }
            }
        }
    }
}
