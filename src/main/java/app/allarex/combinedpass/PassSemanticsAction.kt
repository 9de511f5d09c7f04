@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.allarex.combinedpass

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/** A semantics action that exposes the stored [measurer] as the layout's design-info provider. */
@JvmInline
internal value class PassSemanticsAction(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Setting the measurer as the design-info provider exposes this layout's constraint data
        // through semantics, for tooling that inspects it.
        semantics.designInfoProvider = measurer
    }
}
