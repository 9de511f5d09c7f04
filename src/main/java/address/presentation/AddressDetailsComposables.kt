/*
 * Holds the label rows and placeholder lambdas for the address details form, each created once as
 * a `val` on a singleton object so every caller gets the same lambda instance. Each field label is
 * a `Row` with a `titleLarge` caption in a color from `BaseColors.subTextWithDarkSupport` based on
 * the current `MaterialTheme.colors`. Required fields add a `headlineLarge` star after the
 * caption. The `LazyItemScope` lambdas are item content for a lazy list, and the `ItemLambda` item
 * stacks two shimmer placeholders.
 */
package address.presentation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reviews.showShimmer
import theme.AppTypography
import theme.BaseColors

internal object AddressDetailsComposables {
    /**
     * Fixed 8dp square gap; the `LazyItemScope` receiver lets it be passed directly where lazy
     * list item content is expected.
     */
    val SpacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.size(8.dp))
    }

    val FullNameLambda: @Composable () -> Unit = {
        Row {
            // The trailing space in the caption is the only gap between the label and its star,
            // because the `Row` adds no spacing of its own.
            Text(
                text = "Full Name ", style = AppTypography.titleLarge,
                color = BaseColors.subTextWithDarkSupport(MaterialTheme.colors)
            )
            // A trailing "*" in the MaterialTheme.colors.error color marks the field as required.
            // Landmark has none and says "(Optional)" instead, so adding or removing a star
            // changes which fields read as mandatory.
            Text("*", style = AppTypography.headlineLarge, color = MaterialTheme.colors.error)

        }
    }

    /**
     * Same caption-plus-star layout as `FullNameLambda`, so both rows render with matching styles.
     */
    val MobileNoLambda: @Composable () -> Unit = {
        Row {
            Text(
                text = "Mobile No. ", style = AppTypography.titleLarge,
                color = BaseColors.subTextWithDarkSupport(MaterialTheme.colors)
            )
            Text(text = "*", style = AppTypography.headlineLarge, color = MaterialTheme.colors.error)

        }
    }

    /**
     * This caption has no trailing space, so the star sits right against the last word, unlike the
     * other required labels.
     */
    val FlatHouseLambda: @Composable () -> Unit = {
        Row {
            Text(
                text = "Flat, House no., Building, Company, Apartment",
                style = AppTypography.titleLarge,
                color = BaseColors.subTextWithDarkSupport(MaterialTheme.colors)
            )
            Text(text = "*", style = AppTypography.headlineLarge, color = MaterialTheme.colors.error)

        }
    }

    val AreaStreetLambda: @Composable () -> Unit = {
        Row {
            Text(
                text = "Area, Street, Sector, Village ", style = AppTypography.titleLarge,
                color = BaseColors.subTextWithDarkSupport(MaterialTheme.colors)
            )
            Text(text = "*", style = AppTypography.headlineLarge, color = MaterialTheme.colors.error)

        }
    }

    /**
     * Only label with no star, so it renders as a single `Text` in its `Row`.
     */
    val LandmarkLambda: @Composable () -> Unit = {
        Row {
            Text(
                text = "Landmark (Optional)",
                style = AppTypography.titleLarge,
                color = BaseColors.subTextWithDarkSupport(MaterialTheme.colors)
            )
        }
    }

    val CityLambda: @Composable () -> Unit = {
        Row {
            Text(
                text = "City ", style = AppTypography.titleLarge,
                color = BaseColors.subTextWithDarkSupport(MaterialTheme.colors)
            )
            Text(text = "*", style = AppTypography.headlineLarge, color = MaterialTheme.colors.error)

        }
    }

    /**
     * Last required label, and it keeps the same caption-space-star pattern.
     */
    val StateLambda: @Composable () -> Unit = {
        Row {
            Text(
                text = "State ", style = AppTypography.titleLarge,
                color = BaseColors.subTextWithDarkSupport(MaterialTheme.colors)
            )
            Text(text = "*", style = AppTypography.headlineLarge, color = MaterialTheme.colors.error)
        }
    }

    // Empty contents of the two shimmer placeholders below
    val FirstShimmerContentLambda: @Composable () -> Unit = {}

    val SecondShimmerContentLambda: @Composable () -> Unit = {}

    /**
     * Draws a 258dp shimmer, a 16dp gap, then a second 258dp shimmer. The first call also passes
     * `14.dp` where the second does not, so the two placeholders can differ in that parameter.
     */
    val ItemLambda: @Composable LazyItemScope.() -> Unit = {
        showShimmer(Modifier.height(258.dp), 14.dp, content = FirstShimmerContentLambda)
        Spacer(modifier = Modifier.height(16.dp))
        showShimmer(Modifier.height(258.dp), content = SecondShimmerContentLambda)

    }

    // Empty composable contents for slots elsewhere in the screen
    val FirstEmptyContentLambda: @Composable () -> Unit = {}

    /**
     * Each of these holders is a separate object, even though each does nothing when invoked.
     */
    val SecondEmptyContentLambda: @Composable () -> Unit = {}

    val ThirdEmptyContentLambda: @Composable () -> Unit = {}

    val FourthEmptyContentLambda: @Composable () -> Unit = {}

    val FifthEmptyContentLambda: @Composable () -> Unit = {}

    val SixthEmptyContentLambda: @Composable () -> Unit = {}

    val SeventhEmptyContentLambda: @Composable () -> Unit = {}

    val EighthEmptyContentLambda: @Composable () -> Unit = {}

    val NinthEmptyContentLambda: @Composable () -> Unit = {}

    val TenthEmptyContentLambda: @Composable () -> Unit = {}
}
