/*
 * Draws the pass status card: a header strip, a rounded card with a status line, a divider, and a
 * title with an inline icon next to an optional renew button. RenewPassAndTalneVikUI builds the
 * card and calls DaysLeftOrCouponExpiredComposeUI for the status line, passing its isPass, isPro
 * and daysLeft flags through unchanged. Icons and colors come from isPass, isPro and isDarkMode(),
 * read again on each recomposition. The only outward action is the button's click callback.
 */
package app.pass.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.regex.Pattern
import com.dornerio.tbapp.resource_module.R
import theme.BaseColors
import theme.AppTypography
import app.ui.components.isDarkMode
import app.reviews.SeparatorSpec

@Composable
fun DaysLeftOrCouponExpiredComposeUI(isPass: Boolean, isPro: Boolean, daysLeft: Int) {
    Row(
        Modifier.padding(end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val imageModifier = Modifier.padding(end = 12.dp)
        // Picks one of six icons. When isPass is true, isPro alone decides the icon and dark mode
        // is not read. Otherwise isPro and dark mode together choose among four icons.
        val painter = if(isPass) {
            if(isPro) painterResource(id = R.drawable.ic_pass_expired) else painterResource(id = R.drawable.ic_pass)
        } else {
            if(isPro) {
                if(isDarkMode()) {

                    painterResource(id = R.drawable.ic_pass_pro_expired_dark_theme)
                } else {
                    painterResource(id = R.drawable.ic_pass_pro_expired)
                }
            } else {
                 if(isDarkMode()) {
                     painterResource(id = R.drawable.ic_pass_pro_small_ticket_dark)
                 } else {
                     painterResource(id = R.drawable.ic_pass_pro_small_ticket_light)
                 }
            }
        }
        Image(painter = painter , contentDescription = "Pass Image",
            modifier = imageModifier)

        // When isPro is true, the expired message is shown and daysLeft is never read. The icon
        // above uses the same flag, so the image and the text always take the same branch.
        if (isPro) {
            Text(
                buildAnnotatedString {
                    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        if(isPass)
                            append("Your Studyline Pass has")
                        else
                            append("Your Studyline Pass Pro has")
                    }
                    append(" ")
                    // Only the expired word and its "!" get the theme's error color. The semi-bold
                    // span before it and the plain space keep the Text's onSurface color.
                    withStyle(SpanStyle(color = MaterialTheme.colors.error)) {
                        append(stringResource(id = R.string.expired))
                        append("!")
                    }
                },
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.tiny
            )
        } else {
            Text(
                buildAnnotatedString {
                    withStyle(SpanStyle(color = MaterialTheme.colors.onSurface, fontWeight = FontWeight.SemiBold)) {
                        // String.replace substitutes every "{period}" in the resource text. With
                        // daysLeft = 5, "{period} days" becomes "5 days". If the resource has no
                        // placeholder, it is shown unchanged. Zero and negative counts are
                        // inserted as they are.
                        append(stringResource(id = R.string.x_days).replace("{period}", "${daysLeft}"))
                    }
                    append(" ")
                    if(isPass)
                        append("left from your Studyline Pass")
                    else
                        append("left from your Studyline Pass Pro")
                },
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.caption
            )
        }

    }
}

