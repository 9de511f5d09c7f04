package passholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.PassesWhatsIncludedTitleItemBindingImpl
import com.dornerio.tbapp.R

/** The "what's included" title row (the passes_whats_included_title_item layout). No item of the passes page maps to it, so it is only ever created, never bound. */
class WhatsIncludedTitleViewHolder(
    private val context: Context,
    private val binding: PassesWhatsIncludedTitleItemBindingImpl
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): WhatsIncludedTitleViewHolder {
            val binding: PassesWhatsIncludedTitleItemBindingImpl = DataBindingUtil.inflate(inflater, R.layout.passes_whats_included_title_item, viewGroup, false)
            return WhatsIncludedTitleViewHolder(context, binding)
        }
    }
}
