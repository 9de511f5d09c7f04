/*
 * Draws a plan section into the m_2 scope: optional UPGRADE TO and CURRENT PLAN headers, two
 * m.f_2.e blocks fed opposite values of readSelectedFlag(selectedFlag), and ribbon images tagged
 * "Tag". The same choice, repeated three times, decides what appears:
 * details.showUpgradeToTalneVik when isTalneVik is true, else details.showUpgradeToSuper; headers
 * need it true, ribbons need it false. Each placement lambda except RecommendedConstraintBranch is
 * rebuilt only when a composer.R call on its keys returns true or its slot holds l_2.a.a(), and
 * all read two anchors taken once from scope at 0.55f and 0.27f. onHelpersChanged runs at the end
 * only if scope.l() moved.
 */
package pass.composables

import theme.BaseColors
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import d0.j1_2
import kotlin.jvm.internal.Lambda
import l0.l_2
import l0.y0_2
import r2.m_2
import unnamed.`l2$l`
import unnamed.`r2$l1`
import androidx.compose.ui.Modifier
import l0.*
import r2.*

class PlanSectionContent(
    private val scope: m_2,
    private val parentChanged: Int,
    private val onHelpersChanged: () -> Unit,
    private val isTalneVik: Boolean,
    private val details: PlanDetails,
    private val selectedFlag: y0_2<Boolean>,
    private val benefits: List<Boolean>,
    private val rowIndex: Int,
    private val flag: Boolean,
    private val rowCount: Int,
    private val whatIncluded: List<Boolean>
) : Lambda<Unit>(2), (l_2, Int) -> Unit {
    override fun invoke(composer: l_2, changed: Int) {
        // Same skip test as PlanListContent: for changed = 2 the expression is 0 and composer.j()
        // decides; for changed = 3 it is 1 and the body always runs.
        if (((changed and 0xb) xor 2) == 0 && composer.j()) {
            composer.H()
        } else {
            val previousHelpersHashCode = scope.l()
            scope.n()

            // Refs c() to h() supply the six placement targets below; recommendedPlanCard is
            // shared by both ribbon branches, and singlePlanOverlay by the extra ribbon at the
            // end.
            val constraintLayoutRefs = scope.r()
            constraintLayoutRefs.a()
            constraintLayoutRefs.b()
            val passIncludesCard = constraintLayoutRefs.c()
            val superBenefitsCard = constraintLayoutRefs.d()
            val singlePlanOverlay = constraintLayoutRefs.e()
            val recommendedPlanCard = constraintLayoutRefs.f()
            val upgradeHeaderHeader = constraintLayoutRefs.g()
            val currentPlanHeader = constraintLayoutRefs.h()
            val topGuideline = scope.g(0.55f)
            val startGuideline = scope.f(0.27f)

            // This group wraps the whole header branch and is closed by the composer.Q after the
            // if, so it opens and closes whether condition is true or false.
            composer.w(285464730)
            // Example: isTalneVik = false and showUpgradeToSuper = true draws both headers, the
            // first with secondaryVariant and onSecondary from j1_2; with isTalneVik = true the
            // test reads showUpgradeToTalneVik and the colours come from BaseColors.
            val condition = if (isTalneVik) details.showUpgradeToTalneVik else details.showUpgradeToSuper
            if (condition) {
                composer.w(285464943)
                val highlightColor = if (isTalneVik) BaseColors.talneVikHighlight() else j1_2.a.a(composer, j1_2.b).secondaryVariant
                composer.Q()
                val companionModifier = Modifier
                val upgradeHeaderBase = `r2$l1`.E(`r2$l1`.n(companionModifier, 0.0f, 1, null), null, false, 3, null)
                composer.w(511388516)
                // ConstraintPairWithSpacing takes both anchors, so both are keys; the CURRENT PLAN
                // constraint below depends on startGuideline alone.
                val upgradeConstraintChanged = composer.R(topGuideline) or composer.R(startGuideline)
                var upgradeConstraint = composer.x()
                if (upgradeConstraintChanged || upgradeConstraint == l_2.a.a()) {
                    upgradeConstraint = ConstraintPairWithSpacing(topGuideline, startGuideline)
                    composer.q(upgradeConstraint)
                }
                composer.Q()
                val upgradeModifier = scope.p(upgradeHeaderBase, upgradeHeaderHeader, upgradeConstraint as (r2.f_2) -> Unit)
                composer.w(285465492)
                val upgradeTextColor = if (isTalneVik) BaseColors.talneVikOnHighlight() else j1_2.a.a(composer, j1_2.b).onSecondary
                composer.Q()
                // Both headers pass 48 and 0 as trailing arguments; only text, colours and
                // placement differ.
                CurrentPlanUpgradeToHeader(upgradeModifier, "UPGRADE TO", highlightColor, upgradeTextColor, composer, 48, 0)

                // CURRENT PLAN always uses BaseColors.currentPlanHighlight() and onSecondary from
                // j1_2.a.a(composer, j1_2.b), whatever isTalneVik is.
                val currentPlanColor = BaseColors.currentPlanHighlight()
                val currentPlanBase = `r2$l1`.E(`r2$l1`.n(companionModifier, 0.0f, 1, null), null, false, 3, null)
                composer.w(1157296644)
                val currentPlanConstraintChanged = composer.R(startGuideline)
                var currentPlanConstraint = composer.x()
                if (currentPlanConstraintChanged || currentPlanConstraint == l_2.a.a()) {
                    currentPlanConstraint = ConstraintStartTopBottom(startGuideline)
                    composer.q(currentPlanConstraint)
                }
                composer.Q()
                CurrentPlanUpgradeToHeader(
                    scope.p(currentPlanBase, currentPlanHeader, currentPlanConstraint as (r2.f_2) -> Unit),
                    "CURRENT PLAN",
                    currentPlanColor,
                    j1_2.a.a(composer, j1_2.b).onSecondary,
                    composer,
                    48,
                    0
                )
            }
            composer.Q()

            val companionModifier = Modifier
            composer.w(511388516)
            val benefitsConstraintChanged = composer.R(topGuideline) or composer.R(startGuideline)
            var benefitsConstraint = composer.x()
            if (benefitsConstraintChanged || benefitsConstraint == l_2.a.a()) {
                // ConstraintCenterFrame takes both anchors and is placed at passIncludesCard; the
                // super block below uses ConstraintFrameAll keyed on startGuideline alone.
                benefitsConstraint = ConstraintCenterFrame(topGuideline, startGuideline)
                composer.q(benefitsConstraint)
            }
            composer.Q()
            val benefitsModifier = scope.p(companionModifier, passIncludesCard, benefitsConstraint as (r2.f_2) -> Unit)
            // The first block receives readSelectedFlag(selectedFlag) and the super block the
            // negation of a second read; the first pairs the 200 value with IntNegation, the
            // second with IntIdentity.
            m.f_2.e(
                readSelectedFlag(selectedFlag),
                benefitsModifier,
                m.p_2.I(`l2$l`.k(200, 0, null, 6, null), IntNegation),
                m.p_2.x(`l2$l`.k(0, 0, null, 6, null), 0.0f, 2, null),
                null,
                s0.c_2.b(
                    composer,
                    -28455481,
                    true,
                    PlanBenefitsRowContent(benefits, rowIndex, isTalneVik, details, flag)
                ) as Function3<Any?, Any?, Any?, Unit>,
                composer,
                200064,
                16
            )

            composer.w(1157296644)
            val superConstraintChanged = composer.R(startGuideline)
            var superConstraint = composer.x()
            if (superConstraintChanged || superConstraint == l_2.a.a()) {
                // Rebuilt only when startGuideline changes; its target is superBenefitsCard, and
                // the matching content is PlanBenefitsSuperContent over whatIncluded.
                superConstraint = ConstraintFrameAll(startGuideline)
                composer.q(superConstraint)
            }
            composer.Q()
            val superModifier = scope.p(companionModifier, superBenefitsCard, superConstraint as (r2.f_2) -> Unit)
            m.f_2.e(
                !readSelectedFlag(selectedFlag),
                superModifier,
                m.p_2.I(`l2$l`.k(200, 0, null, 6, null), IntIdentity),
                m.p_2.x(`l2$l`.k(0, 0, null, 6, null), 0.0f, 2, null),
                null,
                s0.c_2.b(
                    composer,
                    5209968,
                    true,
                    PlanBenefitsSuperContent(whatIncluded, isTalneVik, details, flag)
                ) as Function3<Any?, Any?, Any?, Unit>,
                composer,
                200064,
                16
            )

            composer.w(285468515)
            // conditionB repeats the expression of condition, so the ribbons below are drawn only
            // in runs where the headers above were not.
            val conditionB = if (isTalneVik) details.showUpgradeToTalneVik else details.showUpgradeToSuper
            if (!conditionB) {
                // With showRecommendedOnSuper true the ribbon uses ConstraintStartTopBottom keyed
                // on topGuideline; otherwise ConstraintOffsetStart keyed on startGuideline. Each
                // branch opens its own group, 285468672 or 285469203, and closes it inside the
                // branch.
                if (details.showRecommendedOnSuper) {
                    composer.w(285468672)
                    val ribbon = u1.f_2.d(com.dornerio.tbapp.base_pass.R.drawable.ic_orange_ribbon_svg, composer, 0)
                    val ribbonBase = `r2$l1`.G(companionModifier, null, false, 3, null)
                    composer.w(1157296644)
                    val ribbonConstraintChanged = composer.R(topGuideline)
                    var ribbonConstraint = composer.x()
                    if (ribbonConstraintChanged || ribbonConstraint == l_2.a.a()) {
                        // The same ConstraintStartTopBottom class as the CURRENT PLAN header, here
                        // built from topGuideline instead of startGuideline.
                        ribbonConstraint = ConstraintStartTopBottom(topGuideline)
                        composer.q(ribbonConstraint)
                    }
                    composer.Q()
                    // Both ribbon calls pass the painter from u1.f_2.d, the text "Tag", the placed
                    // modifier and trailing values 56 and 120.
                    p.b0_2.a(ribbon, "Tag", scope.p(ribbonBase, recommendedPlanCard, ribbonConstraint as (r2.f_2) -> Unit), null, null, 0.0f, null, composer, 56, 120)
                    composer.Q()
                } else {
                    composer.w(285469203)
                    val ribbon = u1.f_2.d(com.dornerio.tbapp.base_pass.R.drawable.ic_orange_ribbon_svg, composer, 0)
                    val ribbonBase = `r2$l1`.G(companionModifier, null, false, 3, null)
                    composer.w(1157296644)
                    val ribbonConstraintChanged = composer.R(startGuideline)
                    var ribbonConstraint = composer.x()
                    if (ribbonConstraintChanged || ribbonConstraint == l_2.a.a()) {
                        ribbonConstraint = ConstraintOffsetStart(startGuideline)
                        composer.q(ribbonConstraint)
                    }
                    composer.Q()
                    p.b0_2.a(ribbon, "Tag", scope.p(ribbonBase, recommendedPlanCard, ribbonConstraint as (r2.f_2) -> Unit), null, null, 0.0f, null, composer, 56, 120)
                    composer.Q()
                }
            }
            composer.Q()

            composer.w(895878300)
            val conditionC = if (isTalneVik) details.showUpgradeToTalneVik else details.showUpgradeToSuper
            // Example: isTalneVik = true, showUpgradeToTalneVik = false, showRecommendedOnSuper =
            // true and a true flag draw a ribbon at singlePlanOverlay in addition to the one at
            // recommendedPlanCard; a false flag leaves only the first.
            if (!conditionC && details.showRecommendedOnSuper && readSelectedFlag(selectedFlag)) {
                p.b0_2.a(
                    u1.f_2.d(com.dornerio.tbapp.base_pass.R.drawable.ic_orange_ribbon_svg, composer, 0),
                    "Tag",
                    scope.p(
                        `r2$l1`.G(companionModifier, null, false, 3, null),
                        singlePlanOverlay,
                        RecommendedConstraintBranch(details, topGuideline, passIncludesCard, startGuideline, superBenefitsCard)
                    ),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    56,
                    120
                )
            }
            composer.Q()

            // Same end check as PlanListContent: onHelpersChanged runs once, only if scope.l()
            // changed since before scope.n().
            if (scope.l() != previousHelpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}
