/*
 * Shows one technology as a name and an image. bind writes details.name into techNameTv and passes
 * details.image.bannerApp to ImageLoader.loadImage along with a transparent color resource, and
 * create inflates the layout through data binding.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.CuttingEdgeTechBinding
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.course.Details
import com.dornerio.tbapp.select.R

class CuttingEdgeTechViewHolder(private val binding: CuttingEdgeTechBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(details: Details) {
        binding.techNameTv.text = details.name

        // itemView is binding.root, so this context is the same one the bound views use.
        ImageLoader.loadImage(
            itemView.context,
            binding.techItemIv,
            details.image.bannerApp,
            com.dornerio.tbapp.resource_module.R.color.transparent
        )
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_cutting_edge_technology

        fun create(inflater: LayoutInflater, parent: ViewGroup): CuttingEdgeTechViewHolder {
            return CuttingEdgeTechViewHolder(DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false))
        }

        @LayoutRes
        fun getLayoutRes() = LAYOUT_RES
    }
}
