/*
 * Shows a single RecyclerView title row. create inflates the layout unattached so RecyclerView can
 * attach it, and bind replaces the text on each reuse with the string named by the item's
 * titleTbSelect resource id.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ItemStartLearningBinding
import com.dornerio.tbapp.models.viewType.StartLearningTitleView
import com.dornerio.tbapp.select.R

class StartLearningViewHolder(private val binding: ItemStartLearningBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutRes = R.layout.item_start_learning

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): StartLearningViewHolder {
            val binding: ItemStartLearningBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return StartLearningViewHolder(binding)
        }
    }

    fun bind(item: StartLearningTitleView) {
        // Resolving through the row's context gives the string for the current configuration.
        binding.titleText.text = binding.root.context.getString(item.titleTbSelect)
    }
}
