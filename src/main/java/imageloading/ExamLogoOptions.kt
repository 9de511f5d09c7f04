package imageloading

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Glide options for a round logo or profile picture (exam logos, leaderboard rankers): cropped
 * to a circle and kept in the disk cache.
 */
class ExamLogoOptions {
    fun build(): RequestOptions = RequestOptions.circleCropTransform()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
}
