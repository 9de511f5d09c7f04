package app.ui.viewall

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import theme.AppTypography

/** A section title with styled parts (as app.ui.components.SectionTitle, for an annotated title). */
@Composable
fun SectionTitleCustom(title: AnnotatedString, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier,
        color = MaterialTheme.colors.onSurface,
        style = AppTypography.labelSmall,
    )
}
