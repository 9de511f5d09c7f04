/*
 * Draws a fixed loading skeleton for a profile list row, built only from sized and rounded boxes.
 * Every block takes its fill color from shimmerSurface, applied to the current MaterialTheme
 * colors, so the skeleton follows the active theme. The row sets no animation and takes no
 * parameters, so callers can only place it as it is.
 */
package app.educator.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.unit.dp
import theme.shimmerSurface

/**
 * The lambda is a val on an object, so it is built once when the object initializes, and every
 * caller shares that same instance.
 */
internal object ComposableSingletons {
  // Loading placeholder: a square thumbnail next to three text-line skeletons.
  internal val lambda =
    @Composable
    {
      // Vertical centering matters here: the column is 18+12+18+34+18 = 100dp tall and the square
      // is 144dp, so the row is 144dp high and the column sits 22dp from its top and bottom.
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
      ) {
        Box(
          modifier = Modifier
            .size(144.dp)
            .background(
              shimmerSurface(MaterialTheme.colors),
              RoundedCornerShape(12.dp)
            )
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
        ) {
          // The first bar is 161dp wide, longer than the two 132dp bars below it.
          Box(
            modifier = Modifier
              .height(18.dp)
              .width(161.dp)
              .background(
                shimmerSurface(MaterialTheme.colors),
                RoundedCornerShape(4.dp)
              )
          )

          Spacer(modifier = Modifier.height(12.dp))
          Box(
            modifier = Modifier
              .height(18.dp)
              .width(132.dp)
              .background(
                shimmerSurface(MaterialTheme.colors),
                RoundedCornerShape(4.dp)
              )
          )

          // This 34dp gap is larger than the 12dp one above, so the last bar stands apart from the
          // first two.
          Spacer(modifier = Modifier.height(34.dp))
          Box(
            modifier = Modifier
              .height(18.dp)
              .width(132.dp)
              .background(
                shimmerSurface(MaterialTheme.colors),
                RoundedCornerShape(4.dp)
              )
          )
        }
      }
    }
}
