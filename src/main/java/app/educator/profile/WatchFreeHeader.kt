/*
 * Composable section title for the educator's free lessons. Part of the title is styled with the
 * theme's free color.
 */
package app.educator.profile

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.educator.state.IndividualEducatorPageUiState
import app.ui.viewall.SectionTitleCustom
import theme.freeColor

class WatchFreeHeader(
    private val state: IndividualEducatorPageUiState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SectionTitleCustom(
            title =
            buildAnnotatedString {
                append("Watch ")
                // Only the word "Free" gets the free color. The text before and after it keeps the
                // default style.
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.freeColor()
                    )
                ) {
                    append("Free")
                }
                // With faculty name "X", the full title reads "Watch Free Lessons from X".
                append(" Lessons from ${state.facultyBio?.facultyName}")
            }
        )
    }
}
