/*
 * Draws one lazy-list entry by passing the stored pitch model and its two-string click callback
 * straight to JalvoZaPitchCard.
 */
package app.educator.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import obredex.model.NorveRaModel

class EducatorSectionItem(
    private val pitch: NorveRaModel,
    private val onPitchClick: (String, String) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        JalvoZaPitchCard(pitch, onPitchClick)
    }
}
