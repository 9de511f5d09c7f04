/*
 * Renders a rounded card that prompts the user to turn on automatic EMI payments. From top to
 * bottom it shows a header with a product image and a title built from goalName, a rupee
 * illustration, an explanatory line, a tappable "learn how" row, a full-width enable button and a
 * help footer. The composable keeps no state of its own. User actions leave it only through two
 * callbacks: the info row calls onClickHowToEnable and the button calls onEnableAutoEMIClick. The
 * result of isDarkMode() decides which drawables are used and which background the chevron gets.
 */
package emi.mandate.sheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonLarge
import theme.autoEmiInfoBackground
import theme.bodyMedium
import theme.bodySmall
import theme.caption
import theme.chevronBackgroundDark
import theme.chevronBackgroundLight
import theme.helpBannerBackground
import theme.subTextWithDarkSupport
import theme.titleMedium

/**
 * The defaults for image and title are evaluated in composable scope on each call. The default
 * title is the only place goalName is used, so a caller who passes its own title makes goalName
 * have no visible effect.
 */
@Composable
fun enableAutoEmiDialog(
    modifier: Modifier,
    goalName: String,
    image: Int = if (isDarkMode()) R.drawable.ic_super_coaching_dark else R.drawable.ic_super_coaching,
    title: String = stringResource(R.string.your_zaltetia_courses_are_just_a_step_away,goalName),
    onClickHowToEnable:() -> Unit,
    onEnableAutoEMIClick: () -> Unit
) {
    // The background and the clip use the same 16dp shape. The background paints the rounded
    // surface, and the clip trims the header band and the footer banner so their square
    // backgrounds do not stick out past the corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header band is painted with colors.background, which sets it apart from the surface
        // color of the card below it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colors.background)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Only the height is fixed at 16dp, so the width follows the drawable's aspect
                // ratio.
                Image(
                    painter = painterResource(id = image),
                    contentDescription = "Product Logo",
                    modifier = Modifier.height(16.dp)
                )
                Text(
                    modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
                    text = title,
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = bodySmall
                )
            }
        }

        Image(
            painter = painterResource(id = if (isDarkMode()) R.drawable.ic_emi_rupee_in_loop_dark_52dp else R.drawable.ic_emi_rupee_in_loop_light_52dp),
            contentDescription = "Emi Rupee",
            modifier = Modifier.padding(top = 24.dp)
        )

        Text(
            text = stringResource(R.string.enable_auto_emi_payment_for_remaining_instalments),
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 12.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = bodyMedium
        )

        // The order of the modifiers matters here. The first padding leaves a 16dp margin outside
        // the tinted area. Placing background and clip before clickable keeps the ripple inside
        // the 6dp rounded shape. The final padding(12.dp) is inner spacing, so the whole tinted
        // box responds to taps.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colors.autoEmiInfoBackground(), RoundedCornerShape(6.dp))
                .clip(RoundedCornerShape(6.dp))
                .clickable { onClickHowToEnable() }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width that is left over, so the chevron stays at
            // the right edge and long text wraps instead of pushing the icon out.
            Text(
                text = stringResource(id = R.string.learn_how_to_enable_auto_emi_payment),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.secondary,
                style = titleMedium
            )
            // The start padding comes before the background, so the 12dp gap sits outside the
            // circle. The circle is 14dp, and the uneven inner padding leaves the glyph 11dp wide
            // and 12dp tall, with the extra start inset nudging the chevron to the right.
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right_16dp),
                contentDescription = "Right Arrow",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .background(if (isDarkMode()) chevronBackgroundDark() else chevronBackgroundLight(), CircleShape)
                    .size(14.dp)
                    .padding(start = 2.dp, top = 1.dp, end = 1.dp, bottom = 1.dp),
                tint = MaterialTheme.colors.secondary
            )
        }

        // The button sets only bottom padding, because the space above it already comes from the
        // info row's 12dp vertical padding.
        tbAppFilledButtonLarge(
            text = stringResource(id = R.string.enable_auto_emi_payment),
            backgroundColor = MaterialTheme.colors.primary,
            onClick = onEnableAutoEMIClick,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
        )
        // This footer spans the full width, and the parent's clip rounds its bottom corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.helpBannerBackground())
                .padding(horizontal = 16.dp, vertical = 10.dp),
        ) {
            Text(
                text = stringResource(id = R.string.need_help_contact_us_at_support_testbook),
                modifier = Modifier.align(Alignment.Center),
                style = caption,
                color = MaterialTheme.colors.subTextWithDarkSupport()
            )
        }
    }
}
