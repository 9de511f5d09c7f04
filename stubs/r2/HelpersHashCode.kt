// Adapter: the helpers hash of a Compose ConstraintLayout scope as the property the app reads
// (helpersHashCode); hands on to the library's getter through HelpersHash.
package r2

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/** ConstraintLayoutBaseScope.helpersHashCode */
val ConstraintLayoutBaseScope.helpersHashCode: Int
    get() = HelpersHash.of(this)
