/*
 * Provides a stored lazy-list item that emits a 12dp-wide Spacer as a fixed horizontal gap.
 */
package app.qna.answers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As an object field, the lambda is one instance reused on every composition.
 */
internal object QuestionNumberBannerComposables {
    /** Horizontal gap item used in the question number banner. */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(12.dp))
    }
}
