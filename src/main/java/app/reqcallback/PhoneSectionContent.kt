/*
 * Builds the mobile-number block inside a ConstraintLayoutScope supplied by the caller: a label, a
 * fixed +91 prefix, a phone field limited to ten characters and a Book a Free Call button. The
 * button's reference, bottomGuide, is the anchor the other three elements end at or align with.
 * Each composition resets the scope, recreates the references and constraints, and compares the
 * scope's helpersHashCode before and after, calling clearFocus when it differs.
 */
package app.reqcallback

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.components.tbAppFilledButtonSmall
import r2.helpersHashCode
import theme.AppTypography
import theme.BaseColors

internal class PhoneSectionContent(private val blurParams: ConstraintLayoutScope, private val changed: Int, private val clearFocus: () -> Unit, private val mobIdV: String, private val onMobIdValueChange: (String) -> Unit, private val onClickColor: Int, private val onSubClick: () -> Unit) {
   @Composable
    fun invoke() {
        // Remember the helpers state so a change after layout can be reported
        val helpersHashCode = blurParams.helpersHashCode
        // Clears the scope's earlier references and helper state so the createRefs call below
        // starts fresh instead of adding to them.
        blurParams.reset()

        blurParams.apply {
            // bottomGuide goes to the button below via CenterConstraints, which pins it top-end;
            // the title, prefix and field all end at or align to it.
            val (titleReference, prefixReference, phoneInputReference, bottomGuide) = createRefs()
            Text(
                "Mobile Number", modifier = Modifier.fillMaxWidth().constrainAs(titleReference, MobileTitleConstraints(bottomGuide)), color = BaseColors.labelColor(MaterialTheme.colors), style = AppTypography.labelStyle()
            )
            Text(
                "+91 ", modifier = Modifier.wrapContentWidth().constrainAs(prefixReference, PrefixConstraints(titleReference, bottomGuide)), color = MaterialTheme.colors.onSurface, style = AppTypography.inputStyle()
            )
            // Controlled field: it always shows mobIdV, and edits reach onMobIdValueChange only
            // through MaxTenCharFilter, so an eleventh character never arrives.
            BasicTextField(
                mobIdV,
                MaxTenCharFilter(onMobIdValueChange),
                modifier = Modifier.fillMaxWidth().focusTarget().focusable(true).constrainAs(phoneInputReference, PhoneInputConstraints(prefixReference, bottomGuide)),
                textStyle = AppTypography.inputStyle().copy(color = MaterialTheme.colors.onSurface),
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone),
                singleLine = true
            )
            tbAppFilledButtonSmall(
                modifier = Modifier.wrapContentWidth().constrainAs(bottomGuide, CenterConstraints), title = "Book a Free Call", contentModifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp), onClick = ActionRunner(onSubClick)
            )
        }
        // Runs directly during composition, on each pass where the hash changed.
        if (blurParams.helpersHashCode != helpersHashCode) {
            clearFocus()
        }
    }
}
