package passholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.PassesGroupPassItemBindingImpl
import com.dornerio.tbapp.R

/** A pass group row (the passes_group_pass_item layout). No item of the passes page maps to it, so it is only ever created, never bound. */
class PassGroupItemViewHolder(
    private val context: Context,
    private val binding: PassesGroupPassItemBindingImpl
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): PassGroupItemViewHolder {
            val binding: PassesGroupPassItemBindingImpl = DataBindingUtil.inflate(inflater, R.layout.passes_group_pass_item, viewGroup, false)
            return PassGroupItemViewHolder(context, binding)
        }
    }
}
