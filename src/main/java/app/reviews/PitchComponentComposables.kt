/*
 * Holds a composable lambda that draws nothing and only reserves a full-width, 116dp-tall empty
 * slot in a layout.
 */
package app.reviews

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PitchComponentComposables {
  val  pitchLambda: (@Composable () -> Unit) = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(116.dp)
        )
  }

}
