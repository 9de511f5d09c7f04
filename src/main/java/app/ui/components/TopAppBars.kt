/*
 * Draws a Material top app bar with a one-line title and a back arrow, and accepts several
 * alternative names for both the title and the back action. The title is the first non-null of
 * title, text and headerText, or empty if all are null. A title that is too long is cut with an
 * ellipsis.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import theme.AppTypography
import theme.BaseColors

/**
 * The top app bar for callers that name the back action otherwise (onBackPress, onBackClick ...)
 * or set the title style; the first back action given is run by the back arrow.
 */
@Composable
fun TbAppTopAppBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    text: String? = null,
    headerText: String? = null,
    titleStyle: TextStyle = AppTypography.titleLarge,
    titleColor: Color = BaseColors.topBarTitle(),
    containerColor: Color = BaseColors.topBarBackground(),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    actions: @Composable RowScope.() -> Unit = {},
    onBackPress: (() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null,
    onBackPressed: (() -> Unit)? = null,
    onNavigationClick: (() -> Unit)? = null,
    onNavigateBack: (() -> Unit)? = null,
) {
    // The first non-null handler in this order wins. For example, with both onBackClick and
    // onNavigateBack set, only onBackClick runs. With none set, the arrow is still drawn but a tap
    // does nothing.
    val onBack = onBackPress ?: onBackClick ?: onBackPressed ?: onNavigationClick ?: onNavigateBack
    TopAppBar(
        title = {
            Text(
                text = title ?: text ?: headerText ?: "",
                style = titleStyle,
                color = titleColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = { onBack?.invoke() }) {
                // The arrow is tinted with titleColor, so changing the title colour changes the
                // arrow too.
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back", tint = titleColor)
            }
        },
        actions = actions,
        backgroundColor = containerColor,
        elevation = elevation,
    )
}
