package app.masterclass.grouping

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The sheet's section heading ([headingTextView]) for callers that hold the composer themselves,
 * as the shared lambdas of [ComposableSingletons] do; the changed flags are not needed to draw it.
 */
@Suppress("UNCHECKED_CAST")
internal fun headingText(modifier: Modifier, text: String, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { headingTextView(modifier, text) }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
