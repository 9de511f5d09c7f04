/*
 * Builds a bordered card that names the bank details a verification step needs and offers a
 * tappable link to instructions. From top to bottom it shows a header row with an illustration and
 * a title, then a paragraph with four bold terms. Below those come the EMIProcessSecureUI strip
 * and a full-width clickable row. The only things it reads are the theme (isDarkMode and
 * MaterialTheme colours). The tap goes to the caller through onClickHowToEnable, and the card
 * keeps no state of its own.
 */
package app.emi.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import app.ui.components.isDarkMode
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.cardBorder
import theme.chevronCircleDark
import theme.chevronCircleLight
import theme.descriptionText

@Composable
fun ValbeMexInfoRequiredWithHowToEnableView(
    modifier: Modifier,
    onClickHowToEnable: () -> Unit
) {
    val borderColor = MaterialTheme.colors.cardBorder
    // The border and the background use the same 12dp shape, so the outline and the fill match.
    // The Column does not clip, so the last row clips its own bottom corners.
    Column(
        modifier = modifier
            .border(1.dp, borderColor, RoundedCornerShape(12.dp))
            .background(MaterialTheme.colors.surface, RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The padding covers only the top and sides, because the paragraph below adds its own 12dp
        // top gap.
        Row(
            modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The drawable is picked from isDarkMode on every composition. It is drawn at 40dp and
            // clipped to a circle.
            Image(
                painter = painterResource(
                    id = if (isDarkMode()) R.drawable.ic_emi_rupee_in_loop_dark_52dp else R.drawable.ic_emi_rupee_in_loop_light_52dp,
                ),
                contentDescription = "Emi Rupee",
                modifier = Modifier.size(40.dp).clip(CircleShape)
            )
            // Weight 1f lets the title wrap in the width left after the 40dp image and the 12dp
            // gap.
            Text(
                modifier = Modifier.padding(start = 12.dp).weight(1f),
                color = MaterialTheme.colors.onSurface,
                text = stringResource(id = R.string.enable_auto_emi_payment),
                style = AppTypography.tiny,
            )
        }
        // The whole paragraph uses descriptionText, and each bold term changes its colour to
        // onSurface.
        Text(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 16.dp).fillMaxWidth(),
            color = MaterialTheme.colors.descriptionText,
            text = buildAnnotatedString {
                // Plain parts have no span, so they take the Text's colour and style.
                append("For this step, you'll need your ")
                // All four spans set the same colour, weight and 0.15em letter spacing, so a
                // change to the emphasis has to be repeated in all four.
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.15.em,
                    )
                ) {
                    append("Bank Name")
                }
                // The spaces between words sit in these connecting strings, not in the bold spans.
                append(" and ")
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.15.em,
                    )
                ) {
                    append("Account Number")
                }
                append(" as well as a ")
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.15.em,
                    )
                ) {
                    append("Debit Card")
                }
                append(" or ")
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.15.em,
                    )
                ) {
                    append("Net Banking")
                }
                append(" for verification.")
            },
            style = AppTypography.titleLarge,
        )
        // rounded = false gives square corners, so the strip runs edge to edge across the card.
        // spaceBetween and the secure text keep their defaults.
        EMIProcessSecureUI(
            modifier = Modifier.fillMaxWidth(),
            rounded = false,
        )
        // The clip comes before clickable, so the touch ripple keeps the card's rounded bottom
        // corners. The padding comes after it, so the whole 16dp margin can be tapped.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
                .clickable(onClick = onClickHowToEnable)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f pushes the chevron to the end of the row.
            Text(
                text = stringResource(id = R.string.learn_how_to_enable_auto_emi_payment),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.secondaryVariant,
                style = AppTypography.titleMedium
            )
            // The 12dp start padding sits outside the circle background. The inner padding shrinks
            // the glyph inside the 14dp circle to 11dp wide and 12dp high, and the 2dp start inset
            // moves it a little to the right.
            Icon(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .background(if (isDarkMode()) chevronCircleDark else chevronCircleLight, CircleShape)
                    .size(14.dp)
                    .padding(start = 2.dp, top = 1.dp, end = 1.dp, bottom = 1.dp),
                painter = painterResource(id = R.drawable.ic_chevron_right_16dp),
                contentDescription = "Right Arrow",
                tint = MaterialTheme.colors.secondaryVariant,
            )
        }
    }
}
