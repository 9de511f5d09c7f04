/*
 * Draws the masterclass landing screen's empty state as a centred column: caller-supplied content
 * or a theme-dependent illustration, then a title and a subtitle, then optional call-to-action
 * buttons. MasterclassLandingEmptyUI builds that column and, when showCTA is true, adds a filled
 * primary button and an optional secondary text button.
 * MasterclassLandingEmptyViewWithExploreCTAUI reuses it with its buttons switched off, then
 * appends its own divider and full-width text link. Both default the title and subtitle to string
 * resources when callers omit them.
 */
package app.masterclass.landing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.foundation.shape.RoundedCornerShape
import com.dornerio.tbapp.resource_module.R
import theme.bodyMedium
import theme.labelMedium
import theme.paragraph
import theme.subTextWithDarkSupport
import theme.surfaceDivider
import theme.tiny

@Composable
fun MasterclassLandingEmptyUI(
    modifier: Modifier = Modifier,
    emptyContent: @Composable (() -> Unit)? = null,
    title: String = stringResource(R.string.nothing_here_text),
    subTitle: String = stringResource(R.string.no_classes_on_this_date_text),
    showCTA: Boolean = true,
    primaryCTAText: String,
    onPrimaryCTAClicked: () -> Unit,
    secondaryCTAText: String? = null,
    onSecondaryCtaClick: (() -> Unit)? = null
) {
    // True only when both a non-empty label and a click handler were supplied. For example, a
    // label of "" with a handler still hides the secondary button.
    val showSecondaryCta = remember {
        !secondaryCTAText.isNullOrEmpty() && onSecondaryCtaClick != null
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The illustration is drawn only when emptyContent is null. If emptyContent is given,
        // invoke returns Unit, which is non-null, so the elvis branch never runs.
        emptyContent?.invoke() ?: Image(
            painter = painterResource(
                if (MaterialTheme.colors.isLight) R.drawable.ic_no_live_test_light else R.drawable.ic_no_live_test_dark
            ),
            contentDescription = null
        )
        // A 12 dp gap separates the artwork from the title. The subtitle below gets a smaller 5 dp
        // gap.
        Spacer(modifier = Modifier
            .height(12.dp)
            .fillMaxWidth())
        Text(
            text = title,
            color = MaterialTheme.colors.paragraph(),
            style = tiny,
        )
        Spacer(modifier = Modifier
            .height(5.dp)
            .fillMaxWidth())
        Text(
            text = subTitle,
            color = MaterialTheme.colors.subTextWithDarkSupport(),
            letterSpacing = 0.1.em,
            style = bodyMedium,
        )
        // When showCTA is false, both buttons are omitted, including a secondary button that was
        // fully specified.
        if (showCTA) {
            // Setting defaultMinSize to 1 dp replaces Material's larger default minimum button
            // size. The button then sizes itself to its label plus 16 dp horizontal and 8 dp
            // vertical padding.
            Button(
                onClick = onPrimaryCTAClicked,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 24.dp)
                    .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.onBackground,
                    contentColor = MaterialTheme.colors.surface
                ),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Text(
                    text = primaryCTAText,
                    style = labelMedium,
                )
            }
            // Both values are checked again so Kotlin smart-casts onSecondaryCtaClick and
            // secondaryCTAText to the non-null types that TextButton and Text require.
            if (showSecondaryCta && onSecondaryCtaClick != null) {
                if (!secondaryCTAText.isNullOrEmpty()) {
                    TextButton(
                        onClick = onSecondaryCtaClick,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .fillMaxWidth()
                            .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
                        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp)
                    ) {
                        Text(
                            text = secondaryCTAText,
                            color = MaterialTheme.colors.primary,
                            style = labelMedium,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun MasterclassLandingEmptyViewWithExploreCTAUI(
    modifier: Modifier,
    emptyContent: @Composable (() -> Unit)? = null,
    title: String = stringResource(R.string.nothing_here_text),
    subTitle: String = stringResource(R.string.no_classes_on_this_date_text),
    ctaText: String,
    showCTA: Boolean = true,
    onExploreClick: () -> Unit
) {
    Column(
        modifier = modifier,
    ) {
        // The nested call always hides its own buttons. The empty label and no-op click only
        // satisfy its required parameters. It receives no modifier, so it uses the plain default
        // Modifier.
        MasterclassLandingEmptyUI(
            emptyContent = emptyContent,
            title = title,
            subTitle = subTitle,
            showCTA = false,
            primaryCTAText = "",
            onPrimaryCTAClicked = {}
        )
        // The divider and the link appear or disappear together.
        if (showCTA) {
            // A 1 dp tall Spacer with a background colour acts as a horizontal divider. It is
            // inset 16 dp at the start and end, and sits 2 dp above the link.
            Spacer(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 2.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colors.surfaceDivider())
            )
            // The button fills the width between its 16 dp insets and has no horizontal content
            // padding, so the label is centred across the row.
            TextButton(
                onClick = onExploreClick,
                modifier = Modifier
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                    .fillMaxWidth()
                    .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp)
            ) {
                Text(
                    text = ctaText,
                    color = MaterialTheme.colors.primary,
                    style = labelMedium,
                )
            }
        }
    }
}
