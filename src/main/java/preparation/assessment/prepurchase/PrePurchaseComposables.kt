/*
 * Provides ready-made composable lambdas for a pre-purchase screen: a sparkle icon, a header row,
 * a divider, an FAQ label and two button labels. The LazyItemScope lambdas fit as lazy list item
 * content, and the RowScope ones fit a row-based slot such as a button's content. They share no
 * state, and each reads its strings, drawables, colors and typography when composed.
 */
package preparation.assessment.prepurchase

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

object PrePurchaseComposables {

    /**
     * The String argument is never read, and the image always has a blank content description and
     * a fixed 16dp size.
     */
    val sparklesLambda: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.sparkles),
            contentDescription = " ",
            modifier = Modifier.size(16.dp)
        )
    }

    val headerLambda: @Composable (LazyItemScope.() -> Unit) = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(R.drawable.ic_shooting_star), "header")
            // weight(1f) gives the text all the width the two stars leave, which pushes the stars
            // to the row's edges and centers the text between them.
            Text(
                stringResource(R.string.enjoy_the_following_benefits),
                Modifier.weight(1f),
                color = BaseColors.primaryText,
                textAlign = TextAlign.Center,
                style = AppTypography.headlineLarge
            )
            // Same star, mirrored to close the header on the other side
            Image(painterResource(R.drawable.ic_shooting_star), "header", Modifier.rotate(180f))
        }
    }

    /**
     * The color is the theme's neutral color at 32% opacity.
     */
    val dividerLambda: @Composable (LazyItemScope.() -> Unit) = {
        Divider(
            modifier = Modifier.height(4.dp),
            color = BaseColors.neutral.copy(
                alpha = 0.32f
            )
        )
    }

    /**
     * Differs from unlockLambda only in the string resource it shows.
     */
    val unlockAllLambda: @Composable (RowScope.() -> Unit) = {
        Text(

            stringResource(R.string.unlock_all_with_pass_pro),
            color = BaseColors.buttonText,
            style = AppTypography.labelMedium
        )
    }

    /**
     * Color.Unspecified lets the text color come from the style, or from the surrounding content
     * color if the style has none.
     */
    val faqLambda: @Composable (LazyItemScope.() -> Unit) = {
        Text(
            stringResource(R.string.faq),
            modifier = Modifier.padding(vertical = 24.dp),
            style = AppTypography.bodyMedium,
            color = Color.Unspecified
        )
    }

    val unlockLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.unlock_with_pass_pro),
            color = BaseColors.buttonText,
            style = AppTypography.labelMedium
        )
    }
}
