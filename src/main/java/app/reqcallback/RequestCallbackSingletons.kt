/*
 * Holds composable lambdas, created once per process, that render content inside an
 * AnimatedVisibilityScope: two decorative images and a text that shows whatever string it
 * receives. Because they are vals on an object, callers get the same lambda instances on every
 * recomposition.
 */
package app.reqcallback

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.ui_kit.R
import com.dornerio.ui_kit.theme.TextStyles
import theme.paragraph

object RequestCallbackSingletons {
    /**
     * The null content description marks the image as decorative, so accessibility services skip
     * it.
     */
    val bubbleIconContent: (@Composable AnimatedVisibilityScope.() -> Unit) = {
        Image(
            painter = painterResource(id = R.drawable.ic_bubble_svg),
            contentDescription = null,
            modifier = Modifier.size(width = 45.dp, height = 54.dp),
        )
    }

    /**
     * Crop keeps the aspect ratio, fills the 88 dp square and clips the overflow.
     */
    val supportIconContent: (@Composable AnimatedVisibilityScope.() -> Unit) = {
        Image(
            painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.ic_support_women),
            contentDescription = null,
            modifier = Modifier.size(88.dp),
            contentScale = ContentScale.Crop
        )
    }

    val
    /**
     * The text height stays 36 dp whatever the string, and End alignment pushes the text to the
     * trailing edge.
     */
    animatedTextContent: (@Composable AnimatedVisibilityScope.(String) -> Unit) = { counter ->
        Text(
            text = counter,
            modifier = Modifier.height(36.dp),
            color = MaterialTheme.colors.paragraph(),
            textAlign = TextAlign.End,
            style = TextStyles.Label3.copy(fontStyle = FontStyle.Normal)
        )
    }
}
