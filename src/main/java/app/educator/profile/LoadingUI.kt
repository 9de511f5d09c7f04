/*
 * Draws a loading placeholder. A Column stacks a full-width, 200 dp tall showShimmer call, with
 * 0.dp and an empty content lambda, above a surface-colored box that fills the rest of the
 * column's height.
 */
package app.educator.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reviews.showShimmer

@Composable
fun LoadingUI() {
  Column {
    showShimmer(Modifier
        .fillMaxWidth()
        .height(200.dp), 0.dp) {
    }


    // This is the only weighted child in the Column, so it takes all the leftover height. The 2f
    // value would only matter next to other weighted siblings.
    Box(
        modifier = Modifier
            .weight(2f)
            .background(MaterialTheme.colors.surface)
    ) {

    }
  }
}
