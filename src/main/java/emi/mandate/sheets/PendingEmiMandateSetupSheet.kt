/*
 * Renders the body of a bottom sheet that asks the user to turn on automatic EMI payment for the
 * product named by `productName`. The sheet keeps no state. Each of the four lambdas goes straight
 * to one control: the close icon, the how-to view or the enable button. A transparent row holding
 * the close button sits above a card with rounded top corners. Inside the card, a ConstraintLayout
 * chains each child vertically below the one before it.
 */
package emi.mandate.sheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.e
import com.dornerio.tbapp.resource_module.R
import app.ui.components.PrimaryButton
import app.ui.components.isDarkTheme
import app.emi.components.ValbeMexInfoRequiredWithHowToEnableView
import theme.helpTextStyle
import theme.supportBackground
import theme.supportText
import theme.titleStyle

/**
 * Bottom sheet asking the user to set up the auto-debit mandate for a pending EMI.
 */
@Composable
fun PendingEmiMandateSetupSheet(
    productName: String,
    onClickHowToEnable: () -> Unit,
    onEnableClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    Column {
        // The row is transparent, so the close button appears over whatever lies behind the sheet,
        // outside the rounded card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.Transparent)
                .align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopCenter
        ) {
            IconButton(onClick = onDismissRequest) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        // The shape given to background only shapes the painted colour. It does not clip the
        // children, so they can still draw past the rounded corners.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MaterialTheme.colors.background,
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
        ) {
            // Destructuring gives six references, one for each child's constrainAs block below.
            val (logo, title, howToEnable, backdrop, enableButton, helpBox) = createRefs()

            // isDarkTheme picks the logo drawable on every composition, so the image follows theme
            // changes.
            Image(
                modifier = Modifier.constrainAs(logo) {
                    top.linkTo(parent.top, 24.dp)
                    linkTo(start = parent.start, end = parent.end)
                    height = Dimension.e(16.dp)
                },
                painter = painterResource(
                    if (isDarkTheme()) R.drawable.ic_super_coaching_dark
                    else R.drawable.ic_super_coaching
                ),
                contentDescription = "ZalteTia Logo"
            )

            // productName is passed as a format argument to the string resource. Width
            // fillToConstraints with 16dp margins makes the title the card width minus 32dp, and
            // its wrapped lines stay centred.
            Text(
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(logo.bottom, 10.dp)
                    linkTo(parent.start, parent.end, startMargin = 16.dp, endMargin = 16.dp)
                    width = Dimension.fillToConstraints
                },
                text = stringResource(R.string.your_zaltetia_courses_are_just_a_step_away, productName),
                style = titleStyle,
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center
            )

            // zIndex(10f) keeps this view above the backdrop. The backdrop is declared later and
            // would otherwise paint over the lower part of this view that it overlaps.
            ValbeMexInfoRequiredWithHowToEnableView(
                Modifier
                    .constrainAs(howToEnable) {
                        top.linkTo(title.bottom, 20.dp)
                        linkTo(parent.start, parent.end, startMargin = 16.dp, endMargin = 16.dp)
                        width = Dimension.fillToConstraints
                    }
                    .zIndex(10f),
                onClickHowToEnable
            )

            // Panel behind the button and help text, reaching 100dp up under the how-to view
            Box(
                Modifier
                    .constrainAs(backdrop) {
                        // The negative margin places the panel's top above the how-to view's
                        // bottom. For example, if the view is 150dp tall, the panel starts 50dp
                        // below the view's top.
                        top.linkTo(howToEnable.bottom, (-100).dp)
                        linkTo(start = parent.start, end = parent.end)
                        bottom.linkTo(helpBox.top)
                        width = Dimension.fillToConstraints
                        // The height stretches between the two anchors, so the panel grows or
                        // shrinks with the button and its gaps instead of having a fixed size.
                        height = Dimension.fillToConstraints
                    }
                    .background(MaterialTheme.colors.surface)
            )

            // The button is anchored to the how-to view, not to the panel. It is declared after
            // the backdrop, so it draws on top of it.
            PrimaryButton(
                modifier = Modifier.constrainAs(enableButton) {
                    top.linkTo(howToEnable.bottom, 20.dp)
                    linkTo(parent.start, parent.end, startMargin = 16.dp, endMargin = 16.dp)
                    width = Dimension.fillToConstraints
                },
                text = stringResource(R.string.enable_auto_emi_payment),
                backgroundColor = MaterialTheme.colors.secondary,
                onClick = { onEnableClick() }
            )

            // The help strip has no side margins and spans the full card width. The backdrop's
            // bottom is linked to this strip's top, so the surface panel ends exactly where the
            // support colour begins.
            Box(
                modifier = Modifier
                    .constrainAs(helpBox) {
                        top.linkTo(enableButton.bottom, 16.dp)
                        linkTo(start = parent.start, end = parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .background(MaterialTheme.colors.supportBackground)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            ) {
                // The text is centred inside the padded strip.
                Text(
                    text = stringResource(R.string.need_help_contact_us_at_support_testbook),
                    color = MaterialTheme.colors.supportText,
                    modifier = Modifier.align(Alignment.Center),
                    style = helpTextStyle
                )
            }
        }
    }
}
