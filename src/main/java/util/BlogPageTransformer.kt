package util

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Fades the blog tabs' pages as they slide in and out of the pager. */
class BlogPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.alpha = if (position < -1f || position > 1f) 0f else 1f - abs(position) * (1f - MIN_ALPHA)
    }

    private companion object {
        const val MIN_ALPHA = 0.5f
    }
}
