package widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** A decorative illustration drawn from a drawable, scaled to the width it is given. */
@Composable
fun IllustrationImage(modifier: Modifier, @DrawableRes resId: Int) {
    Image(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillWidth
    )
}
