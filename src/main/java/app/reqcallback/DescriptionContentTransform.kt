/*
 * Builds the AnimatedContent transition for a String description. New text slides up from 50px
 * below its place while old text slides 50px upward, both over 700ms with the same easing. The
 * fades last 0ms, so incoming text is fully opaque at once, outgoing text vanishes at once, and
 * only the incoming slide is seen. The scope argument is ignored.
 */
package app.reqcallback

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import unnamed.`l2$e0`

object DescriptionContentTransform : (AnimatedContentTransitionScope<String>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<String>): ContentTransform = (
            slideInVertically(animationSpec = tween(durationMillis = 700, easing = `l2$e0`.d()), initialOffsetY = SlideInOffsetProvider)
        + fadeIn(animationSpec = tween(durationMillis = 0, easing = `l2$e0`.d()))) togetherWith
            (slideOutVertically (animationSpec = tween(durationMillis = 700, easing = `l2$e0`.d()),    targetOffsetY = SlideOutOffsetProvider)
                    + fadeOut(animationSpec = tween(durationMillis = 0, easing = `l2$e0`.d())))
}
