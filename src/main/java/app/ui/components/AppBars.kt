/*
 * Wraps the Material top app bar with the app's default colours and elevation. The title is drawn
 * by AppBarLabel, and the back-arrow navigation button calls navIconClick.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import theme.BaseColors

/**
 * Colour defaults are read from BaseColors each time the bar composes. navIconColor defaults to
 * the same value as titleColor, so the arrow matches the title unless the caller overrides it.
 * actions go unchanged into the bar's trailing row.
 */
@Composable
fun TbAppTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    containerColor: Color = BaseColors.topBarBackground(),
    titleColor: Color = BaseColors.topBarTitle(),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    navIconColor: Color = BaseColors.topBarTitle(),
    actions: @Composable RowScope.() -> Unit = {},
    navIconClick: () -> Unit
) {
    TopAppBar(
        title = { AppBarLabel(text = title, color = titleColor) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = { navIconClick() }) {
                // The content description is a fixed English string that accessibility services
                // announce for the arrow button.
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Back",
                    tint = navIconColor
                )
            }
        },
        actions = actions,
        backgroundColor = containerColor,
        elevation = elevation
    )
}
