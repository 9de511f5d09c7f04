/*
 * Holds composable content blocks as fields of one object, so each block is created once and the
 * same instance is reused wherever it is passed. Every field wraps its block with
 * composableLambdaInstance under its own fixed key, with tracked set to false. Two fields supply a
 * jump-to-today label, two supply the matching 16dp icon, and one supplies a lazy-list item.
 */
package app.compose.loading

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R

object ComposableSingletonsSeriesAllClassesScreen {
    val `lambda-1` = composableLambdaInstance(
        key = -563026652,
        tracked = false,
        block = @Composable {
            // The label comes from string resources, so it is localized, unlike the fixed text in
            // lambda-4.
            Text(text = stringResource(id = R.string.jump_to_today))
        }
    )

    val `lambda-2` = composableLambdaInstance(
        key = 1469413602,
        tracked = false,
        block = @Composable {
            Icon(
                painter =
                painterResource(id = R.drawable.ic_jump_to_today_16dp),
                contentDescription = "Jump to today button"
            )
        }
    )

    /**
     * The LazyItemScope parameter is ignored. Padding covers only the start, top and end, so
     * nothing pads the item's bottom edge.
     */
    val `lambda-3` = composableLambdaInstance(
        key = -206467427,
        tracked = false,
        block = @Composable { _: LazyItemScope ->
            StayTunedForMoreClassesAtBottomUi(
                modifier =
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
            )
        }
    )

    val `lambda-4` = composableLambdaInstance(
        key = -952344688,
        tracked = false,
        block = @Composable {
            Text(text = "Jump To Today")
        }
    )

    val `lambda-5` = composableLambdaInstance(
        key = -284962798,
        tracked = false,
        block = @Composable {
            Icon(
                painter =
                painterResource(id = R.drawable.ic_jump_to_today_16dp),
                contentDescription = "Jump to today"
            )
        }
    )
}
