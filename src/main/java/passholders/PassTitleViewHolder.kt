package passholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.PassesTitleBindingImpl
import com.dornerio.tbapp.R

/** A passes title row (the passes_title layout). No item of the passes page maps to it, so it is only ever created, never bound. */
class PassTitleViewHolder(
    private val context: Context,
    private val binding: PassesTitleBindingImpl
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): PassTitleViewHolder {
            val binding: PassesTitleBindingImpl = DataBindingUtil.inflate(inflater, R.layout.passes_title, viewGroup, false)
            return PassTitleViewHolder(context, binding)
        }
    }
}
