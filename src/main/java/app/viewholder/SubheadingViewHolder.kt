/*
 * Binds a subheading row, setting its text from the Subheading's title string, resolved with the
 * context given at construction.
 */
package app.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.SubheadingItemBinding
import com.dornerio.tbapp.models.courses.allcourses.Subheading

class SubheadingViewHolder(private val binding: SubheadingItemBinding, private val context: Context) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(title: Subheading) {
        binding.subHeading.text = title.getTitleString(context)
    }
}
