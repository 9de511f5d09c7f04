/*
 * Draws plan content into the m_2 scope: a first card placed by CenterConstraint, a
 * PlanBenefitsColumn over details.plans, then a goal block and a pass block, each a
 * PlansWhatIncludedUI with its own n.e wrapper and its own action. Every placement lambda hangs
 * off two anchors read once from scope at 0.55f and 0.27f, so changing either fraction moves each
 * dependent child. The goal uses SaveThenNotifyAction and NotifyThenSaveAction, the pass uses
 * PassPageClickHandler and PassPageClickDeferred. scope.l() is sampled before the children and
 * again after them to decide whether onHelpersChanged runs.
 */
package pass.composables

import theme.BaseColors
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import d0.j1_2
import kotlin.jvm.internal.Lambda
import l0.l_2
import l0.y0_2
import p.i_2
import p.k
import p.n
import r2.f_2
import r2.m_2
import l0.*
import r2.*
import unnamed.`r2$l`
import unnamed.`r2$l1`
import androidx.compose.ui.Modifier

/**
 * isFromPass, selectedFlag, notifyCallback and isTalneVik are both handler arguments and
 * composer.R keys, so a new value for any of them rebuilds the handlers that take it; dirtyFlags
 * only feeds the flag argument of the two PlansWhatIncludedUI calls.
 */
