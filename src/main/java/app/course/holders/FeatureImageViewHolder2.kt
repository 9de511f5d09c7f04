/*
 * Binds one feature image: bind passes the image's URL to the loadUrlWithDefaults extension on the
 * image view, and create inflates the full-image item layout through data binding without
 * attaching it to the parent.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.FeatureSingleImageBinding
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.select.R
import app.extensions.loadUrlWithDefaults

class FeatureImageViewHolder2(private val binding: FeatureSingleImageBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(image: FeatureImages.Image) {
        // Only the image URL field of the item is used.
        binding.imageIv.loadUrlWithDefaults(
            image.image
        )
    }

    companion object {
        /**
         * attachToParent is false because RecyclerView attaches the view when it lays out the row.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): FeatureImageViewHolder2 {
            return FeatureImageViewHolder2(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_feautre_single_full_image,
                    parent,
                    false
                )
            )
        }
    }
}
