/*
 * Shows one feature image and, on tap, posts a FeaturesClickModel on the default event bus. create
 * inflates the single-image layout. bind loads the image URL into the image view and builds the
 * click model from the holder's position, the image and the whole list it came from, so a
 * subscriber receives the full list along with the tapped entry.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.FeatureImageItemBinding
import app.extensions.loadUrlWithDefaults
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.models.velviRa.FeaturesClickModel
import com.dornerio.tbapp.select.R
import de.greenrobot.event.EventBus as EventHub

class FeatureImageViewHolder(private val binding: FeatureImageItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        private fun onFeatureClick(featureClickModel: FeaturesClickModel, it: View) {
            EventHub.getDefault().post(featureClickModel)
        }

        fun create(inflater: LayoutInflater, parent: ViewGroup): FeatureImageViewHolder {
            val binding: FeatureImageItemBinding = DataBindingUtil.inflate(
                inflater, R.layout.item_feautre_single_image,
                parent, false
            )

            return FeatureImageViewHolder(binding)
        }
    }

    fun bind(image: FeatureImages.Image, currentList: List<FeatureImages.Image>) {

        binding.imageIv.loadUrlWithDefaults(image.image)

        // adapterPosition is read once, when bind runs, and not when the tap happens.
        val featureClickModel = FeaturesClickModel(
            adapterPosition,
            image,
            currentList)

        itemView.setOnClickListener {
            onFeatureClick(featureClickModel, it)
        }


    }

}
