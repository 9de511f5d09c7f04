/*
 * Renders a card that invites the user to unlock expert doubt resolution: an icon, a title and
 * subtitle, a bordered row showing the two pass images the feature comes with, and a full-width
 * button. It holds no state of its own. Its only interaction is the button, which forwards to the
 * onButtonClick callback supplied by the caller. The pass images switch between light and dark
 * variants according to isDarkMode(). All text except the chip label comes from string resources.
 */
package doubt.unlock.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.buttonBackground
import theme.chipBackground
import theme.BaseColors.chipText
import theme.BaseColors.outlineColor
import theme.paragraph
import app.ui.components.tbAppFilledButtonMedium
import app.ui.components.isDarkMode

@Composable
fun UnlockDoubtsSectionComponent(onButtonClick: () -> Unit) {
    // Only the top two corners are rounded, so the card's bottom edge stays square, and its height
    // follows the content.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon's content description reuses the title string, so screen readers announce
            // the same text as the heading below it.
            Image(
                painterResource(id = R.drawable.ic_mentorship_asset),
                contentDescription = stringResource(id = R.string.expert_doubt_resolve_title),
                Modifier.size(60.dp),
                contentScale = ContentScale.Fit
            )
            Text(
                text = stringResource(id = R.string.expert_doubt_resolve_title),
                modifier = Modifier.padding(top = 16.dp),
                color = MaterialTheme.colors.primaryVariant,
                textAlign = TextAlign.Center,
                style = AppTypography.bodySmall,
            )
            Text(
                text = stringResource(id = R.string.expert_doubt_resolve_sub_title),
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colors.paragraph,
                textAlign = TextAlign.Center,
               style = AppTypography.titleLarge,
            )

            // The Box stacks its two children in order, so the chip label declared after the Row
            // is drawn on top of the Row rather than beside it.
            Box(modifier = Modifier.padding(top = 26.dp), contentAlignment = Alignment.TopStart) {
                // The 8dp top padding comes before the border, which pushes the outline 8dp below
                // the Box's top, so the TopCenter label straddles that edge. The second padding
                // comes after the border, so it sits inside the outline and spaces the images away
                // from it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .border(1.dp, outlineColor(MaterialTheme.colors), RoundedCornerShape(8.dp))
                        .padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each pass image has a light and a dark drawable, and isDarkMode() decides
                    // which one is shown.
                    val image = if (isDarkMode()) R.drawable.ic_1_1_doubt_pass_pro_dark else R.drawable.ic_1_1_doubt_pass_pro_light
                    val imagePass = if (isDarkMode()) R.drawable.ic_1_1_doubt_pass_dark else R.drawable.ic_1_1_doubt_pass_light
                    Image(
                        painterResource(id = image),
                        contentDescription = stringResource(id = R.string.pass_pro)
                    )
                    // SpaceEvenly spaces the three children of this Row equally, so this 1dp-wide,
                    // 30dp-tall divider sits midway between the two images as a vertical
                    // separator.
                    Divider(modifier = Modifier
                        .height(30.dp)
                        .width(1.dp))
                    Image(
                        painterResource(id = imagePass),
                        contentDescription = stringResource(id = R.string.pass)
                    )
                }
                // Label placed over the top edge of the bordered row
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .wrapContentWidth()
                        .background(MaterialTheme.colors.chipBackground, RoundedCornerShape(24.dp))
                        .padding(horizontal = 12.dp, vertical = 2.dp)
                ) {
                    // Unlike the other texts in this card, this label is a literal string rather
                    // than a string resource.
                    Text(
                        text = "Included with",
                        color = chipText(),
                        textAlign = TextAlign.Center,
                        style = AppTypography.caption
                    )
                }
            }

            // The lambda only forwards to onButtonClick, and the 24dp top padding separates the
            // button from the pass row above it.
            tbAppFilledButtonMedium(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                contentModifier = Modifier.padding(vertical = 8.dp),
                text = stringResource(id = R.string.unlock_expert_doubt_section_title),
                backgroundColor = MaterialTheme.colors.buttonBackground,
                onClick = { onButtonClick() }
            )
        }
    }
}
