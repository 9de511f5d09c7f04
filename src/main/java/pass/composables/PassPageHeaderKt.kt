/*
 * Jetpack Compose UI for a pass page: a "trusted by" row and a header with a headline and two
 * figures for exams and mock tests. The two render functions are the entry points; each fills a
 * ComposeView with setContent inside AppTheme. The render functions then hand their model values
 * to the composables below, which lay them out. Both header variants feed the same heading values
 * into either PassPitchContainer cards or PassPitchPoints bullets.
 */
package pass.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.components.FilledSmallBadge
import app.ui.components.HtmlTextTB
import app.ui.components.OverLapImages
import app.ui.components.isDarkMode
import com.dornerio.tbapp.models.pageScreen.ActiveGlobalPasses
import com.dornerio.tbapp.models.student.getRandom3Image
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.resource_module.R
import app.reviews.SeparatorSpec
import theme.appTheme as AppTheme
import theme.dividerColor
import theme.headlineSmall
import theme.paragraphColor
import theme.titleLarge
import theme.titleSmall

/**
 * Calls setContent on the given view, which replaces whatever it showed before. If
 * activeGlobalPasses.count is null, the theme wraps nothing and the view stays empty rather than
 * showing a blank count.
 */
fun renderActiveGlobalPassUsers(composeView: ComposeView, activeGlobalPasses: ActiveGlobalPasses) {
    composeView.setContent {
        AppTheme {
            activeGlobalPasses.count?.let { activeUserCount ->
                ActivePassUserUI(activeUserCount = activeUserCount)
            }
        }
    }
}

/**
 * The default trustedText is built from the activeUserCount parameter before it, so a count of
 * "12k" gives "Trusted by <b>12k</b> Students". That string is passed to HtmlTextTB as HTML
 * markup, not as plain text. The padding parameter defaults to 16dp on top only.
 */
@Composable
fun ActivePassUserUI(
    activeUserCount: String,
    padding: PaddingValues = PaddingValues(top = 16.dp),
    trustedText: String = "Trusted by <b>$activeUserCount</b> Students"
) {
    // remember keeps the first result for as long as this call stays in the composition, so
    // recomposing with a new count does not call getRandom3Image again.
    val randomImages = remember {
        getRandom3Image()
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(padding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The size of 24 is a plain Int passed to OverLapImages, not a Dp value.
        OverLapImages(
            size = 24,
            images = randomImages
        )
        HtmlTextTB(
            html = trustedText,
            modifier = Modifier.padding(start = 10.dp),
            style = TextStyle(color = MaterialTheme.colors.onSurface)
        )
    }
}

/**
 * Draws one figure as a dot, the count in titleLarge and the label in titleSmall. Because of
 * wrapContentSize the row takes only the width of its content, and the parent arranges the rows
 * side by side.
 */
@Composable
fun PassPitchPoints(modifier: Modifier = Modifier, count: String, title: String) {
    Row(modifier = modifier.wrapContentSize(), verticalAlignment = Alignment.CenterVertically) {
        // Bullet dot in front of the point
        Spacer(
            Modifier
                .size(6.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colors.secondaryVariant, CircleShape)
        )
        // The fixed gaps, 8dp after the dot and 4dp between the count and the label, keep each
        // count visually tied to its label.
        Spacer(Modifier.width(8.dp))
        Text(count, color = MaterialTheme.colors.onSurface, style = titleLarge)
        Spacer(Modifier.width(4.dp))
        Text(title, color = MaterialTheme.colors.onSurface, style = titleSmall)
    }
}

/**
 * Draws a card with a rounded 8dp gradient border, a gradient fill and two centred lines of text.
 * When isNew is true, it also draws a badge over the top edge. The color lists are chosen again on
 * each composition from isDarkMode().
 */
@Composable
fun PassPitchContainer(modifier: Modifier = Modifier, title: String, subTitle: String, isNew: Boolean = false) {
    // Colors of the gradient border
    val horizontalBrush = if (isDarkMode()) listOf(
        Color(0x661E2022),
        paragraphColor.copy(alpha = 0.1f),
        Color(0x661E2022)
    ) else listOf(
        paragraphColor,
        paragraphColor.copy(alpha = 0.3f),
        paragraphColor.copy(alpha = 0.1f)
    )
    // Colors of the vertical gradient background
    val _brush = if (isDarkMode()) listOf(
        paragraphColor.copy(alpha = 0.1f),
        paragraphColor.copy(alpha = 0f)
    ) else listOf(
        paragraphColor.copy(alpha = 0.3f),
        paragraphColor.copy(alpha = 0f)
    )
    // The outer Box only stacks the optional badge over the card, and it takes its size from the
    // card.
    Box {
        // The border comes before the background here, so both use the same 8dp rounded shape.
        // Brush.linearGradient with no start or end runs across the card's bounds from the
        // top-left corner to the bottom-right corner. The vertical fill fades to alpha 0 at the
        // bottom.
        Box(
            modifier = modifier
                .wrapContentHeight()
                .border(1.dp, Brush.linearGradient(horizontalBrush), RoundedCornerShape(8.dp))
                .background(Brush.verticalGradient(_brush), RoundedCornerShape(8.dp))
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 6.dp)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    title,
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = titleLarge
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    subTitle,
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = titleSmall
                )
            }
        }

        // The badge is aligned to TopCenter and then moved up by 14dp, so it straddles the card's
        // top border instead of covering the title.
        if (isNew) FilledSmallBadge(
            "NEW",
            Modifier
                .align(Alignment.TopCenter)
                .offset(y = (-14).dp),
            Brush.linearGradient(listOf(Color(0xFFFC762D), Color(0xFFFFA270)))
        )
    }
}