@Composable
fun RenewPassAndTalneVikUI(
    modifier: Modifier = Modifier,
    isPass: Boolean,
    isPro: Boolean,
    daysLeft: Int,
    onRenewPassAndTalneVikCtaClicked: () -> Unit,
    showButton: Boolean = true
) {
    Surface(modifier = modifier.fillMaxWidth()) {
        // isPass is tested first, so it wins when both flags are true. The neutral color is used
        // only when both are false.
        val backgroundColor = when {
            isPass -> BaseColors.passHeaderBackground(MaterialTheme.colors)
            isPro -> BaseColors.talneVikHeaderBackground(MaterialTheme.colors)
            else -> BaseColors.neutralLight()
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = backgroundColor)
        ) {
            // The 4dp spacer gives this column its height, so the header color shows as a thin
            // strip.
            Spacer(modifier = Modifier.height(4.dp))
        }

        // Unlike the header, the border and card colors do not read isPro. Any non-pass state
        // takes the same light or dark branch.
        val borderColor = if (isPass) {
            BaseColors.passBorder(MaterialTheme.colors)
        } else if (!isDarkMode()) {
            BaseColors.neutralLight()
        } else {
            // In dark mode, a non-pass card gets a fixed color at half opacity.
            Color(0xFFBBA85D).copy(alpha = 0.5f)
        }
        val cardColor = if (isPass) {
            if (isDarkMode()) {
                BaseColors.passCardDark().copy(alpha = 0.24f)
            } else {
                BaseColors.passCardLight().copy(alpha = 0.5f)
            }
        } else if (!isDarkMode()) {
            BaseColors.talneVikCardLight()
        } else {
            BaseColors.talneVikCardDark(MaterialTheme.colors).copy(alpha = 0.1f)
        }

        // Modifier order matters here. The first padding is an outer margin outside the border.
        // Border, background and clip share the same 8dp corner shape, so they line up. The last
        // padding insets the children inside the card.
        Column(
            modifier = Modifier
                .padding(horizontal = 14.dp, vertical = 16.dp)
                .fillMaxWidth()
                .border(
                    width = 0.5.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(8.dp)
                )
                .background(
                    color = cardColor,
                    shape = RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
                .padding(12.dp)
        ) {
            DaysLeftOrCouponExpiredComposeUI(
                isPass = isPass,
                isPro = isPro,
                daysLeft = daysLeft
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A 1dp-high spacer is filled across the width to act as a divider. It is drawn in the
            // shape built by SeparatorSpec and uses the divider color for the current theme.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(
                        color = if (isDarkMode()) BaseColors.dividerDark() else BaseColors.dividerLight(),
                        shape = SeparatorSpec(10.dp)
                    )
            )
            Spacer(modifier = Modifier.height(8.dp))
            // This icon depends only on dark mode, so pass and non-pass cards show the same
            // artwork.
            val passIcon = if (isDarkMode()) {
                R.drawable.ic_testbook_pass_pro_dark_theme
            } else {
                R.drawable.ic_testbook_pass_pro_light_theme
            }
            // The "imageId" key must match the appendInlineContent call below, or the icon is not
            // drawn. The placeholder is sized in sp, so it scales with the user's font size along
            // with the text.
            val inlineContentMap = mapOf(
                "imageId" to InlineTextContent(
                    Placeholder(width = 90.sp, height = 19.sp, placeholderVerticalAlign = PlaceholderVerticalAlign.Center)
                ) {
                    Image(painter = painterResource(passIcon), contentDescription = " ")
                }
            )
            // The pass pro icon is placed inline where the marker splits the text
            val splitText = Pattern.compile("<talnevik_icon>").split("Unlock <talnevik_icon> Benefits at Special Price!")
            val titleText = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                ) {
                    // getOrElse returns an empty string when a piece is missing. This happens if
                    // the text has no marker, or if the marker is at the end, since Pattern.split
                    // drops trailing empty strings.
                    append(splitText.getOrElse(0) { "" })
                }
                // This slot is replaced by the inline image from inlineContentMap.
                appendInlineContent("imageId")
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                ) {
                    append(splitText.getOrElse(1) { "" })
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) gives the title all width not taken by the button, so long titles
                // wrap instead of pushing the button off the row. With showButton false, the title
                // fills the whole row.
                Text(
                    titleText,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(end = 8.dp)
                        .weight(1f, fill = true),
                    inlineContent = inlineContentMap,
                    style = AppTypography.caption
                )
                // The button is zero-elevation with the theme's CTA background. A click only
                // forwards to the caller's callback.
                if (showButton) Button(
                    onClick = {
                        onRenewPassAndTalneVikCtaClicked()
                    },
                    modifier = Modifier.wrapContentWidth(),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = BaseColors.ctaBackground(),
                    ),
                    shape = RoundedCornerShape(8.dp),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    contentPadding = PaddingValues(horizontal = 18.dp, vertical = 6.dp),
                ) {
                    Text(
                        text = "Renew Now",
                        style = AppTypography.tiny,
                    )
                }
            }

        }
    }
}
