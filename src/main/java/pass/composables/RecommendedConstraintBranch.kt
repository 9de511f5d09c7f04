/*
 * Positions a child against one of two referenced elements, picked on each invocation from
 * details.showRecommendedOnSuper. Both branches use the same margins, -9 dp from the start anchor
 * and 10 dp below the reference's top, so only the anchor pair changes. End, bottom and size are
 * left unconstrained.
 */
package pass.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails

internal class RecommendedConstraintBranch(
    private val details: PlanDetails,
    private val superAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val superRef: ConstrainedLayoutReference,
    private val tbAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val tbRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // True uses superAnchor and superRef; false uses tbAnchor and tbRef, e.g. false puts the
        // top 10 dp below tbRef.top.
        if (details.showRecommendedOnSuper) {
            scope.start.linkTo(superAnchor, margin = (-9).dp)
            scope.top.linkTo(superRef.top, margin = 10.dp)
        } else {
            scope.start.linkTo(tbAnchor, margin = (-9).dp)
            scope.top.linkTo(tbRef.top, margin = 10.dp)
        }
    }
}
