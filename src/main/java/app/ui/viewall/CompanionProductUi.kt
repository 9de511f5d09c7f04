/*
 * Draws a product card whose ribbon tag overlaps the card's top edge. The card shows an HTML
 * description beside an icon, followed by a full-width call-to-action button. The icon URL is
 * chosen by the current dark-mode state. A button tap passes the product's deeplink string to the
 * caller's onclick, and only does so when a deeplink exists. ConstraintLayout is used only so the
 * ribbon can be pinned relative to the card.
 */
package app.ui.viewall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.HtmlTextTB
import app.ui.components.ensureScheme
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonLarge
import app.reviews.TopRibbonUI
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.models.tb_super.goalpage.CompanionProduct
import com.dornerio.tbapp.tb_super.R
import theme.BaseColors
import androidx.compose.ui.text.TextStyle

@Composable
fun SuperCompanionProductUI(companionProduct: CompanionProduct, onclick:(String)->Unit) {
    androidx.constraintlayout.compose.ConstraintLayout(modifier = Modifier
        .padding(top = 12.dp, start = 16.dp, end = 16.dp, bottom = 16.dp)) {
        // The card has an empty constraint block, so it keeps the default top-start placement in
        // the parent. The tag is placed entirely relative to the card.
        val (tag, card) = createRefs()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colors.surface,
                    shape = RoundedCornerShape(8.dp)
                )
                .constrainAs(card) {

                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            androidx.compose.foundation.layout.Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The description is capped at 77% of the row's width, leaving room for the 8dp
                // spacer and the 74dp icon. Longer HTML is cut at three lines with an ellipsis.
                HtmlTextTB(
                    modifier = Modifier
                        .fillMaxWidth(0.77f)
                        .padding(start = 16.dp, top = 24.dp, bottom = 12.dp, end = 0.dp),
                    text = companionProduct.description,
                    style = TextStyle().copy(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 22.sp,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )

                Spacer(modifier = Modifier.width(8.dp))

                // Light mode uses iconLight and dark mode uses iconDark. The URL is null when the
                // icon or the chosen variant is missing.
                val iconUrl = if (!isDarkMode()) {
                    companionProduct.icon?.iconLight?.ensureScheme()
                } else {
                    companionProduct.icon?.iconDark?.ensureScheme()
                }

                Image(
                    painter = rememberImagePainter(iconUrl),
                    contentDescription = "Companion product image",
                    modifier = Modifier.size(74.dp),
                    alignment = Alignment.CenterEnd,
                    contentScale = ContentScale.FillBounds,
                )
            }
            Spacer(modifier = Modifier.height(18.dp))

            // When the CTA has no text of its own, the label falls back to the buy_now string
            // resource.
            val buttonText = companionProduct.cta.text ?: stringResource(id = R.string.buy_now)
            tbAppFilledButtonLarge(
                text = buttonText,
                onClick = { companionProduct.cta.deeplink?.let { onclick.invoke(it) } },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
            )
        }
        // The ribbon's top and bottom are both linked to the card's top. This centres it
        // vertically on that edge, so it straddles the card's border.
        TopRibbonUI(modifier = Modifier
            .constrainAs(tag) {
                top.linkTo(card.top)
                bottom.linkTo(card.top)
                // The ribbon ends 24dp in from the card's right edge. The extra 5dp end padding
                // below adds to that inset.
                end.linkTo(card.end, 24.dp)
            }
            .padding(end = 5.dp),
            ribbonText = companionProduct.tagTitle,
            brush = Brush.horizontalGradient(
                listOf(
                    BaseColors.ribbonStartColor(),
                    BaseColors.ribbonEndColor(),
                )
            ),
            textColor = BaseColors.ribbonTextColor(),
            position = "right")
    }

}
