/*
 * Shows one RecyclerView row made of an image, a header and a description. create inflates the
 * double-row layout without attaching it to the parent, and bind fills all three views from an
 * ImageTextDoubleRow.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.ImageTextDoubleRowBinding
import com.dornerio.tbapp.models.velviRa.ImageTextDoubleRow
import com.dornerio.tbapp.select.R

class DoubleRowViewHolder(
    private val binding: ImageTextDoubleRowBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(imageTextDoubleRow : ImageTextDoubleRow) {
        // imageId is used as a drawable resource id, so it must name an existing resource.
        binding.imageIv.setImageResource(imageTextDoubleRow.imageId)
        binding.headerTv.text = imageTextDoubleRow.header
        binding.descriptionTv.text = imageTextDoubleRow.description
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): DoubleRowViewHolder {
            val dataBinding = DataBindingUtil.inflate<ImageTextDoubleRowBinding>(
                inflater,
                R.layout.course_selling_content_included_double_row, viewGroup, false
            )
            return DoubleRowViewHolder(dataBinding)
        }
    }
}
