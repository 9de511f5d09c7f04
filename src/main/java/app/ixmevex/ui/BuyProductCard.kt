/*
 * Draws a purchase bar: an elevated full-width surface holding a row with an optional price column
 * on the left and a buy button on the right. The caller passes in the price strings, the label and
 * the click callback. The card keeps no state and reads the theme on each composition.
 * isTransparent draws nothing, and isCompact drops the price column. showSubtitle, when both
 * subtitle and originalPrice are set, replaces the starting-price text with a discount block.
 */
package app.ixmevex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.components.AutoSizeTextView
import app.ui.components.isDarkTheme
import app.theme.buttonColor
import theme.buttonTextStyle
import app.theme.disabledButtonColor
import theme.labelTextStyle
import theme.priceTextStyle
import app.theme.secondaryTextColorDark
import app.theme.secondaryTextColorLight
import app.theme.startingPriceTextStyle
import app.theme.subtitleTextStyleDark
import app.theme.subtitleTextStyleLight

/**
 * isDisabled has no default, so every caller must pass it. It both disables the button and
 * switches its background to the disabled colour.
 */
@Composable
fun BuyProductCard(
    monthlyCharge: String,
    modifier: Modifier = Modifier,
    isCompact: Boolean = false,
    isTransparent: Boolean = false,
    background: Brush? = null,
    showSubtitle: Boolean = false,
    subtitle: String? = null,
    originalPrice: String? = null,
    buttonText: String = "Join Now",
    onBuyClick: () -> Unit,
    isDisabled: Boolean
) {

    // Returning before anything is emitted means no surface, price or button takes space, and
    // onBuyClick can never fire.
    if (isTransparent) {

        return
    }

    // The interop connection lets this surface join nested scrolling when it is hosted inside a
    // View-based scrolling parent.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        elevation = 16.dp
    ) {
        // A given brush replaces the plain surface colour. Padding comes after the background, so
        // the brush also fills the 8 dp border.
        Row(
            modifier = (if (background != null) {
                Modifier.background(background)
            } else {
                Modifier.background(MaterialTheme.colors.surface)
            }).padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            // Left side: price (hidden when compact)
            if (!isCompact) {
                Column(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(end = 24.dp)
                        .align(Alignment.CenterVertically)
                ) {
                    // The discount block needs the flag plus a non-empty subtitle and
                    // originalPrice. For example, showSubtitle true with originalPrice null falls
                    // back to Starts @ Just.
                    if (showSubtitle && !subtitle.isNullOrEmpty() && !originalPrice.isNullOrEmpty()) {
                        Text(
                            text = "$subtitle",
                            modifier = Modifier,
                            style = if (isDarkTheme()) subtitleTextStyleDark else subtitleTextStyleLight,
                            color = if (isDarkTheme()) secondaryTextColorDark else secondaryTextColorLight
                        )
                        Row(
                            modifier = Modifier.wrapContentSize(),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // Both originalPrice and monthlyCharge are parsed with toInt, so both
                            // must hold plain whole numbers. For example, 499 and 999 draw ₹499
                            // followed by a struck ₹999.
                            Text(
                                text = "₹${originalPrice}",
                                style = priceTextStyle,
                                color = MaterialTheme.colors.onSurface
                            )
                            // The monthly charge is struck through when it is higher than the shown price
                            if (monthlyCharge.toInt() > originalPrice.toInt()) {
                                // An equal or lower monthly charge draws nothing. The bottom
                                // padding lifts the smaller struck text within the bottom-aligned
                                // row.
                                Text(
                                    text = "₹${monthlyCharge}",
                                    modifier = Modifier.padding(bottom = 4.dp),
                                    style = labelTextStyle.copy(textDecoration = TextDecoration.LineThrough),
                                    fontWeight = FontWeight.Bold,
                                    color = if (isDarkTheme()) secondaryTextColorDark else secondaryTextColorLight
                                )
                            }
                        }
                    } else {
                         Text(
                            text = "Starts @ Just",
                            modifier = Modifier.padding(),
                             style = labelTextStyle
                        )
                        // Without the discount block, monthlyCharge is shown as the starting
                        // price.
                        Text(
                            text = "₹${monthlyCharge}",
                            style = startingPriceTextStyle,
                            color = MaterialTheme.colors.onSurface
                        )


                    }
                }
            }
                // The button spans the row when there is no price column or when showSubtitle is
                // set; otherwise it only takes its label's width. This local value hides the
                // modifier parameter, which is applied to the surface alone.
                val modifier = if (isCompact || showSubtitle) {
                    Modifier.fillMaxWidth()
                } else {
                    Modifier.wrapContentWidth()
                }

                // Buy button
                Button(
                    onClick = onBuyClick,
                    modifier = modifier.padding(0.dp),
                    enabled = !isDisabled,
                    elevation = ButtonDefaults.elevation(0.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (isDisabled) disabledButtonColor else buttonColor
                    ),
                    contentPadding = PaddingValues(12.dp)
                ) {
                    // The text stays white whatever isDisabled is; only the button background
                    // changes.
                    AutoSizeTextView(
                        text = buttonText,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        style = buttonTextStyle,
                        minScale = 0.75f
                    )
                }

            }

        }
    }
