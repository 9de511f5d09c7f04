package imageloading

import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.resource_module.R

/**
 * Glide options for a thumbnail: the gray placeholder while it loads and the broken-image picture
 * when it fails (the same defaults as loadUrlWithDefaults).
 */
object PlaceholderOptions {
    fun defaults(): RequestOptions = RequestOptions()
        .placeholder(R.color.placeholder_gray)
        .error(R.drawable.ic_image_break)
}
