package app.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.extensions.withHttpScheme
import coil.compose.AsyncImage

/**
 * An image loaded from a URL (Coil); the placeholder drawable shows while it loads, when it fails
 * and when the URL is empty.
 */
@Composable
fun TBImage(
    modifier: Modifier = Modifier,
    url: String?,
    @DrawableRes placeHolder: Int? = null,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
) {
    val placeholderPainter = placeHolder?.let { painterResource(it) }
    AsyncImage(
        model = url?.takeIf { it.isNotBlank() }?.let { withHttpScheme(it) },
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholderPainter,
        error = placeholderPainter,
        fallback = placeholderPainter,
        contentScale = contentScale
    )
}