/**
 * Sets the header as the content of the given view. showDashedDivider is passed straight through
 * and picks between the card layout and the bullet layout.
 */
fun renderPassPageHeader(
    passComposeView: ComposeView,
    heading: PassPageTitle,
    showDashedDivider: Boolean = false
) {
    passComposeView.setContent {
        AppTheme {
            TbPassHeader(heading = heading, showDashedDivider = showDashedDivider)
        }
    }
}

/**
 * The showDashedDivider parameter only chooses cards or bullets. heading.showDashedDivider on its
 * own decides whether the separator at the bottom is drawn, so the two flags are independent.
 */
@Composable
fun TbPassHeader(
    heading: PassPageTitle,
    showDashedDivider: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The drawable is picked per theme, so the logo changes when isDarkMode() changes.
        Image(
            painter = painterResource(id = if (isDarkMode()) R.drawable.ic_testbook_pass_white else R.drawable.ic_testbook_pass_dark),
            contentDescription = "brightprep logo"
        )

        // The trailing space sits inside the first bold span, so the word "Pass" and the plain "to
        // ace " do not run together.
        val headline = buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append("One Pass ")
            }
            append("to ace ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append("All Exams")
            }
        }
        Text(
            text = headline,
            modifier = Modifier.padding(top = 4.dp),
            color = MaterialTheme.colors.onSurface,
            style = headlineSmall
        )

        // Cards for exams and mock tests when the flag is set, plain points otherwise
        if (showDashedDivider) {
            // Each card gets weight(1f), so the two cards split the row equally after the 16dp
            // side padding. The 4dp padding is applied after the weight, which leaves an 8dp gap
            // between the cards.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title appends "+" to the raw count, so an examCount of 500 shows as "500+".
                PassPitchContainer(
                    modifier = Modifier
                        .weight(1f)
                        .padding(4.dp),
                    title = "${heading.examCount}+",
                    subTitle = "Exams"
                )
                // If mockTests.title is null, the label falls back to "Mock Tests", and countInt
                // is shown with "+" after it.
                PassPitchContainer(
                    modifier = Modifier
                        .weight(1f)
                        .padding(4.dp),
                    title = "${heading.mockTests.countInt}+",
                    subTitle = heading.mockTests.title ?: "Mock Tests"
                )
            }
        } else {
            // With SpaceEvenly, the two bullet rows get equal space before, between and after them
            // across the full width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                PassPitchPoints(count = "${heading.examCount}+", title = "Exams")
                PassPitchPoints(
                    count = "${heading.mockTests.countInt}+",
                    title = heading.mockTests.title ?: "Mock Tests"
                )
            }
        }

        // The separator is a 1dp-high, full-width box filled with the divider color and clipped to
        // the SeparatorSpec(10.dp) shape. It has 20dp of space above it and 10dp below it.
        if (heading.showDashedDivider) {
            Spacer(modifier = Modifier.height(20.dp))
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.dividerColor, SeparatorSpec(10.dp))
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
