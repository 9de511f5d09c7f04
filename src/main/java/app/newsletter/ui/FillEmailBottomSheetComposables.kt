/*
 * Keeps one composable lambda that draws the fixed text Email, for use as a content slot.
 */
package app.newsletter.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object FillEmailBottomSheetComposables {
    val emailTextComposable: @Composable () -> Unit = {
        Text(text = "Email")
    }
}
