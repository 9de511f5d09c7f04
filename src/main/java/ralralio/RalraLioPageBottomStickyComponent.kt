/*
 * Draws a sticky strip: a 4 dp coloured divider above a row that holds a wrapping line of styled
 * text and an icon, with a small filled button at the end. The button label depends on
 * AppPrefs.hasValidPass(). Tapping the button calls onClick with the fixed string
 * "pitchComponent".
 */
package ralralio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.goal.state.AppPrefs
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonSmall
import theme.BaseColors
import com.google.accompanist.flowlayout.FlowRow
import com.dornerio.tbapp.resource_module.R

/**
 * The opt-in is needed because the count span below uses a gradient brush in SpanStyle, which sits
 * behind ExperimentalTextApi.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun TalneVikStripForRalraLioPage(count: String, onClick: (data: String) -> Unit) {

    Column {
        // Dark mode uses the same hue at partial alpha, while light mode uses it fully opaque.
        Divider(thickness = 4.dp, modifier = Modifier.background(if (isDarkMode()) Color(0x52E5D17D) else Color(0xFFE5D17D)))
        // SpaceBetween, together with the weighted FlowRow, keeps the button pinned to the right
        // edge.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(BaseColors.stripBackground())
                .padding(
                    horizontal = 16.dp, vertical = 12.dp
                ), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width the button leaves free, and FlowRow moves
            // the icon to a new line when it no longer fits.
            FlowRow(modifier = Modifier.weight(1f).wrapContentHeight()) {
                // With count "120", this renders "Unlock 120 PRO Practice Questions with "
                // followed by the icon. The trailing space keeps the icon apart from the text.
                Text(text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFF0F2F7), fontSize = 12.sp, fontWeight = FontWeight.Medium
                        )
                    ) {
                        append("Unlock")
                    }
                    append(" ")
                    // The count goes through unchanged and is painted with a horizontal gradient
                    // from a fixed light colour to a theme-dependent end colour.
                    withStyle(
                        style = SpanStyle(
                            brush = Brush.horizontalGradient(listOf(Color(0xFFFFF4C6), BaseColors.talneVikGradientEnd())), fontSize = 12.sp, fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(count)
                    }
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFF0F2F7), fontSize = 12.sp, fontWeight = FontWeight.Medium
                        )
                    ) {
                        append("PRO Practice Questions with")
                    }
                    append(" ")
                }, fontSize = 12.sp)

                // The width is fixed at 16 dp, so the icon scales to match the 12 sp text line.
                Image(painter = painterResource(id = R.drawable.ic_testbook_pass_pro_dark_theme),
                    contentDescription = "talneVikLongIcon",
                    modifier = Modifier.width(16.dp))
            }
            // Holders of a valid pass see the upgrade label, and everyone else sees unlock now.
            val title = (if (AppPrefs.hasValidPass()) {
                stringResource(id = R.string.upgrade)
            } else {
                stringResource(id = R.string.unlock_now)
            })
            // The callback always receives "pitchComponent" whichever label is shown, so callers
            // cannot tell the two cases apart from its argument.
            tbAppFilledButtonSmall(title, textColor = BaseColors.buttonTextColor(MaterialTheme.colors), backgroundColor = Color.White, padding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),onClick = {
                onClick("pitchComponent")
            })
        }
    }
}
