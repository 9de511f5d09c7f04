/*
 * Binds a section header row by resolving the view type's string resource through the holder's
 * context into the title text.
 */
package app.search.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.SectionTitleBinding
import com.dornerio.tbapp.models.viewType.SectionTitleViewType

class SectionTitleViewHolder(
    private val context: Context,
    private val binding: SectionTitleBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(sectionTitleViewType: SectionTitleViewType) {
        binding.titleText.text = context.getString(sectionTitleViewType.stringResId)
    }
}
