/*
 * Keeps one lazy-list item lambda in the companion object, and that lambda draws the All Super
 * Teachers section title.
 */
package educators.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.dornerio.tbapp.ui.sectionTitle

class EducatorsComposableSingletons {
    companion object {
        val instance = EducatorsComposableSingletons()
        val composable: @Composable LazyItemScope.() -> Unit = {
            sectionTitle("All Super Teachers")
            LaunchedEffect(key1 = Unit) {

            }
        }
    }

    /**
     * Returns the lambda held by the companion object, so every instance hands back the same one.
     */
    fun getComposable() = composable
}
