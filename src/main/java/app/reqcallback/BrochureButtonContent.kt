/*
 * Fills a caller-supplied ConstraintLayout scope with an optional centred "read more" heading and
 * a full-width download button. TextConstraints places the heading, and IconConstraints places the
 * button against the heading's reference. The helpers hash is read before reset() and checked
 * after everything is placed, and onRecomposed fires only when it differs.
 */
package app.reqcallback

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.components.filledButtonMedium
import r2.helpersHashCode
import com.dornerio.ui_kit.R
import theme.AppTypography

@Composable
fun BrochureButtonContent(
  scope: ConstraintLayoutScope,
  onRecomposed: () -> Unit,
  hideReadMore: Boolean,
  name: String,
  onDownloadClick: () -> Unit,
) {

  with(scope) {
    // Captured before reset() so the final comparison reflects changes made during this pass.
    val helpersHash = scope.helpersHashCode
    reset()
    val (textRef, middleRef, buttonRef) = createRefs()

    if (!hideReadMore) {
      // For name "Kyoto" this yields "Meanwhile read more about Kyoto " with a trailing space.
      val youTubeText =
        buildString {
          append("Meanwhile read more about ")
          append(name)
          append(" ")
        }

      Text(
        text = youTubeText,
        modifier = Modifier
          .fillMaxWidth()
          .constrainAs(textRef) {
            // Set constraints or modifier properties for the Text composable
            TextConstraints.applyConstraints(this)
          },
        textAlign = TextAlign.Center,
        style = AppTypography.titleLarge,
      )
    }

    // Keyed on textRef, so one IconConstraints instance survives recompositions; textRef is used
    // even when the heading is skipped.
    val iconConstraints = remember(textRef) {
      IconConstraints(
        ref = textRef,
      )
    }
    // Keeps one ButtonClickAction per onDownloadClick, giving the button an unchanged click object
    // across recompositions.
    val onClick = remember(onDownloadClick) { ButtonClickAction(onDownloadClick) }

    filledButtonMedium(
      modifier = Modifier
        .fillMaxWidth()
        .constrainAs(buttonRef) {
          // Set constraints or modifier properties for the Button composable
          iconConstraints.applyConstraints(this)
        },
      contentModifier = Modifier
        .padding(
          top = 12.dp, bottom = 12.dp,
        ),
      text = "Download Free Brochure",
      icon = R.drawable.ic_download_super,
      onClick = onClick,
    )

    // Notify the caller when the helper configuration changed during this pass
    if (scope.helpersHashCode != helpersHash) {
      onRecomposed()
    }
  }
}
