/*
 * Builds Compose UI for a card that promotes teachers for a goal, and a separate selectable filter
 * chip. SuperFacultyPitchView places its whole layout inside SuperFacultyPitchContainer, which
 * draws a faint decorative icon behind that content. Inside it, a heading row, an optional "View
 * All" link and the horizontal faculty list come first, then an optional explore block that can
 * hold a coupon strip, the button and an EMI note. Clicks leave these composables only through the
 * callbacks passed in. The only state kept is the coupon's remaining time.
 */
package app.symeto

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ixmevex.ui.CouponUrgencyStrip
import app.faculty.FacultyHorizontalList
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonMedium
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.dornerio.tbapp.resource_module.R
import couponutils.CouponUtils
import theme.AppTypography
import theme.BaseColors

/**
 * Draws a rounded chip whose fill, border and text colors depend on selected and on dark mode, and
 * reports the chip's id (not its title) when tapped.
 */
@Composable
fun FilterChip(title: String, id: String, selected: Boolean, modifier: Modifier = Modifier, onClick: (String) -> Unit) {
    val shape = RoundedCornerShape(6.dp)
    
    
    // Branches are checked in order, so selected wins over dark mode: a selected chip in dark mode
    // still gets the secondary border, which matches its secondary fill.
    val borderColor = when {
        selected -> MaterialTheme.colors.secondary
        isDarkMode() -> MaterialTheme.colors.secondaryVariant
        else -> BaseColors.greyDefault()
    }

    // Text color logic
    val textColor = when {
        // Selected chips sit on the secondary fill, so their text switches to a contrasting color:
        // onSecondary in dark mode, whiteWithDarkSupport otherwise.
        selected && isDarkMode() -> MaterialTheme.colors.onSecondary
        selected -> BaseColors.whiteWithDarkSupport()
        isDarkMode() -> MaterialTheme.colors.secondaryVariant
        else -> BaseColors.greyDefault()
    }

    // The outer 5dp padding comes before clip, background, border and clickable, so it acts as a
    // margin outside the tappable, drawn chip. Clipping before the background makes the fill
    // follow the 6dp rounded corners.
    Box(
        modifier = modifier
            .padding(5.dp)
            .wrapContentSize()
            .clip(shape)
            .background(if (selected) MaterialTheme.colors.secondary else Color.Transparent)
            .border(width = 1.dp, color = borderColor, shape = shape)
            .clickable { onClick(id) }
    ) {
        // The chip wraps its content, so this inner padding (10dp vertical, 12dp horizontal) sets
        // the chip's size around the label.
        Text(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 10.dp, start = 12.dp, end = 12.dp)
                .wrapContentSize(),
            text = title,
            color = textColor,
            style = AppTypography.labelSmall
        )
    }
}

/**
 * Layers caller content over a faint icon pinned to the top end of a surface-colored box.
 */
@Composable
fun SuperFacultyPitchContainer(modifier: Modifier = Modifier, content:@Composable ()-> Unit) {
    Box(
        modifier = modifier.background(MaterialTheme.colors.surface)
    ) {
        // Alpha is 0.1 in dark mode and 0.04 in light mode. The offset moves the drawing 25dp up
        // and 5dp right without changing layout, so the icon can reach past the box's top edge.
        Image(
            painter = painterResource(id = R.drawable.ic_super_icon_small),
            contentDescription = "super icon",
            modifier = Modifier
                .size(
                    width = 115.dp,
                    height = 132.dp
                )
                .align(Alignment.TopEnd)
                .alpha(if (isDarkMode()) 0.1f else 0.04f )
                .offset(y = (-25).dp, x = 5.dp),
                )


        // Content is emitted after the image, so it draws above the icon.
        content()
    }
}

/**
 * Lays out the pitch card. isCompact removes the "View All" link. showExploreButton gates the
 * whole bottom block, so showCouponStrip and showEmi have an effect only when it is true.
 */
