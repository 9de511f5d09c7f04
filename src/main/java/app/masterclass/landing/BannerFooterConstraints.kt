/*
 * Positions a footer element inside a ConstraintLayout. Its start sits 14dp from the parent start
 * and its bottom follows the parent bottom. Its top anchor is chosen from four cases, and its end
 * depends on whether a title or banners are present.
 */
package app.masterclass.landing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.dornerio.tbapp.models.misc.AppBannerData

private class BannerFooterConstraints(
    private val title: String,
    private val banners: AppBannerData?,
    private val titleReference: ConstrainedLayoutReference,
    private val hasForYou: Boolean,
    private val forYouReference: ConstrainedLayoutReference,
    private val linkReference: ConstrainedLayoutReference,
    private val hasTitle: Boolean,
    private val hasBanners: Boolean,
    private val bannerReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(scope.parent.start, 14.dp)
            // Banners count as shown only when the title fails isNonEmptyText and the banner list
            // is non-null with at least one entry; an empty list falls through to the next case.
            val showBanners = !title.isNonEmptyText() && banners != null && banners.data.size > 0
            // The first matching case wins: with banners shown the top goes 6dp under the title,
            // otherwise hasForYou pins it 16dp below the parent top, and the last two cases put it
            // 8dp under the for-you or the link reference.
            if (showBanners)
                scope.top.linkTo(titleReference.bottom, 6.dp)
            else if (hasForYou)
                scope.top.linkTo(scope.parent.top, 16.dp)
            else if (!title.isNonEmptyText())
                scope.top.linkTo(forYouReference.bottom, 8.dp)
            else
                scope.top.linkTo(linkReference.bottom, 8.dp)
            scope.bottom.linkTo(scope.parent.bottom)
            // With neither a title nor banners, the end stops 14dp short of the parent end;
            // otherwise it links to the banner start with a negative 48dp margin.
            if (!hasTitle && !hasBanners)
                scope.end.linkTo(scope.parent.end, 14.dp)
            else
                scope.end.linkTo(bannerReference.start, -48.dp)
            // fillToConstraints makes the width span the gap that the start and end links leave.
            scope.width = Dimension.fillToConstraints
        }
    }
}
