/*
 * Holds three lambdas, each built once through s0.c_2.c with its own integer key and a false flag,
 * then cast to a function type. The first takes a composer and a change mask and passes
 * ic_search_white, the "Search Icon" text, a Modifier sized with 40f and a searchIconTint color to
 * b0_2.a. The other two also take a LazyItemScope, which they ignore. One passes the
 * suggested_goals string to headingText, and the other passes a Modifier chain built with 56f to
 * `r2$o1`.a.
 */
package app.masterclass.grouping

import c1.i0_2
import com.dornerio.tbapp.resource_module.R
import l0.H
import l0.j
import l0.l_2
import l0.n
import p.b0_2
import theme.BaseColors
import u1.f_2
import unnamed.`r2$l1`
import unnamed.`r2$o1`
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope

// Shared composable lambda instances used by the grouping tag selection bottom sheet
internal object ComposableSingletons {
    /**
     * The lambda first tests its change mask. When changed and 0xb equals 2 (for example with
     * changed 2 or 6) and composer.j() is true, only composer.H() runs and the body is skipped.
     * The cast is unchecked for the parameter types, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    val searchIconLambda = s0.c_2.c(
        -2077288062,
        false,
        { composer: l_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.j())
                composer.H()
            else {
                // n.Z before the body and n.Y after it are each called only when n.O() is true,
                // and n.Z receives the same key given to s0.c_2.c.
                if (n.O())
                    n.Z(
                        -2077288062, changed, -1,
                        "com.dornerio.tbapp.masterclass.v2.ui.selectionBottomSheet.ComposableSingletons\$MasterclassGroupingTagSelectionBottomSheetUIKt.lambda-1.<anonymous> (MasterclassGroupingTagSelectionBottomSheetUI.kt:223)"
                    )
                b0_2.a(
                    f_2.d(R.drawable.ic_search_white, composer, 0),
                    "Search Icon",
                    `r2$l1`.w(
                        Modifier,
                        p2.h_2.j(40f)
                    ),
                    null,
                    null,
                    0.0f,
                    i0_2.a_2.c(i0_2.b, BaseColors.searchIconTint(), 0, 2, null),
                    composer,
                    440,
                    56
                )
                if (n.O())
                    n.Y()
            }
        }
    ) as (l_2, Int) -> Unit

    /**
     * This lambda tests its mask with 0x51 against 16. With changed 16 it skips when composer.j()
     * is true, but with 17 the test gives 17 and the body runs.
     */
    @Suppress("UNCHECKED_CAST")
    val suggestedGoalsLambda = s0.c_2.c(
        912423808,
        false,
        { _: LazyItemScope, composer: l_2, changed: Int ->
            if ((changed and 0x51) == 16 && composer.j())
                composer.H()
            else {
                if (n.O())
                    n.Z(
                        912423808, changed, -1,
                        "com.dornerio.tbapp.masterclass.v2.ui.selectionBottomSheet.ComposableSingletons\$MasterclassGroupingTagSelectionBottomSheetUIKt.lambda-2.<anonymous> (MasterclassGroupingTagSelectionBottomSheetUI.kt:263)"
                    )
                headingText(Modifier, u1.h_2.b(R.string.suggested_goals, composer, 0), composer, 6)
                if (n.O())
                    n.Y()
            }
        }
    ) as (LazyItemScope, l_2, Int) -> Unit

    @Suppress("UNCHECKED_CAST")
    val spacerLambda = s0.c_2.c(
        324961537,
        false,
        { _: LazyItemScope, composer: l_2, changed: Int ->
            if ((changed and 0x51) == 16 && composer.j())
                composer.H()
            else {
                if (n.O())
                    n.Z(
                        324961537, changed, -1,
                        "com.dornerio.tbapp.masterclass.v2.ui.selectionBottomSheet.ComposableSingletons\$MasterclassGroupingTagSelectionBottomSheetUIKt.lambda-3.<anonymous> (MasterclassGroupingTagSelectionBottomSheetUI.kt:272)"
                    )
                // 0.0f and 1 go into `r2$l1`.n, then 56f goes through p2.h_2.j into `r2$l1`.o.
                `r2$o1`.a(
                    `r2$l1`.o(
                        `r2$l1`.n(Modifier, 0.0f, 1, null),
                        p2.h_2.j(56f)
                    ), composer, 6
                )
                if (n.O())
                    n.Y()
            }
        }
    ) as (LazyItemScope, l_2, Int) -> Unit
}