@Composable
fun SuperFacultyPitchView(
    goalTitle: String,
    isCompact: Boolean = false,
    facultyList: List<GoalFaculty>,
    showExploreButton: Boolean = false,
    showCoachingIcon: Boolean = false,
    showCouponStrip: Boolean = false,
    coupon: com.dornerio.tbapp.models.dynamicCoupons.Coupon? = null,
    modifier: Modifier = Modifier,
    showEmi: Boolean = false,
    onExploreGoalClick: () -> Unit,
    viewAllEducatorClick: () -> Unit,
    onFacultyClick: (String) -> Unit
) {
    // remember has no key, so the remaining time is computed on first composition and kept across
    // recompositions even if coupon later changes. A null coupon yields -1, which later hides the
    // strip.
    val millis by remember { mutableStateOf(coupon?.let { CouponUtils.getRemainingTime(it) } ?: -1L) }
    SuperFacultyPitchContainer(
        modifier = modifier
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Without the coaching icon, a 24dp spacer still keeps a gap above the heading.
            if (showCoachingIcon) {
                Image(
                    painter = painterResource(id = if (isDarkMode()) R.drawable.ic_super_coaching_dark else R.drawable.ic_super_coaching),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(16.dp)
                )
            } else {
                Spacer(modifier = Modifier.height(24.dp))
            }
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 16.dp, end = 16.dp), // Ensure some padding
                text = "Clear ${goalTitle} with",
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.bodySmall
            )

            // SpaceBetween pushes the "View All" link to the end edge, opposite the title.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically // Center vertically
            ) {
                Text(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 16.dp),
                    text = "India's Super Teachers",
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.bodyMedium,
                )
                // In compact mode there is no "View All" link.
                if (!isCompact) {
                    // clickable comes before padding, so the 16dp end padding is part of the tap
                    // area. align(Alignment.Bottom) overrides the row's center alignment for this
                    // child only.
                    Text(
                        modifier = Modifier
                            .clickable {
                                viewAllEducatorClick()
                            }
                            .wrapContentWidth()
                            .padding(end = 16.dp) // Ensure some padding
                            .align(Alignment.Bottom),
                        text = "View All",
                        color = MaterialTheme.colors.secondaryVariant,
                        style = AppTypography.titleMedium,
                    )
                }
            }


            // Gives the list 17dp above and 24dp below. Horizontal insets are left to
            // FacultyHorizontalList.
            val horizontalListModifier = Modifier
                .padding(
                    top = 17.dp,
                    bottom = 24.dp
                )


             // The lambda forwards the id string it receives unchanged to onFacultyClick.
             FacultyHorizontalList(
                facultyList = facultyList,
                modifier = horizontalListModifier,
                onIndividualFacultyClick = { onFacultyClick(it) }
            )



            // Everything in this column, including the coupon strip and EMI text, appears only
            // when the explore button is requested.
            if (showExploreButton) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.Start
                ) {
                    val shape = RoundedCornerShape(8.dp)
                    // All three conditions must hold. A negative remaining time hides the strip,
                    // and that includes the -1 used when coupon is null. For example, a non-null
                    // coupon with showCouponStrip true and millis 0 still shows the strip.
                    if (coupon != null && showCouponStrip && millis >= 0L) {
                        CouponUrgencyStrip(
                            showHighlightBackground = false,
                            couponExpiryTime = millis,
                            couponData = coupon
                        )
                    }
                    // The 14dp padding sits inside the column's own 16dp side padding, so the
                    // button is inset on both.
                    tbAppFilledButtonMedium(
                        modifier = Modifier.fillMaxWidth().padding(14.dp),
                        buttonText = "Explore ${goalTitle} ZalteTia For Free",
                        shape = shape,

                        onClick = { onExploreGoalClick() }
                    )

                    // The EMI note is two styled spans in one centered Text: an extra-light
                    // lead-in, then lighter paragraph-colored detail.
                    if (showEmi) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colors.onSurface,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.ExtraLight
                                    )
                                )
                                {
                                    // Uses onSurface, the same color as the headings above.
                                    append(stringResource(id = R.string.emi_option_available))
                                }

                                withStyle(
                                    style = SpanStyle(
                                        color = BaseColors.paragraph(MaterialTheme.colors),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Light
                                    )
                                )
                                {
                                    // Joins two string resources with single spaces. The leading
                                    // space separates this span from the first span's text.
                                    append(" " + stringResource(id = R.string.pay_total_amount_in) + " " + stringResource(id = R.string.three_emis))
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )
                    }
                }


            }
        }
    }
}
