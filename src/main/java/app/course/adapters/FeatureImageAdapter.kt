/*
 * Backs a ViewPager2 of feature images. Each page is a bare ImageView built in code with no layout
 * file. Binding sets the page's description from the image title and loads the image URL through
 * loadUrlWithDefaults. Images are diffed by equality, so a changed image replaces its page rather
 * than updating it.
 */
package app.course.adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadUrlWithDefaults
import com.dornerio.tbapp.models.velviRa.FeatureImages

/** The pages of the full-screen feature image viewer: one whole image per page. */
class FeatureImageAdapter :
    ListAdapter<FeatureImages.Image, FeatureImageAdapter.ImagePageHolder>(ImageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePageHolder {
        // ViewPager2 needs its pages to fill the pager.
        val imageView = ImageView(parent.context).apply {
            // Both dimensions are MATCH_PARENT so that each page is as large as the pager.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // FIT_CENTER scales the image to show all of it, leaving empty bands instead of
            // cropping.
            scaleType = ImageView.ScaleType.FIT_CENTER
            adjustViewBounds = true
        }
        return ImagePageHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImagePageHolder, position: Int) {
        val image = getItem(position)
        // The title doubles as the accessibility label. A recycled page gets the new title before
        // its new image has loaded.
        holder.imageView.contentDescription = image.title
        holder.imageView.loadUrlWithDefaults(image.image)
    }

    /**
     * The holder only exposes its ImageView, which is also its item view.
     */
    class ImagePageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    private class ImageDiffCallback : DiffUtil.ItemCallback<FeatureImages.Image>() {
        override fun areItemsTheSame(oldItem: FeatureImages.Image, newItem: FeatureImages.Image) = oldItem == newItem
        override fun areContentsTheSame(oldItem: FeatureImages.Image, newItem: FeatureImages.Image) = oldItem == newItem
    }
}
