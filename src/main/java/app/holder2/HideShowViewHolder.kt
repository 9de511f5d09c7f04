package app.holder2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.Event2
import app.databinding4.HideShowListEmiBinding
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.emistandalone.data.model.HideShowListModel
import de.greenrobot.event.EventBus

/**
 * The "view all / show less" row under a running plan's instalments. A tap flips the model and
 * posts the instalments to show (all, or the collapsed ones) as an Event2 on the default bus, which
 * the EMI page swaps into its instalment group. Hidden when the collapsed list already holds all.
 */
class HideShowViewHolder(
    private val binding: HideShowListEmiBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: HideShowListModel) {
        binding.apply {
            root.visibility = if (item.allInstalments.size > item.collapsedInstalments.size) View.VISIBLE else View.GONE
            showLabel(item)
            hideShowTv.setOnClickListener {
                item.isExpanded = !item.isExpanded
                showLabel(item)
                val shown: List<Any> = if (item.isExpanded) item.allInstalments else item.collapsedInstalments
                EventBus.getDefault().post(Event2(shown))
            }
        }
    }

    private fun showLabel(item: HideShowListModel) {
        binding.hideShowTv.setText(if (item.isExpanded) R.string.show_less else R.string.view_all)
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_hide_show_list_emi

        fun getLayoutId() = LAYOUT_ID

        fun create(inflater: LayoutInflater, parent: ViewGroup): HideShowViewHolder {
            val binding =
                DataBindingUtil.inflate<HideShowListEmiBinding>(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
                )
            return HideShowViewHolder(binding)
        }
    }
}
