/*
 * Zero-argument click handler that unwraps the TBPass inside the recommended pass and hands it to
 * onClick.
 */
package app.allarex.combinedpass

import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbpass.RecommendedGlobalPass

internal class RecommendedPassClickAction(
    private val onClick: (TBPass) -> Unit,
    private val pass: RecommendedGlobalPass
) : () -> Unit {
    override fun invoke() {
        onClick(pass.pass)
    }
}
