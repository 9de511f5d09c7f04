// Adapter: the app's shortened name for Compose foundation's Image, called with an explicit
// composer and the changed and default masks; a set default bit (alignment 8, content scale 16,
// alpha 32) leaves that argument at the library's default. Hands on to androidx.compose.foundation.
package p

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** Runs the content in the given composer, as a composable lambda is run. */
@Suppress("UNCHECKED_CAST")
private fun composeIn(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, 0)

object b0_2 {
    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter) */
    fun a(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier,
        alignment: Alignment?,
        contentScale: ContentScale?,
        alpha: Float,
        colorFilter: ColorFilter?,
        composer: Composer,
        changed: Int,
        default: Int
    ) {
        val align = if (default and 8 != 0) Alignment.Center else alignment!!
        val scale = if (default and 16 != 0) ContentScale.Fit else contentScale!!
        val opacity = if (default and 32 != 0) DefaultAlpha else alpha
        composeIn(composer) { Image(painter, contentDescription, modifier, align, scale, opacity, colorFilter) }
    }
}
