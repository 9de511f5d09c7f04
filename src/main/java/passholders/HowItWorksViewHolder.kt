package passholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.PassesHowItWorksItemsBindingImpl
import com.dornerio.tbapp.R

/** The "how it works" row (the passes_how_it_works_items layout). No item of the passes page maps to it, so it is only ever created, never bound. */
class HowItWorksViewHolder(
    private val context: Context,
    private val binding: PassesHowItWorksItemsBindingImpl
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): HowItWorksViewHolder {
            val binding: PassesHowItWorksItemsBindingImpl = DataBindingUtil.inflate(inflater, R.layout.passes_how_it_works_items, viewGroup, false)
            return HowItWorksViewHolder(context, binding)
        }
    }
}
