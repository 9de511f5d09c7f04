// Adapter: the app's shortened names for Compose foundation's size modifiers (wrapContentSize,
// fillMaxSize), handing on to the library.
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier

object SizeModifiers {
    fun wrapContent(modifier: Modifier): Modifier = modifier.wrapContentSize()

    fun fillMax(modifier: Modifier): Modifier = modifier.fillMaxSize()
}

/** The modifier sized to its content. */
fun Modifier.G(): Modifier = wrapContentSize()
