/*
 * Shows the loading placeholder: a full-width, 200dp-tall shimmer around the card skeleton from
 * ComposableSingletons. The outer Box sizes to its content and pins it to the top-start corner.
 */
package app.ixvenia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reviews.showShimmer

@Composable
fun LoadingUI() {
    Box(
        Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false
    ) {
        showShimmer(
            Modifier.fillMaxWidth().height(200.dp),
            0.dp,
            content = ComposableSingletons.contentLambda
        )
    }
}
