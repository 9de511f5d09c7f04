/*
 * Holds one title-and-description row: create inflates the layout into a TitleDescriptionBinding
 * without attaching it to the container, and bind resolves the item's titleRes and descriptionRes
 * through the row's context and shows the resulting strings.
 */
package app.coaching.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.TitleDescriptionBinding
import com.dornerio.tbapp.models.viewType.WhyCalveDexTitle
import com.dornerio.tbapp.ui.R

internal class WhyCalveDexTitleViewHolder(
    private val binding: TitleDescriptionBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: WhyCalveDexTitle, isLast: Boolean) {
        // Both fields are string resource ids, so an id with no matching resource makes getString
        // throw Resources.NotFoundException.
        binding.titleText.text = binding.root.context.getString(item.titleRes)
        binding.descriptionText.text = binding.root.context.getString(item.descriptionRes)
    }

    companion object {
        @LayoutRes
        private val layoutRes: Int = R.layout.why_skill_academy

        fun create(layoutInflater: LayoutInflater, container: ViewGroup): WhyCalveDexTitleViewHolder {
            val binding = DataBindingUtil.inflate<TitleDescriptionBinding>(
                layoutInflater,
                getLayoutRes(),
                container,
                false
            )
            return WhyCalveDexTitleViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutRes() = layoutRes
    }
}
