/*
 * Binds a heading model to a RecyclerView row. create inflates the row layout through data binding
 * without attaching it to the parent, and bind resolves the model's string resource id into the
 * title text and applies the model's text appearance style.
 */
package masterclass.ui

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.HeadingModel
import databinding.ItemHeadingHolderBinding

class HeadingViewHolder(
    private var context: Context,
    private val binding: ItemHeadingHolderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: HeadingModel) {
        binding.y.text = context.getString(item.headingTitle)
        // The single-argument setTextAppearance exists only from API 23, so older devices need the
        // Context overload.
        if (Build.VERSION.SDK_INT >= 23) {
            binding.y.setTextAppearance(item.style)
        } else {
            binding.y.setTextAppearance(context, item.style)
        }
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_heading_holder

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): HeadingViewHolder {
            // attachToRoot is false because RecyclerView attaches the row view itself when the
            // holder is used.
            val binding =
                DataBindingUtil.inflate<ItemHeadingHolderBinding>(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
                )
            return HeadingViewHolder(context, binding)
        }

        fun getLayoutId() = LAYOUT_RES
    }
}
