/*
 * Lazy-list item that shows the pitch card for one recommended pass, padded 16 dp horizontally and
 * 20 dp vertically.
 */
package app.allarex.combinedpass

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbpass.RecommendedGlobalPass
import pass.commoncomposable.RecommendedGlobalPassPitchUI

internal class RecommendedPassItem(
    private val pass: RecommendedGlobalPass,
    private val onClick: (TBPass) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The claim button gets a RecommendedPassClickAction, so a tap reports pass.pass, not the
        // RecommendedGlobalPass wrapper, to onClick; a new action object is built on each
        // composition.
        RecommendedGlobalPassPitchUI(
            modifier = (Modifier.padding(horizontal = 16.dp, vertical = 20.dp)),
            recommendedGlobalPass = pass,
            onClaimNowClick = RecommendedPassClickAction(onClick, pass)
        )
    }
}
