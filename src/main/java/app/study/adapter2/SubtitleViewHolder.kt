/*
 * Binds a title-with-subtitle component to a RecyclerView row that the Factory builds from
 * item_chapter_screen_title_with_subtitle; bind puts the title in subtitleTv and the subtitle in
 * titleTv.
 */
package app.study.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleSubtitleBinding
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitlewithSubtitle

class SubtitleViewHolder(private val binding: TitleSubtitleBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: LandingScreenTitlewithSubtitle) {
        binding.subtitleTv.text = data.title

        // Row views are reused, so titleTv is made visible again when a subtitle is present after
        // an earlier bind hid it for an empty one.
        if (data.subtitle.isEmpty()) {
            binding.titleTv.visibility = View.GONE
        } else {
            binding.titleTv.visibility = View.VISIBLE
            binding.titleTv.text = data.subtitle
        }
    }

    companion object Factory {
        val layoutId = R.layout.item_chapter_screen_title_with_subtitle

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SubtitleViewHolder {
            val binding: TitleSubtitleBinding = DataBindingUtil.inflate(
                inflater, layoutId, viewGroup, false
            )
            return SubtitleViewHolder(binding)
        }
    }
}
