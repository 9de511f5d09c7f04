/*
 * Lazy-list item that renders the benefit pointers under a heading chosen by pass type.
 */
package app.allarex.combinedpass

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import pass.commoncomposable.PassPagePointerUI

internal class PassBenefitsHeadingItem(
    private val benefits: List<String>,
    private val passType: String
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Only the exact string "talneVik" gets the Pro title; any other value, empty included,
        // gets the plain one.
        PassPagePointerUI(
            pointers = benefits,
            title = if (passType == "talneVik") "Pass Pro Benefits -" else "Pass Benefits -"
        )
    }
}
