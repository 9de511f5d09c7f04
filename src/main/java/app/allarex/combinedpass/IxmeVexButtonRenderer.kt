/*
 * Draws a buy-pass button inside a constraint layout scope supplied by the caller, and calls a
 * callback when the scope's helper state changes during that draw. The nested pairs carry the
 * scope, a changed callback, an optional pass and its click handler. The file-level suppression
 * lets this code read internal ConstraintLayoutScope members such as helpersHashCode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.allarex.combinedpass

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.components.tbAppFilledButtonMedium
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.resource_module.R
import theme.BaseColors

/**
 * Renders the buy-pass button inside a constraint layout and calls the helpers-changed
 * callback when the layout's helpers changed while composing it.
 */
@JvmInline
value class IxmeVexButtonRenderer(
    private val input: Pair<Pair<Pair<ConstraintLayoutScope, Int>, () -> Unit>, Pair<TBPass?, (TBPass) -> Unit>>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val (layout, click) = input
        val (scopeAndChanged, onChanged) = layout
        val (rows, _) = scopeAndChanged
        val (pass, onPassClick) = click
        // The hash is read before reset so the check at the end compares helper state from before
        // and after this composition.
        val previousHelpersHashCode = rows.helpersHashCode
        rows.reset()
        val (button) = rows.createRefs()
        // With no pass, the title is empty and the default text color is used; a pass titled Gold
        // shows the buy string, a space, then Gold.
        val title = if (pass == null) {
            ""
        } else {
            "${stringResource(R.string.buy)} ${pass.title}"
        }
        val buttonColor = if (pass == null) {
            BaseColors.defaultTextColor()
        } else {
            BaseColors.themeTextColor(MaterialTheme.colors)
        }
        // Clicks go through PassClickAction, which does nothing while pass is null.
        tbAppFilledButtonMedium(
            modifier = with(rows) {
                Modifier
                    .constrainAs(button, PriceRowConstraints)
                    .heightIn(max = 40.dp)
                    .fillMaxWidth()
            },
            contentModifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            title = title,
            buttonColor = buttonColor,
            onClick = PassClickAction(pass to onPassClick),
        )
        // The callback fires only when the helper hash has changed.
        if (rows.helpersHashCode != previousHelpersHashCode) {
            onChanged()
        }
    }
}
