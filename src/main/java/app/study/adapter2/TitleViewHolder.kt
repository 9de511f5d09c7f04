/*
 * Shows a landing screen title as one RecyclerView row: the Factory inflates
 * item_chapter_screen_title through data binding, and bind sets titleTv from the title.
 */
package app.study.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleTextBinding
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle

class TitleViewHolder(private val binding: TitleTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: LandingScreenTitle) {
        binding.titleTv.text = data.title
    }

    companion object Factory {
        val layoutId = R.layout.item_chapter_screen_title

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): TitleViewHolder {
            // attachToRoot is false because RecyclerView attaches each created item view itself.
            val binding: TitleTextBinding = DataBindingUtil.inflate(
                inflater, layoutId, viewGroup, false
            )
            return TitleViewHolder(binding)
        }
    }
}
