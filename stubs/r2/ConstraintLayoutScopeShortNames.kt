// Adapter: the app's shortened names for Compose ConstraintLayout's layout scope as compiled
// content lambdas call it (helpers hash, reset, references, guidelines, constrainAs) and for the
// references' destructuring components; each hands on to androidx.constraintlayout.compose.
package r2

import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

/** helpersHashCode */
fun ConstraintLayoutScope.l(): Int = HelpersHash.of(this)

/** reset */
fun ConstraintLayoutScope.n() = reset()

/** createRefs */
fun ConstraintLayoutScope.r(): ConstraintLayoutScope.ConstrainedLayoutReferences = createRefs()

/** createGuidelineFromStart(fraction) */
fun ConstraintLayoutScope.g(fraction: Float): ConstraintLayoutBaseScope.VerticalAnchor = createGuidelineFromStart(fraction)

/** createGuidelineFromEnd(fraction) */
fun ConstraintLayoutScope.f(fraction: Float): ConstraintLayoutBaseScope.VerticalAnchor = createGuidelineFromEnd(fraction)

/** Modifier.constrainAs(ref, constrainBlock) */
fun ConstraintLayoutScope.p(modifier: Modifier, ref: ConstrainedLayoutReference, constrainBlock: (ConstrainScope) -> Unit): Modifier =
    with(this) { modifier.constrainAs(ref, constrainBlock) }

/** component1 .. component8 */
fun ConstraintLayoutScope.ConstrainedLayoutReferences.a(): ConstrainedLayoutReference = component1()
fun ConstraintLayoutScope.ConstrainedLayoutReferences.b(): ConstrainedLayoutReference = component2()
fun ConstraintLayoutScope.ConstrainedLayoutReferences.c(): ConstrainedLayoutReference = component3()
fun ConstraintLayoutScope.ConstrainedLayoutReferences.d(): ConstrainedLayoutReference = component4()
fun ConstraintLayoutScope.ConstrainedLayoutReferences.e(): ConstrainedLayoutReference = component5()
fun ConstraintLayoutScope.ConstrainedLayoutReferences.f(): ConstrainedLayoutReference = component6()
fun ConstraintLayoutScope.ConstrainedLayoutReferences.g(): ConstrainedLayoutReference = component7()
fun ConstraintLayoutScope.ConstrainedLayoutReferences.h(): ConstrainedLayoutReference = component8()
