package beldarix.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.ui.sectionTitle

/**
 * Lambda is built once and shared; the title text is fixed, so every call renders the same header
 * with no added vertical padding.
 */
object RenderBeldaRixPageLambda1 {
    // Header item of the free lessons list, with zero spacing around the title
    @JvmStatic
    val instance: @Composable LazyItemScope.() -> Unit = {
        sectionTitle(title = "Watch Lessons by India\u2019s Super Teachers", topPadding = 0.dp, bottomPadding = 0.dp)
    }
}
