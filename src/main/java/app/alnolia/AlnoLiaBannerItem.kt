/*
 * Draws a fixed 100 dp-high banner as one lazy-list item: the image is loaded asynchronously from
 * imageUrl, outlined with a dashed theme-coloured line, clipped to rounded corners and made
 * clickable. The constructor captures everything the click needs, so invoke only reads theme
 * values while composing.
 */
package app.alnolia

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import modifiers.borderDashed
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import app.obdaria.AlnoLiaViewModel
import theme.py_shadowElevationColor
import app.extensions.withHttpScheme

/**
 * Only imageUrl is drawn; goalTitle, context, goal, items and viewModel are passed unchanged to
 * noRippleClickable.
 */
internal class AlnoLiaBannerItem(
    private val imageUrl: String?,
    private val goalTitle: String?,
    private val context: Context,
    private val goal: Goal?,
    private val items: ComponentStateItems?,
    private val viewModel: AlnoLiaViewModel
) {

    @Composable
    operator fun invoke(p1: LazyItemScope) {
        // The URL goes through withHttpScheme before loading, so a value stored without a scheme
        // still resolves; a null imageUrl loads nothing.
        val superBannerImage = rememberAsyncImagePainter(imageUrl?.withHttpScheme())
        // Despite its name this holds a ContentScale: FillWidth fills the full width and keeps the
        // aspect ratio, so the image's height need not match the 100 dp box.
        val modifier = ContentScale.FillWidth
        val line = MaterialTheme.colors.py_shadowElevationColor()
        // Padding comes before the dashed outline, so the outline sits inside the 16 dp side
        // margins, and clip comes after it, so the 8 dp clip shapes the image but not the 12
        // dp-radius outline.
        Image(
            painter = superBannerImage,
            contentDescription = "banner",
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .borderDashed(
                    color = line,
                    thickness = 0.4f,
                    cornerRadius = 12.dp,
                    dashWidth = 16.dp,
                    gapWidth = 10.dp,
                    padding = 0.dp
                )
                .clip(RoundedCornerShape(8.dp))
                .noRippleClickable(goalTitle, context, goal, items, viewModel),
            contentScale = modifier,
        )
    }
}
