package imagepager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Shrinks and fades the doubt images as they slide out of the pager, and grows the incoming one back. */
class DoubtPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        if (position < -1f || position > 1f) {
            page.alpha = 0f
            return
        }
        val scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position))
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - abs(position))
    }

    private companion object {
        const val MIN_SCALE = 0.85f
        const val MIN_ALPHA = 0.5f
    }
}