class PlanListContent(
    private val scope: m_2,
    private val parentChanged: Int,
    private val onHelpersChanged: () -> Unit,
    private val details: PlanDetails,
    private val isFromPass: Boolean,
    private val selectedFlag: y0_2<Boolean>,
    private val notifyCallback: (String) -> Unit,
    private val isTalneVik: Boolean,
    private val whatIncluded: List<Boolean>,
    private val goalIconRes: Int,
    private val dirtyFlags: Int,
    private val passIcons: List<Boolean>
) : Lambda<Unit>(2), (l_2, Int) -> Unit {
    override fun invoke(composer: l_2, changed: Int) {
        // With changed = 2, (2 and 0xb) xor 2 is 0, so composer.j() alone decides whether
        // composer.H() runs instead of the body; with changed = 3 the xor gives 1 and the body
        // always runs.
        if (((changed and 0xb) xor 2) == 0 && composer.j()) {
            composer.H()
        } else {
            // Read before scope.n() so the comparison at the end covers everything done in this
            // run, including scope.n() itself and each scope.p call.
            val previousHelpersHashCode = scope.l()
            scope.n()

            // Refs a() to d() supply the four placement targets below; each is the target of one
            // scope.p call, and whatIncludedCard is also handed to the goal and pass constraints.
            val refs = scope.r()
            val goalPricingCard = refs.a()
            val whatIncludedCard = refs.b()
            val spacerBelowGoal = refs.c()
            val passTopSpacer = refs.d()
            refs.e()
            // Both anchors are passed to composer.R as keys: topGuideline for AnchorConstraint,
            // startGuideline for the goal and pass constraints.
            val topGuideline = scope.g(0.55f)
            val startGuideline = scope.f(0.27f)

            val companionModifier = Modifier
            // The first child takes the companion Modifier chained through r2$l1.l, k.a with
            // p2.h_2.j(1) and a colour from BaseColors.darkBorder or lightBorder picked by
            // isDarkMode, and a0.g_2.e(p2.h_2.j(16)), then is placed at goalPricingCard.
            `r2$l`.a(
                scope.p(
                    i_2.f(
                        `r2$l1`.l(companionModifier, 0.0f, 1, null),
                        k.a(
                            p2.h_2.j(1),
                            if (isDarkMode(composer, 0)) BaseColors.darkBorder() else BaseColors.lightBorder()
                        ),
                        a0.g_2.e(p2.h_2.j(16))
                    ),
                    goalPricingCard,
                    CenterConstraint.INSTANCE
                ),
                composer,
                0
            )

            // goalPricingContent chains r2$l1.E and p.g_2.d over the companion Modifier with
            // goalPricingBackground, and becomes the base modifier of PlanBenefitsColumn.
            val goalPricingBackgroundModifier = `r2$l1`.E(companionModifier, null, false, 3, null)
            composer.w(285460921)
            // A true isDarkMode takes BaseColors.darkSurface(); otherwise the surface colour comes
            // from j1_2.a.a(composer, j1_2.b), read inside the 285460921 group that composer.Q
            // closes.
            val goalPricingBackground = if (isDarkMode(composer, 0)) BaseColors.darkSurface() else j1_2.a.a(composer, j1_2.b).surface
            composer.Q()
            val goalPricingContent = p.g_2.d(goalPricingBackgroundModifier, goalPricingBackground, null, 2, null)

            // Each constraint and click lambda is remembered and rebuilt only when its inputs change
            composer.w(1157296644)
            // Only topGuideline is a key, so the AnchorConstraint stays the same object until that
            // anchor differs; a slot still holding l_2.a.a() also forces construction on the first
            // run.
            val anchorChanged = composer.R(topGuideline)
            var anchorConstraint = composer.x()
            if (anchorChanged || anchorConstraint == l_2.a.a()) {
                anchorConstraint = AnchorConstraint(topGuideline)
                composer.q(anchorConstraint)
            }
            composer.Q()
            // PlanBenefitsColumn gets the modifier placed at whatIncludedCard by AnchorConstraint,
            // with details.plans and the constant 64.
            PlanBenefitsColumn(
                scope.p(goalPricingContent, whatIncludedCard, anchorConstraint as (f_2) -> Unit),
                details.plans,
                composer,
                64
            )

            val goalFillModifier = `r2$l1`.n(`r2$l1`.j(companionModifier, 0.0f, 1, null), 0.0f, 1, null)
            // Same four values as goalActionKeys in another order; the loop joins results with the
            // non-short-circuit or, so composer.R is called on all four every run and a change in
            // any one rebuilds the action.
            val goalClickKeys = arrayOf<Any?>(isFromPass, selectedFlag, notifyCallback, isTalneVik)
            composer.w(-568225417)
            var goalClickChanged = false
            for (index in 0 until 4) {
                goalClickChanged = goalClickChanged or composer.R(goalClickKeys[index])
            }
            var goalClickAction = composer.x()
            if (goalClickChanged || goalClickAction == l_2.a.a()) {
                // Handed to n.e for goalClickable; with isFromPass true it writes selectedFlag
                // before calling notifyCallback, the reverse order of goalAction below.
                goalClickAction = SaveThenNotifyAction(isFromPass, notifyCallback, isTalneVik, selectedFlag)
                composer.q(goalClickAction)
            }
            composer.Q()
            val goalClickable = n.e(goalFillModifier, false, null, null, goalClickAction as () -> Unit, 7, null)

            composer.w(511388516)
            // ChainedAnchorConstraint takes whatIncludedCard as its chain object and
            // startGuideline as its anchor, so both are keys; the pass constraint below checks the
            // same two in reverse order.
            val goalConstraintChanged = composer.R(whatIncludedCard) or composer.R(startGuideline)
            var goalConstraint = composer.x()
            if (goalConstraintChanged || goalConstraint == l_2.a.a()) {
                goalConstraint = ChainedAnchorConstraint(whatIncludedCard, startGuideline)
                composer.q(goalConstraint)
            }
            composer.Q()
            val modifierForWhatIncluded = scope.p(goalClickable, spacerBelowGoal, goalConstraint as (f_2) -> Unit)

            // With isTalneVik true the title is fixed to "Pass Pro" and details.goalName is
            // ignored; both goal handlers then send "talneVik" to notifyCallback.
            val goalTitle = if (isTalneVik) "Pass Pro" else details.goalName
            val goalActionKeys = arrayOf<Any?>(isFromPass, notifyCallback, isTalneVik, selectedFlag)
            composer.w(-568225417)
            var goalActionChanged = false
            for (index in 0 until 4) {
                goalActionChanged = goalActionChanged or composer.R(goalActionKeys[index])
            }
            var goalAction = composer.x()
            if (goalActionChanged || goalAction == l_2.a.a()) {
                goalAction = NotifyThenSaveAction(isFromPass, notifyCallback, isTalneVik, selectedFlag)
                composer.q(goalAction)
            }
            composer.Q()
            // Flag argument: for dirtyFlags = 0x380, shl 6 gives 0xE000, the 0xe000 mask keeps it,
            // and or 0x40 yields 0xE040; only the 0x380 bits of dirtyFlags survive the mask.
            PlansWhatIncludedUI(
                modifierForWhatIncluded,
                whatIncluded,
                goalIconRes,
                goalTitle,
                isFromPass,
                goalAction as () -> Unit,
                composer,
                ((dirtyFlags shl 6) and 0xe000) or 0x40,
                0
            )

            composer.w(511388516)
            // ConstraintLinkedBlock receives startGuideline first and whatIncludedCard second, the
            // opposite order to ChainedAnchorConstraint, and its modifier is rooted at
            // passTopSpacer.
            val passConstraintChanged = composer.R(startGuideline) or composer.R(whatIncludedCard)
            var passConstraint = composer.x()
            if (passConstraintChanged || passConstraint == l_2.a.a()) {
                passConstraint = ConstraintLinkedBlock(startGuideline, whatIncludedCard)
                composer.q(passConstraint)
            }
            composer.Q()
            // Applies r2$l1.j then r2$l1.n, the same pair goalFillModifier uses, but after scope.p
            // placement rather than before it as in the goal block.
            val passFillModifier = `r2$l1`.n(
                `r2$l1`.j(scope.p(companionModifier, passTopSpacer, passConstraint as (f_2) -> Unit), 0.0f, 1, null),
                0.0f,
                1,
                null
            )

            composer.w(1618982084)
            // Key set differs from the goal click: isTalneVik is absent, because the pass handlers
            // do not take it.
            val passClickChanged = composer.R(isFromPass) or composer.R(selectedFlag) or composer.R(notifyCallback)
            var passClickAction = composer.x()
            if (passClickChanged || passClickAction == l_2.a.a()) {
                // PassPageClickHandler and PassPageClickDeferred take the same three values in the
                // same order; the first goes to n.e for the pass block, the second to
                // PlansWhatIncludedUI.
                passClickAction = PassPageClickHandler(isFromPass, notifyCallback, selectedFlag)
                composer.q(passClickAction)
            }
            composer.Q()
            val modifierForPass = n.e(passFillModifier, false, null, null, passClickAction as () -> Unit, 7, null)

            // isDarkMode is called again here rather than reused from the first card or
            // background; a true result picks the white pass drawable.
            val passIcon = if (isDarkMode(composer, 0)) {
                com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_pass_white
            } else {
                com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_pass_dark
            }
            composer.w(1618982084)
            val passActionChanged = composer.R(isFromPass) or composer.R(notifyCallback) or composer.R(selectedFlag)
            var passAction = composer.x()
            if (passActionChanged || passAction == l_2.a.a()) {
                passAction = PassPageClickDeferred(isFromPass, notifyCallback, selectedFlag)
                composer.q(passAction)
            }
            composer.Q()
            // Pass block: fixed title "Pass", the passIcons list, and flags ((dirtyFlags shl 6)
            // and 0xe000) or 0xc40, e.g. 0xEC40 for dirtyFlags = 0x380.
            PlansWhatIncludedUI(
                modifierForPass,
                passIcons,
                passIcon,
                "Pass",
                isFromPass,
                passAction as () -> Unit,
                composer,
                ((dirtyFlags shl 6) and 0xe000) or 0xc40,
                0
            )

            // Runs after every child is placed, so onHelpersChanged fires at most once per run and
            // only when scope.l() differs from the value read before scope.n().
            if (scope.l() != previousHelpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}
