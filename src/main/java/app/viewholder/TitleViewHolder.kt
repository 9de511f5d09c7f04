/*
 * Binds a title row, setting its text from the TitleItem's title string, resolved with the context
 * given at construction.
 */
package app.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TitleBinding
import com.dornerio.tbapp.models.viewType.TitleItem

class TitleViewHolder(private val binding: TitleBinding, private val context: Context) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(title: TitleItem) {
        binding.titleText.text = title.getTitleString(context)
    }
}
