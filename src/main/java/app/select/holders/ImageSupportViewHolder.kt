/*
 * Shows a support image in a list row as a circular image and opens it in a zoom screen when
 * tapped. bind loads the link or clears the image, then wires the click to onImageClick.
 * onImageClick resolves the link through ImageLoader before launching the zoom screen, and shows a
 * short toast for an item with no link.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ImageSupportBinding
import app.extensions.loadUrl
import navigation.ActivityLauncher
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.velviRa.SupportImageItem
import com.dornerio.tbapp.models.params.ZoomImageParam
import com.dornerio.tbapp.select.R

class ImageSupportViewHolder(
    private val binding: ImageSupportBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val layoutId = R.layout.item_image_support
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) =
            ImageSupportViewHolder(DataBindingUtil.inflate(inflater, layoutId, viewGroup, false))
    }

    fun bind(item: SupportImageItem) {
        // With a null link the image is cleared, so a recycled view does not show the previous
        // image.
        val link = item.imageLink
        if (link != null) binding.image.loadUrl(link, isCircular = true) else binding.image.setImageDrawable(null)
        binding.image.setOnClickListener { onImageClick(item, it) }
    }

    private fun onImageClick(supportImage: SupportImageItem, view: View) {
        val link = supportImage.imageLink
        if (link != null) {
            // The click lambda captures the item from the last bind, so a tap always acts on the
            // item this view currently shows, and the link is checked for null again at tap time.
            ActivityLauncher.launch(Pair(itemView.context, ZoomImageParam(ImageLoader.resolveUrl(link))))
        } else {
            Toast.makeText(itemView.context, "Not Supported", Toast.LENGTH_SHORT).show()
        }
    }
}
