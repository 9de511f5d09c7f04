// Adapter: the app's shortened names for Compose ConstraintLayout's Dimension.Companion builders,
// handing on to the library. e takes a Dp and fixes that side at it (PendingEmiMandateSetupSheet
// fixes its logo's height at 16dp while the width follows the image).
package androidx.constraintlayout.compose

import androidx.compose.ui.unit.Dp

/** Dimension.value(dp) */
fun Dimension.Companion.e(dp: Dp): Dimension = value(dp)
