/*
 * Supplies fixed, parameterless item bodies for a lazy list: vertical spacers of set heights, a
 * loading shimmer, and two section headings each followed by a gap. Each value is a composable
 * lambda with a LazyItemScope receiver, so a caller can pass it straight in as the content of a
 * list item. The values share no state, and the caller decides their order.
 */
package app.allarex.combinedpass

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.sectionTitle
import theme.titleTextColor

/**
 * As an object, each lambda is built once and the same instance is reused; none captures state, so
 * reuse across items and recompositions is harmless.
 */
object CombinedPassComposables {
    /**
     * The suppression lets the hyphenated backtick names pass the lint naming rules; any reference
     * must use the exact backticked name.
     */
    @Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
    val `lambda-1`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(16.dp))
        }

    @Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
    val `lambda-2`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(16.dp))
        }

    @Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
    val `lambda-3`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(16.dp))
        }

    /**
     * At 8 dp, this gap is half the 16 dp used by the three spacers above.
     */
    @Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
    val `lambda-4`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(8.dp))
        }

    /**
     * Shows the shimmer instead of a gap; it takes no arguments, so its look is fixed wherever the
     * item is placed.
     */
    @Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
    val `lambda-5`: @Composable LazyItemScope.() -> Unit =
        {
            PageListShimmer()
        }

    @Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
    val `lambda-6`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(17.dp))
        }

    @Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
    val `lambda-7`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(16.dp))
        }

    /**
     * Several values repeat the same height (16, 12 or 22 dp) but are separate instances, so
     * changing one leaves the others as they are.
     */
    @Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
    val `lambda-8`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(12.dp))
        }

    @Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
    val `lambda-9`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(22.dp))
        }

    @Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
    val `lambda-10`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(12.dp))
        }

    @Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
    val `lambda-11`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(22.dp))
        }

    /**
     * The text comes from a string resource and the colour from the current theme colors, so both
     * follow the locale and theme at composition time; title and spacer share one item and scroll
     * together.
     */
    @Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
    val `lambda-12`: @Composable LazyItemScope.() -> Unit =
        {
            sectionTitle(
                stringResource(id = R.string.title_plan_comparison),
                textColor = titleTextColor(MaterialTheme.colors),
            )

            Spacer(modifier = Modifier.height(12.dp))
        }

    /**
     * Same layout as the heading above, with a different string resource.
     */
    @Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
    val `lambda-13`: @Composable LazyItemScope.() -> Unit =
        {
            sectionTitle(
                stringResource(id = R.string.faq_full_form),
                textColor = titleTextColor(MaterialTheme.colors),
            )

            Spacer(modifier = Modifier.height(12.dp))
        }
}
