/*
 * Draws a bordered, rounded card built from string resources: a title with an inline icon, two
 * bulleted lines, an animation beside them and a full-width button. A tap on the button runs the
 * caller's onClick. A ConstraintLayout lays the card surface and a ribbon tagged with the new_tag
 * string over each other, pinning the ribbon onto the card's top edge. Colours come from
 * BaseColors and the current MaterialTheme, and one gradient colour switches on dark mode. The
 * composable keeps no state of its own.
 */
package app.testseries.assessment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.reviews.TopRibbon
import app.ui.banners.PreparationAssessmentEntryCardLottie
import app.ui.components.isDarkMode
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

/**
 * Only the button calls onClick, so taps elsewhere on the card do nothing.
 */
@Composable
fun AssessmentPitch(onClick: () -> Unit) {

    // The ribbon is centred on the card's top edge, so its upper half sits above the card; this
    // top padding leaves space for it inside the layout's bounds.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(top = 16.dp)

    ConstraintLayout(modifier = modifier) {
        // The refs are named icon and text, but icon constrains the card Surface and text
        // constrains the ribbon.
        val (icon, text) = createRefs()

        // Pinning the card to the parent's top and end gives the ribbon a fixed edge to anchor to.
        Surface(
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .wrapContentHeight()
                .clip(RoundedCornerShape(12.dp))
        ) {
            // The order of modifiers matters: the border and gradient are drawn before the
            // padding, so they fill the whole card and the padding only insets the content. The
            // gradient's second colour is a fixed light value unless isDarkMode() is true, in
            // which case it is cardGradientEndDark.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .border(
                        1.dp,
                        BaseColors.cardBorder(MaterialTheme.colors),
                        RoundedCornerShape(12.dp)
                    )
                    .background(
                        Brush.linearGradient(
                            listOf(
                                BaseColors.cardGradientStart(MaterialTheme.colors),
                                if (!isDarkMode()) Color(0xFFFBFCFF) else BaseColors.cardGradientEndDark
                            )
                        ),
                        RoundedCornerShape(12.dp)
                    )
                    .clip(RoundedCornerShape(12.dp))
                    .padding(
                        start = 16.dp, top = 8.dp,
                        end = 16.dp, bottom = 16.dp
                    )
            ) {

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // weight(1f) gives this text column all the row width that the 90dp animation
                    // does not use.
                    Column(modifier = Modifier.weight(1f)) {

                        // Title followed by an inline "sparkles" icon
                        val txtAnnotation = buildAnnotatedString {
                            append(stringResource(id = R.string.weak_area_improvement))
                            // The key "sparkles" must match the key in the inlineContent map
                            // passed to Text below, or the icon is not drawn in this slot.
                            appendInlineContent("sparkles")
                        }

                        // Sizing the placeholder in sp makes the 16sp icon scale with the user's
                        // font size. TextCenter keeps it centred on the line of text.
                        val inlineContent = mapOf(
                            "sparkles" to InlineTextContent(
                                placeholder = Placeholder(
                                    width = 16.sp,
                                    height = 16.sp,
                                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                                ),
                                children = {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_sparkles),
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxSize()
                                    )
                                })
                        )

                        // The 16dp top padding separates the title from the card's 8dp top inset.
                        Text(
                            text = txtAnnotation,
                            modifier = Modifier.padding(top = 16.dp),
                            color = MaterialTheme.colors.onSurface,
                            inlineContent = inlineContent,
                            style = AppTypography.tiny
                        )

                        // Each bullet row is a separate bullet Text followed by its line, so a
                        // line that wraps stays indented past the bullet.
                        Row {
                            Text(
                                text = " \u2022  ",
                                modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                                color = BaseColors.secondaryText(MaterialTheme.colors),
                                style = AppTypography.body
                            )
                            Text(
                                text = stringResource(id = R.string.get_ai_generated_performance_analysis),
                                modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                                color = BaseColors.secondaryText(MaterialTheme.colors),
                                style = AppTypography.body
                            )
                        }

                        // This line's text has 4dp top and 8dp bottom padding, while the first
                        // line's text has 8dp top and no bottom padding.
                        Row {
                            Text(
                                text = " \u2022  ",
                                modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                                color = BaseColors.secondaryText(MaterialTheme.colors),
                                style = AppTypography.body
                            )
                            Text(
                                text = stringResource(id = R.string.attempt_special_practices_prepared_by_our_experts),
                                modifier = Modifier.padding(start = 8.dp, top = 4.dp, bottom = 8.dp),
                                color = BaseColors.secondaryText(MaterialTheme.colors),
                                style = AppTypography.body
                            )
                        }
                    }

                    // The animation has a fixed 90dp width, and the weighted text column takes the
                    // rest of the row.
                    PreparationAssessmentEntryCardLottie(Modifier.width(90.dp))
                }

                // The button spans the card's full width under the row. It uses a 6dp corner
                // radius and a themed background colour.
                Button(
                    onClick = { onClick() },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = BaseColors.buttonBackground(MaterialTheme.colors)
                    ),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
                ) {
                    Text(text = stringResource(id = R.string.attempt_now))
                }
            }
        }

        // Ribbon centred on the card's top edge, near its end
        TopRibbon.TopRibbonUI(
            modifier = Modifier
                .constrainAs(text) {
                    // Linking both the top and the bottom to the card's top edge centres the
                    // ribbon vertically on that edge. The end link, with a 16dp margin plus 5dp of
                    // padding, keeps the ribbon away from the card's rounded corner.
                    top.linkTo(icon.top)
                    bottom.linkTo(icon.top)
                    end.linkTo(icon.end, margin = 16.dp)
                }
                .padding(end = 5.dp),
            text = stringResource(id = R.string.new_tag),
            brush = Brush.horizontalGradient(
                listOf(
                    BaseColors.ribbonGradientStart, BaseColors.ribbonGradientEnd
                )
            ),
            BaseColors.ribbonTextColor,
            alignment = "right"
        )
    }
}
