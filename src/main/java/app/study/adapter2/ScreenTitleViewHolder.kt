/*
 * Shows a ScreenTitle2 heading as one RecyclerView row: the Factory inflates screen_title_2_item
 * through data binding, and bind copies the title into titleTv.
 */
package app.study.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HeaderTitleBinding
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.ScreenTitle2

class ScreenTitleViewHolder(
    private val binding: HeaderTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ScreenTitle2) {
        binding.titleTv.text = data.title
    }

    companion object Factory {
        val layoutId = R.layout.screen_title_2_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ScreenTitleViewHolder {
            // Passing false for attachToRoot leaves attaching the row to RecyclerView, which adds
            // item views itself.
            val binding: HeaderTitleBinding = DataBindingUtil.inflate(
                inflater, layoutId, viewGroup, false
            )
            return ScreenTitleViewHolder(binding)
        }
    }
}
