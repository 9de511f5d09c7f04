/*
 * Inflates and binds the heading row of a DoubtAdapter list, showing either the heading's own
 * string resource or, in answer-writing mode, the submissions string in upper case.
 */
package app.doubt.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import app.doubt.databinding.HeadingItemBinding
import java.util.Locale

class HeadingViewHolder(private val binding: HeadingItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, inflater: LayoutInflater): HeadingViewHolder {
            // attachToParent is false because RecyclerView adds the view to the parent itself.
            val binding: HeadingItemBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.item_heading,
                parent,
                false
            )
            return HeadingViewHolder(binding)
        }
    }

    fun bindHeading(heading: HeadingItemViewType, isAnswerWriting: Boolean? = false) {

        // The flag is nullable, and only an explicit true picks the submissions text; Locale.ROOT
        // keeps the upper-casing the same in every device locale.
        if (isAnswerWriting == true) {
            binding.headingText.text =
                itemView.context.getString(R.string.submissions).uppercase(Locale.ROOT)
        } else {
            binding.headingText.text = itemView.context.getString(heading.title)
        }
    }
}
