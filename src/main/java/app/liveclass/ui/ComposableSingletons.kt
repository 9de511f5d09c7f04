package app.liveclass.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography

/**
 * Holds composable lambdas as single shared instances rather than creating them on each
 * recomposition.
 */
object LiveClassItemCardComposables {
    // Content of the "view course" text button on the live class item card
    val viewCourseButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.view_course),
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.labelMedium,
        )
    }
}
