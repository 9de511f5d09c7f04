/*
 * Shows one program feature as a name with an image. The companion's create inflates the layout
 * that getLayoutRes returns, and bind fills both views from a Details item.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.ProgramFeatureBinding
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.course.Details
import com.dornerio.tbapp.select.R

class ProgramFeatureViewHolder(private val binding: ProgramFeatureBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.skill_academy_program_features_single_item

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ProgramFeatureViewHolder {
            val dataBinding = DataBindingUtil.inflate<ProgramFeatureBinding>(
                inflater, getLayoutRes(),
                parent, false
            )
            return ProgramFeatureViewHolder(dataBinding)
        }

        @LayoutRes
        fun getLayoutRes(): Int = layoutRes
    }

    fun bind(item: Details) {
        binding.featureNameTv.text = item.name
        // The image comes from item.image.bannerApp and is loaded through ImageLoader with the
        // item view's context. The transparent color resource is passed as the last argument.
        ImageLoader.loadImage(itemView.context, binding.programFeaturesIv, item.image.bannerApp, com.dornerio.tbapp.resource_module.R.color.transparent)
    }
}
