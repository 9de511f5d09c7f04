/*
 * Lays out a full-width Pass Pro call-to-action band. An optional 4 dp rule sits on top, then a
 * row with a 16 dp icon and the title on the left and a small filled button on the right. The
 * caller owns the text and the click action, and the composable keeps no state, so it redraws
 * entirely from its arguments.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonSmall
import com.dornerio.tbapp.resource_module.R
import theme.BaseColors

/**
 * The Pass Pro strip of the practice pages: the pass icon and [title] on the left, a [ctaText]
 * button on the right that calls [onClick]. [showDivider] draws the gold rule above the strip.
 */
@Composable
fun showPassProStrip(title: String, ctaText: String, onClick: () -> Unit, showDivider: Boolean) {
    // The column stacks the rule over the row, so the rule adds height only when showDivider is
    // true.
    Column {
        if (showDivider) {
            // The dark-theme colour has the same RGB channels as the light one but a lower alpha
            // byte, so the rule is drawn partly see-through when isDarkMode() returns true.
            Divider(
                thickness = 4.dp,
                modifier = Modifier.background(if (isDarkMode()) Color(0x52E5D17D) else Color(0xFFE5D17D))
            )
        }
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(BaseColors.stripBackground())
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives this group all the width the button leaves, so a long title wraps
            // here instead of pushing the button out of the row.
            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.ic_testbook_pass_pro_dark_theme),
                    contentDescription = "passProIcon",
                    modifier = Modifier.width(16.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = title, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
            tbAppFilledButtonSmall(
                ctaText,
                textColor = BaseColors.buttonTextColor(MaterialTheme.colors),
                padding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
                onClick = onClick
            )
        }
    }
}
