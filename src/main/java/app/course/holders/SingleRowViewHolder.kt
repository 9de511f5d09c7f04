/*
 * Shows one RecyclerView row made of an image and a single line of text. create inflates the
 * single-row layout unattached, and bind fills both views from an ImageTextSingleRow.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.ImageTextSingleRowBinding
import com.dornerio.tbapp.models.velviRa.ImageTextSingleRow
import com.dornerio.tbapp.select.R

class SingleRowViewHolder(
    private val binding: ImageTextSingleRowBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(imageTextSingleRow : ImageTextSingleRow) {
        // imageId goes to setImageResource as a drawable resource id, so it must name an existing
        // resource.
        binding.imageIv.setImageResource(imageTextSingleRow.imageId)
        binding.textTv.text = imageTextSingleRow.text
    }
    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SingleRowViewHolder {
            val dataBinding = DataBindingUtil.inflate<ImageTextSingleRowBinding>(
                inflater,
                R.layout.course_selling_content_included_single_row, viewGroup, false
            )
            return SingleRowViewHolder(dataBinding)
        }
    }
}
